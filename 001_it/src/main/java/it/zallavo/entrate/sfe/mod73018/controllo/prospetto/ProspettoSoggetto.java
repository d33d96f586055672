/*
 * Computes and checks the summary rows of the tax computation for one subject of the return. Each
 * step reads input fields from other quadri (C, D, E, G, P and the frontespizio) and rows already
 * computed here. It inserts the computed value, then re-reads the field and raises a diagnostic
 * through DIA when the value read back differs by more than that step's tolerance.
 * liquidaCalcoloIRPEFAltriDati2 runs the steps in a fixed order because later rows are built from
 * earlier ones. Subclasses supply the abstract per-subject parts. Field codes are built as quadro,
 * then a row formatted to three characters, then the subject's column, then a module suffix such
 * as mod1.
 */
package it.zallavo.entrate.sfe.mod73018.controllo.prospetto;

import it.zallavo.entrate.sco.calcolo2018.DatiFamiliariAcarico;
import it.zallavo.entrate.sco.calcolo2018.DatiLavoroDipAssimilati;
import it.zallavo.entrate.sco.common.v2.Globali;
import it.zallavo.entrate.sco.common.v2.Trace;
import it.zallavo.entrate.sco.common.v2.Util;
import it.zallavo.entrate.sco.liquidatori2018.CanoniDiLocazione;
import it.zallavo.entrate.sco.pf2018.DetrazioniLavoro;
import it.zallavo.entrate.sco.pf2018.ImpostaLorda;
import it.zallavo.entrate.sfe.documento.v2.ContenutoDocumento;
import it.zallavo.entrate.sfe.mod73018.calcolo.DatiFrontespizio;
import it.zallavo.entrate.sfe.mod73018.calcolo.DatiProspettoSoggetto;
import it.zallavo.entrate.sfe.mod73018.calcolo.DatiQuadroD;
import it.zallavo.entrate.sfe.mod73018.calcolo.DatiQuadroE;
import it.zallavo.entrate.sfe.mod73018.controllo.ControlloQuadro;
import it.zallavo.entrate.sfe.mod73018.controllo.Costanti730;
import it.zallavo.entrate.sfe.mod73018.controllo.QuadroContabile;
import it.zallavo.entrate.sfe.mod73018.controllo.QuadroDoc;
import it.zallavo.entrate.sfe.mod73018.controllo.Soggetto;
import it.zallavo.entrate.sfe.mod73018.controllo.costanti.IndexCasella;
import it.zallavo.entrate.sfe.mod73018.controllo.costanti.OneriDeducibili;
import it.zallavo.entrate.sfe.mod73018.controllo.costanti.OneriDetraibili;
import it.zallavo.entrate.sfe.mod73018.controllo.costanti.RigaProspetto;
import it.zallavo.entrate.sfe.mod73018.controllo.enums.IndexAnagrafica;
import it.zallavo.entrate.sfe.mod73018.controllo.enums.OnereNonAbbattutoSezI;
import it.zallavo.entrate.sfe.mod73018.controllo.enums.OnereNonAbbattutoSezVI;

/**
 * Abstract base: a concrete subclass supplies the subject-specific income, deduction, withholding
 * and foreign-credit steps called by the shared flows below.
 */
public abstract class ProspettoSoggetto extends ControlloQuadro implements Costanti730, IndexCasella, RigaProspetto, OneriDetraibili, OneriDeducibili  {
	public static final int CALC_SALDO=0, CALC_ACCONTO=1;
	protected Globali varGlob;
	/**
	 * Rates handed unchanged to the subclass's liquidaCreditoImpostaEstero during
	 * liquidaCalcoloIRPEFAltriDati2.
	 */
	private double[] aliquote;
	
	public ProspettoSoggetto(Trace d, ContenutoDocumento doc, String quadro, Soggetto soggetto, Globali varGlob, double[] aliquote) {
		// The data holder passed to the superclass is a DatiProspettoSoggetto. Every method casts
		// datiContabili back to it to get the subject's column or column number.
		super(d, doc, quadro, new DatiProspettoSoggetto(doc,soggetto,quadro),soggetto);
		
		this.varGlob=varGlob;
		this.aliquote=aliquote;
	}	
		
	/**
	 * Takes the highest module number used across every accounting quadro and writes it into the
	 * frontespizio field at the MAXMOD index. When no module is found it writes the subject's
	 * MAXMODDEFAULT value instead. For example, maxima of 1 and 3 give 3.
	 */
	public void controlloNumeroModuliCompilati() {
		int max=0;
		for (QuadroContabile nomeQuadro:QuadroContabile.values()) {
			max=Math.max(max, doc.getMaxModulo(getIdQuadro(nomeQuadro)));
		}
		int index=IndexAnagrafica.MAXMOD.getValue(soggetto);
		int defaultModulo=IndexAnagrafica.MAXMODDEFAULT.getValue(soggetto);
		int calcolato=(max>0? max:defaultModulo);
		DatiFrontespizio datiFrontespizio=new DatiFrontespizio(doc);
		String codice=datiFrontespizio.getCodiceCampo(index);
		datiFrontespizio.inserisciValore(String.valueOf(calcolato), index);
		// A warning 1019 is raised only if the value read back differs from the computed one; the
		// message carries the raw maximum, not the fallback.
		if (calcolato!=datiFrontespizio.I(index)) {
			DIA(d.getInf().WARNING_CONTROLLI, "1019", codice, datiFrontespizio.S(index), max);
		}
	}
	
	/**
	 * Hooks implemented per subject. liquidaRiepilogoRedditi and liquidaCalcoloIRPEFAltriDati2
	 * call several of them at fixed points, so an implementation can rely on the rows written
	 * before its call.
	 */
	protected abstract void liquidaTerreni();
	protected abstract void liquidaFabbricati();
	protected abstract void liquidaLavoroDip();
	protected abstract void liquidaAttivitaSportive();
	protected abstract void liquidaDetrazioniOneri_Sezione_III_IV();
	protected abstract void liquidaCanoniNonPercepiti();
	protected abstract void liquidaCreditoImpostaEstero(double[] aliquote);
	protected abstract void liquidaRitenute();
	protected abstract void liquidaCalcoloIRPEFAltriDati1();
	protected abstract void liquidaOneriDeducibili();
	protected abstract long[] calcolaRighi_28_136();
	protected abstract void liquidaDetrazioniOneri_Sezione_I();
	

	
	/**
	 * Gathers the incomes for ImpostaLorda: terreni from rows 1 and 2, fabbricati from rows 3 and
	 * 12, cedolare from row 6, sportivi from row 15, complessivo from row 11, the deduction from
	 * row 12 and imponibile from row 14. ImpostaLorda then computes row 16.
	 */
	protected void liquidaImpostaLorda() {
		String colonna=((DatiProspettoSoggetto)datiContabili).getColonnaSoggetto();
		double RedditoTerreni = D(quadro + Util.formNum(3, 2) + colonna + mod1)
				+ D(quadro + Util.formNum(3, 1) + colonna + mod1);
		double RedditoFabbricati = D(quadro + Util.formNum(3, 3) + colonna + mod1)
				+ D(quadro + Util.formNum(3, 12) + colonna + mod1);
		String quadroD=getIdQuadro(QuadroContabile.QUADROD);
		// Row 6 is reduced by the cedolare total computed from quadro D, so only the part not
		// taxed that way is passed.
		double RedditiCedolare = D(quadro + Util.formNum(3, 6) + colonna + mod1)
				-new DatiQuadroD(doc, quadroD).calcolaTotaleCedolare();
		double RedditoSportivi = D(quadro + Util.formNum(3, 15) + colonna + mod1);
		double RedditoComplessivo = D(quadro + Util.formNum(3, 11) + colonna + mod1);
		double DeduzioneAbitazione = D(quadro + Util.formNum(3, 12) + colonna + mod1);
		double RedditoImponibile = D(quadro + Util.formNum(3, 14) + colonna + mod1);
		
		String quadroC=getIdQuadro(QuadroContabile.QUADROC);
		DatiLavoroDipAssimilati datiQuadroC=new DatiLavoroDipAssimilati(doc);
		// Row 16 is the target row. The last two arguments come from quadro C: the pension total
		// and field 005002 of module 1.
		ImpostaLorda il = new ImpostaLorda(d, doc, quadro, 16, ((DatiProspettoSoggetto) datiContabili).getNumColonna(), 
				RedditoTerreni, RedditoFabbricati, RedditiCedolare, RedditoComplessivo, 
				DeduzioneAbitazione, RedditoImponibile, RedditoSportivi , 
				datiQuadroC.calcTotaleRedditiDetrazioniPensione(quadroC),
								I(quadroC+"005002"+mod1));
		il.liquida();
	}
	
	/**
	 * Row 14 = row 11 − row 12 − row 13, floored at zero. For example, 30000 − 1000 − 500 = 28500,
	 * and −200 becomes 0. A mismatch is blocking (code 2118).
	 */
	protected void liquidaRedditoImponibile() {
		String colonna=((DatiProspettoSoggetto)datiContabili).getColonnaSoggetto();
		String codice=quadro + Util.formNum(3, 14) + colonna + mod1;
		double comodo=D(quadro + Util.formNum(3, 11) + colonna + mod1)
			-D(quadro + Util.formNum(3, 12) + colonna + mod1)
			-D(quadro + Util.formNum(3, 13) + colonna + mod1);		
		comodo=(comodo<0? 0:comodo);
		inserisciCampo(codice,comodo);
		if (D(codice)!=comodo)
			DIA(d.getInf().BLOCCANTE_NO_BP,"2118",codice,S(codice),comodo);						
	}
	
	/**
	 * Row 137 = row 11 plus the two cedolare columns of row 6. For example, 20000 + 3000 + 1000 =
	 * 24000.
	 */
	protected void liquidaRedditoRiferimento() {
		String colonna=((DatiProspettoSoggetto)datiContabili).getColonnaSoggetto();
		String codice=quadro + Util.formNum(3, 137) + colonna + mod1; 
		// The cedolare columns of row 6 carry the subject suffix 01 or 02 instead of the usual
		// column: 01 for the declarant, 02 otherwise.
		String colCedolareOrd="A01", colCedolareAgev="B01";
		if (!isSoggettoDichiarante()) {
			colCedolareOrd="A02";
			colCedolareAgev="B02";
		}
		String quadroRigaCedolare=quadro + Util.formNum(3, 6);
		long comodo=L(quadro + Util.formNum(3, 11) + colonna + mod1)+
				L(quadroRigaCedolare + colCedolareOrd + mod1)+
				L(quadroRigaCedolare + colCedolareAgev + mod1);
		inserisciCampo(codice,comodo);
		if (L(codice)!=comodo)
			DIA(d.getInf().CONFERMA,"1018",codice,S(codice),comodo);
	}
	
	/**
	 * Row 11 = sum of incomes from DatiProspettoSoggetto plus row 7. The LSU income from quadro C
	 * is taken out again when lsuConcorre reports that it does not count. For example, 15000 + 500
	 * with 2000 of LSU not counting gives 13500.
	 */
	protected void liquidaRedditoComplessivo() {
		String quadroC=getIdQuadro(QuadroContabile.QUADROC);
		DatiProspettoSoggetto datiProspetto=(DatiProspettoSoggetto)datiContabili;
		String  colonna=datiProspetto.getColonnaSoggetto();
		
		String codice=quadro + Util.formNum(3, 11) + colonna + mod1;
		long sommaRedditi=datiProspetto.calcSommaRedditi();
		DatiLavoroDipAssimilati datiLavoro=new DatiLavoroDipAssimilati(doc);
		long redditiLsu=datiLavoro.calcTotaleRedditiLsu(quadroC);
		long comodo= sommaRedditi+ L(quadro + Util.formNum(3, 7) + colonna + mod1);
		if (!datiLavoro.lsuConcorre(sommaRedditi,redditiLsu))
			comodo-=redditiLsu;
		
		inserisciCampo(codice,comodo);
		if (L(codice)!=comodo)
			DIA(d.getInf().CONFERMA,"1018",codice,S(codice),comodo);
	}
	
	/**
	 * Runs the deduction and credit chain in dependency order. isSaldo selects the balance run,
	 * which also writes residue rows, and some steps use different inputs in the other mode.
	 */
	public void liquidaCalcoloIRPEFAltriDati2(boolean isSaldo) {
		String quadroE=getIdQuadro(QuadroContabile.QUADROE);
		DatiProspettoSoggetto datiProspetto=(DatiProspettoSoggetto)datiContabili;
		String colonna=datiProspetto.getColonnaSoggetto();
		
		long comodo = 0;
		String codice;
          
        // Family deductions go first because rows 21–24 feed every capacity and total computed
        // afterwards.
        liquidaFamiliariACarico();
        
		liquidaDetrazioniLavoro(isSaldo);
		if (d.getInf().ASSISTENZA && isSaldo) {
			DatiQuadroE datiQuadroE=new DatiQuadroE(doc, quadroE);
			datiQuadroE.aggiornaOneriSezione(OnereNonAbbattutoSezI.values(), datiProspetto, 8, 10);
		}
		liquidaDetrazioniOneri_Sezione_I();
		liquidaDetrazioniOneri_Sezione_III_IV();
		liquidaDetrazioniOneri_Sezione_V();
		if (d.getInf().ASSISTENZA && isSaldo) {
			DatiQuadroE datiQuadroE=new DatiQuadroE(doc, quadroE);
			datiQuadroE.aggiornaOneriSezione(OnereNonAbbattutoSezVI.values(), datiProspetto, 83,83);
		}
		// Row 38 must be set before the credits: rows 41–45 compute their available space from row
		// 38 among others.
		liquidaDetrazioniOneri_Sezione_VI(isSaldo);
		
		// Rows 41 to 45 must run in this order: row 42 subtracts row 41, row 43 subtracts 41–42,
		// row 44 subtracts 41–43, and row 45 subtracts 41–44.
		liquidaCreditoImpostaRiacquistoPrimaCasa(isSaldo);
		liquidaCreditoImpostaIncrementoOccupazione(isSaldo);
		liquidaCreditoImpostaAnticipazioneFondiPensione(isSaldo);
		liquidaCreditoImpostaMediazioni(isSaldo);
		liquidaCreditoImpostaNegoziazione(isSaldo);
		
		// Row 48 sums rows 21–38 and 41–45, so it follows the credits. Row 50 is then derived from
		// row 48.
		liquidaTotaleDetrazioniECrediti();
		liquidaImpostaNetta();
		// Rows 51 and 52 are placed first. The later credits for rows 54–56 measure their room as
		// row 50 minus rows 51 up to the row before them, with the values present at that moment.
		liquidaCreditoAltriImmSismaAbruzzo();
		liquidaCreditoAbitazioneSismaAbruzzo(isSaldo);
		liquidaCreditoImpostaEstero(aliquote);
		liquidaCreditoImpostaErogazioniCultura(isSaldo);
		liquidaCreditoImpostaErogazioniScuola(isSaldo);
		
		liquidaCreditoImpostaVideosorveglianza(isSaldo);

		liquidaCanoniNonPercepiti();
		liquidaCreditiResidui();
		liquidaRitenute();
 
	// Row 60 = row 50 minus the total that calcolaTotaleRighe gives for rows 51–59. No floor at
	// zero is applied here.
	codice=quadro + Util.formNum(3, 60) + colonna;
	long totale=datiProspetto.calcolaTotaleRighe(51, 59);
	comodo=L(quadro + Util.formNum(3, 50) + colonna + mod1) - totale;
	inserisciCampo(codice + mod1,comodo);
	if (D(codice+mod1)!=comodo) DIA(d.getInf().CONFERMA,"1018",codice+mod1,S(codice+mod1),comodo);
	
	}
	
	/**
	 * The credit is min(0.65 × G009001, 0.15 × row 14), spread over three instalments. This year's
	 * instalment plus G009002, G009003 and G009004 is capped by the capacity before row 54. For
	 * example, 3000 gives 1950, capped by 0.15 × 10000 = 1500, so the instalment is 500; adding
	 * 200 from G009003 gives 700. With a capacity of 600, row 54 gets 600 and row 130 gets 100.
	 */
	private void liquidaCreditoImpostaErogazioniCultura(boolean isSaldo) {
		String colonna=((DatiProspettoSoggetto)datiContabili).getColonnaSoggetto();
		String quadroG=getIdQuadro(QuadroContabile.QUADROG);
		String codiceErogazioni=quadroG+"009001"+mod1;
		double creditoErogazioni=0.65 * L(codiceErogazioni);
		double limiteCredito=0.15 * L(quadro+"014"+colonna+mod1);
		double creditoArtBonus=Math.min(creditoErogazioni, limiteCredito);
		int rata=3;
		long rataCredito=Math.round(creditoArtBonus / rata);
		String quadroRigo=quadro+Util.formNum(3, 160);
		// Row 160 uses fixed columns instead of the subject column: 2 and 1 for the declarant, 4
		// and 3 otherwise.
		String codiceRataAnno=quadroRigo+Util.formNum(3, isSoggettoDichiarante()? 2:4)+mod1;
		String codiceRataAnnoPrec=quadroRigo+Util.formNum(3, isSoggettoDichiarante()? 1:3)+mod1;
		long rataAnnoPrec=L(quadroG+"009003"+mod1);
		long capienza=calcolaCapienzaCreditoImposta(54);
		String codiceCreditoImposta=quadro+Util.formNum(3, 54)+colonna+mod1;
		String codiceResiduo=quadro+Util.formNum(3, 130)+colonna+mod1;
		
		long creditoImposta=0, residuo=0;
		long totaleCredito= rataCredito + L(quadroG+"009002"+mod1) + rataAnnoPrec + L(quadroG+"009004"+mod1);
		if (capienza>=totaleCredito) {
			creditoImposta=totaleCredito;
		} else {
			creditoImposta=capienza;
			residuo=totaleCredito-capienza;
		}
		inserisciCampo(codiceCreditoImposta, creditoImposta);
		controllaMoltiplicazione(codiceCreditoImposta, creditoImposta, d.getInf().CONFERMA);
		// Residue and instalment rows are written only on the balance run. The first run writes
		// just row 54.
		if (isSaldo) {
			inserisciCampo(codiceResiduo,residuo);
			controllaMoltiplicazione(codiceResiduo, residuo, d.getInf().CONFERMA);
			inserisciCampo(codiceRataAnno,rataCredito);
			controllaMoltiplicazione(codiceRataAnno, rataCredito, d.getInf().CONFERMA);
			inserisciCampo(codiceRataAnnoPrec,rataAnnoPrec);
			if (L(codiceRataAnnoPrec)!=rataAnnoPrec) 
				DIA(d.getInf().CONFERMA,"1018",codiceRataAnnoPrec,S(codiceRataAnnoPrec),rataAnnoPrec);
		}
		
	}

	/**
	 * Row 55 = round(0.65 × G010001 / 3) + round(0.65 × G010002 / 3) + G010003, capped by row 50
	 * minus rows 51–54. Any excess goes to row 150. For example, 900 gives 585, so the instalment
	 * is 195.
	 */
	private void liquidaCreditoImpostaErogazioniScuola(boolean isSaldo) {
		String colonna=((DatiProspettoSoggetto)datiContabili).getColonnaSoggetto();
		String quadroG=getIdQuadro(QuadroContabile.QUADROG);
		String codiceErogazioni=quadroG+"010001"+mod1;
		double creditoErogazioni=0.65 * L(codiceErogazioni);
		double creditoAnnoPrec=0.65 *L(quadroG+"010002"+mod1);
		int rata=3;
		long creditoScuola=Math.round(creditoErogazioni / rata)
							+ Math.round(creditoAnnoPrec / rata) 
							+ L(quadroG+"010003"+mod1);
		long capienza=calcolaCapienzaCreditoImposta(55);
		String codiceCreditoImposta=quadro+Util.formNum(3, 55)+colonna+mod1;
		String codiceResiduo=quadro+Util.formNum(3, 150)+colonna+mod1;
		long creditoImposta=0, residuo=0;
		if (capienza >= creditoScuola) {
			creditoImposta=creditoScuola;
		} else {
			creditoImposta=capienza;
			residuo=creditoScuola-capienza;
		}
		inserisciCampo(codiceCreditoImposta, creditoImposta);
		controllaMoltiplicazione(codiceCreditoImposta, creditoImposta, d.getInf().CONFERMA);
		
		if (isSaldo) {
			inserisciCampo(codiceResiduo,residuo);
			controllaMoltiplicazione(codiceResiduo, residuo, d.getInf().CONFERMA);
		}
	}
	
	
	// Imposta netta (rigo 50) diminuita dei crediti dei righi da 51 fino al rigo indicato escluso
	private long calcolaCapienzaCreditoImposta(int rigaCreditoImposta) {
		String colonna=((DatiProspettoSoggetto)datiContabili).getColonnaSoggetto();
		long retValue=L(quadro+Util.formNum(3, 50)+colonna+mod1);
		for (int i=51; i<rigaCreditoImposta;i++)
			retValue-=L(quadro+Util.formNum(3, i)+colonna+mod1);
		// Negative room is returned as zero. For example, row 50 = 1000 with rows 51–53 = 200, 300
		// and 600 gives −100, which becomes 0; the caller then assigns everything to the residue.
		return (retValue<0? 0:retValue);
	}
	
	/**
	 * Adds round(G005003 / 20) for every G module, plus G005004 of module 1. The part fitting in
	 * row 50 minus row 51 goes to row 52, and the rest goes to row 133 on the balance run.
	 */
	private void liquidaCreditoAbitazioneSismaAbruzzo(boolean isSaldo) {
		String QuadroG=getIdQuadro(QuadroContabile.QUADROG);
		String colonna=((DatiProspettoSoggetto)datiContabili).getColonnaSoggetto();
		int numMaxMod=doc.getMaxModulo(QuadroG);
		long totCreditoAbruzzoCasa=0;
		for(int indmod = 1; indmod <= numMaxMod; indmod++) {
			String mioModello = Util.formNum(8, indmod);
			// Rounding each module separately can shift the total by up to half a unit per module.
			// The module count is therefore used as the tolerance for the row that receives the
			// amount.
			totCreditoAbruzzoCasa+=Math.round(D(QuadroG+"005003"+mioModello)/20);
		}
		// The cast truncates any fraction left after adding G005004.
		totCreditoAbruzzoCasa=(long) (totCreditoAbruzzoCasa+D(QuadroG+"005004"+mod1));
		long capienza=calcolaCapienzaCreditoImposta(52);
		
		int tolleranza52 = numMaxMod; 
		int tolleranza133 = numMaxMod;
		long PL052=0, PL133=0;
		// The row left at zero gets no tolerance. For example, 752 against a capacity of 700 gives
		// row 52 = 700 with tolerance 0, and row 133 = 52 with tolerance equal to the module
		// count.
		if (capienza >= totCreditoAbruzzoCasa) {
			PL052 = totCreditoAbruzzoCasa;
			PL133=0;
			tolleranza133=0;
		} else {
			PL052 = capienza;
			PL133 = totCreditoAbruzzoCasa - capienza;
			tolleranza52=0;
		}
		PL133=(PL133<0? 0 : PL133);
		
		String codice = quadro + Util.formNum(3, 52) + colonna + mod1;
		inserisciCampo(codice, PL052);
		if (Math.abs(I(codice)-PL052)> tolleranza52)
			DIA(d.getInf().CONFERMA,"1018",codice,S(codice),PL052);

		if (isSaldo) {
			codice = quadro + Util.formNum(3, 133) + colonna + mod1;
			inserisciCampo(codice, PL133);
			if (Math.abs(I(codice)-PL133)> tolleranza133)
				DIA(d.getInf().CONFERMA,"1018",codice,S(codice),PL133);
		}

	}

	/**
	 * Only G modules whose G006004 value is 5 or 10 count, each adding round(G006005 / that
	 * value). The sum is capped by row 50 directly, since row 51 is the first credit. For example,
	 * 1000/5 + 3000/10 = 500, and row 50 = 400 gives 400.
	 */
	private void liquidaCreditoAltriImmSismaAbruzzo() {
		String QuadroG=getIdQuadro(QuadroContabile.QUADROG);
		String colonna=((DatiProspettoSoggetto)datiContabili).getColonnaSoggetto();
		int numMaxMod=doc.getMaxModulo(QuadroG);
		int totCreditoAbruzzoAltri=0;
		int rate=0;
		for(int indmod = 1; indmod <= numMaxMod; indmod++) {
			String mioModello = Util.formNum(8, indmod);
			rate=I(QuadroG+"006004"+mioModello);
			if (rate==5 || rate==10)
				totCreditoAbruzzoAltri=(int) (totCreditoAbruzzoAltri+Math.round(D(QuadroG+"006005"+mioModello)/rate));
		}
		long impostaNetta=I(quadro + Util.formNum(3, 50) + colonna + mod1);
		double comodo=Math.min(totCreditoAbruzzoAltri, impostaNetta);
		// The tolerance is zero when the cap applies, otherwise the module count. It is then
		// raised by one when the stored value is below the computed one, so a shortfall of one
		// unit against a capped 400 passes.
		int tolleranza=(totCreditoAbruzzoAltri>impostaNetta? 0:numMaxMod);
		
		String codice = quadro + Util.formNum(3, 51) + colonna + mod1;
		inserisciCampo(codice, comodo);
		if (I(codice)<comodo)
			tolleranza++;
		if (Math.abs(I(codice)-comodo)>tolleranza)
			DIA(d.getInf().CONFERMA,"1018",codice,S(codice),comodo);
	}

	/**
	 * Row 50 = row 16 − row 48, floored at zero. A mismatch is blocking.
	 */
	private void liquidaImpostaNetta() {
		String colonna=((DatiProspettoSoggetto)datiContabili).getColonnaSoggetto();
		String codice=quadro + Util.formNum(3, 50) + colonna + mod1;
		long impostaNetta=L(quadro + Util.formNum(3, 16) + colonna + mod1)
				-L(quadro + Util.formNum(3, 48) + colonna + mod1);
		impostaNetta=(impostaNetta<0? 0:impostaNetta);
		inserisciCampo(codice, impostaNetta);
		if (L(codice)!=impostaNetta)
			DIA(d.getInf().BLOCCANTE_NO_BP,"1018",codice,S(codice),impostaNetta);
	}

	/**
	 * Rows 39, 40, 46 and 47 are not part of this total. The comparison is exact (code 2836,
	 * blocking).
	 */
	private void liquidaTotaleDetrazioniECrediti() {
		String colonna=((DatiProspettoSoggetto)datiContabili).getColonnaSoggetto();
		String codice=quadro + Util.formNum(3, 48) + colonna + mod1;
		double tot=0.0;
		for(int i=21;i<=38;i++) {
			String riga=Util.formNum(3, i);
			tot+=D(quadro + riga + colonna + mod1);
		}
		for(int i=41;i<=45;i++) {
			String riga=Util.formNum(3, i);
			tot+=D(quadro + riga + colonna + mod1);
		}
		inserisciCampo(codice, tot);
		if (D(codice)!=tot)
			DIA(d.getInf().BLOCCANTE_NO_BP,"2836",codice,S(codice),tot);
	}

	/**
	 * Row 44 is always written. The residue row 135 is written only on the balance run. Both
	 * values come from calcolaRighi_44_135.
	 */
	private void liquidaCreditoImpostaMediazioni(boolean isSaldo) {
		double[] comodo2;
		String colonna=((DatiProspettoSoggetto)datiContabili).getColonnaSoggetto();
		String codice;
		
		comodo2=calcolaRighi_44_135();
		codice=quadro + Util.formNum(3, 44) + colonna + mod1;
		inserisciCampo(codice, comodo2[0]);
		if (D(codice)!=comodo2[0]) DIA(d.getInf().CONFERMA,"2118",codice,S(codice),comodo2[0]);
		
		if (isSaldo) {
			codice=quadro + Util.formNum(3, 135) + colonna + mod1;
			inserisciCampo(codice, comodo2[1]);
			if (D(codice)!=comodo2[1]) DIA(d.getInf().CONFERMA,"2118",codice,S(codice),comodo2[1]);
		}
	}

	/**
	 * The credit is the sum over G modules of G011001 + G011002 − G011003, floored at zero. The
	 * room is row 16 minus rows 21–38 and 41–44. For example, 2000 − 1800 = 200 against a credit
	 * of 500 gives row 45 = 200 and row 151 = 300. When the room is zero or less, the whole credit
	 * is residue.
	 */
	private void liquidaCreditoImpostaNegoziazione(boolean isSaldo) {
		double A=0; double K=0; double creditoCapiente=0;
		double residuo=0;
		String mod1="00000001";
		String QuadroG=getIdQuadro(QuadroContabile.QUADROG);
		String colonna=((DatiProspettoSoggetto)datiContabili).getColonnaSoggetto();
		double Credito=0;
		int numMaxMod=doc.getMaxModulo(QuadroG);
		
		for(int indmod=1; indmod<=numMaxMod;indmod++) {
			String modulo=Util.formNum(8, indmod);
			Credito += D(QuadroG + "011001" + modulo) + D(QuadroG + "011002" + modulo) - D(QuadroG + "011003" + modulo);
		}
		Credito=(Credito<0? 0:Credito);
		
		double tot=0.0;
		for(int r=21;r<=38;r++) {
			String riga=Util.formNum(3, r);
			tot+=D(quadro + riga + colonna + mod1);
		}
		for(int r=41;r<=44;r++) {
			String riga=Util.formNum(3, r);
			tot+=D(quadro + riga + colonna + mod1);
		}
		
		A = D(quadro + Util.formNum(3, 16) + colonna + mod1) - tot;
		if (A > 0) {
		    K = A - Credito;
			if (K >= 0) {
				creditoCapiente = Credito;
				residuo = 0;
			} else {
				creditoCapiente = A;
				residuo = Credito - A;
			}
		}
		else {
			creditoCapiente = 0;
			residuo = Credito;
		}
		
		String codice=quadro + Util.formNum(3, 45) + colonna + mod1;
		inserisciCampo(codice, creditoCapiente);
		if (D(codice)!=creditoCapiente) DIA(d.getInf().CONFERMA,"2118",codice,S(codice),creditoCapiente);
		
		if (isSaldo) {
			codice=quadro + Util.formNum(3, 151) + colonna + mod1;
			inserisciCampo(codice, residuo);
			if (D(codice)!=residuo) DIA(d.getInf().CONFERMA,"2118",codice,S(codice),residuo);
		}
	}

	/**
	 * The request is G012002 − G012003, floored at zero. It is capped by row 50 minus rows 51–55,
	 * and the excess goes to row 152 on the balance run.
	 */
	private void liquidaCreditoImpostaVideosorveglianza(boolean isSaldo) {
		String colonna=((DatiProspettoSoggetto)datiContabili).getColonnaSoggetto();
		String quadroG=getIdQuadro(QuadroContabile.QUADROG);
		long creditoRichiesto=Math.max(
						L(quadroG+"012002"+mod1) - L(quadroG+"012003"+mod1), 
						0);
		
		long capienza=calcolaCapienzaCreditoImposta(56);
		String codiceCreditoImposta=quadro+Util.formNum(3, 56)+colonna+mod1;
		String codiceResiduo=quadro+Util.formNum(3, 152)+colonna+mod1;
		long creditoImposta=0, residuo=0;
		if (capienza >= creditoRichiesto) {
			creditoImposta=creditoRichiesto;
		} else {
			creditoImposta=capienza;
			residuo=creditoRichiesto-capienza;
		}
		inserisciCampo(codiceCreditoImposta, creditoImposta);
		controllaMoltiplicazione(codiceCreditoImposta, creditoImposta, d.getInf().CONFERMA);
		
		if (isSaldo) {
			inserisciCampo(codiceResiduo,residuo);
			controllaMoltiplicazione(codiceResiduo, residuo, d.getInf().CONFERMA);
		}
		
	}

	/**
	 * Writes row 43 and, on the balance run, its residue in row 134, both from
	 * calcolaRighi_43_134.
	 */
	private void liquidaCreditoImpostaAnticipazioneFondiPensione(boolean isSaldo) {
		double[] comodo2;
		String colonna=((DatiProspettoSoggetto)datiContabili).getColonnaSoggetto();
		String codice;
		
		comodo2=calcolaRighi_43_134();
		codice=quadro + "043" + colonna + mod1;
		inserisciCampo(codice, comodo2[0]);
		if (D(codice)!=comodo2[0]) DIA(d.getInf().CONFERMA,"2118",codice,S(codice),comodo2[0]);
		
		if (isSaldo) {
			codice="PL134" + colonna + mod1; 
			inserisciCampo(codice, comodo2[1]);				
			if (D(codice)!=comodo2[1]) DIA(d.getInf().CONFERMA,"2118",codice,S(codice),comodo2[1]);
			}

	}
	
	/**
	 * On the balance run, row 42 as received is first checked against G007001 − G007002, floored
	 * at zero. A larger value is blocking (1027). The check runs before row 42 is overwritten with
	 * the capped amount.
	 */
	private void liquidaCreditoImpostaIncrementoOccupazione(boolean isSaldo) {
		double[] comodo2;
		String colonna=((DatiProspettoSoggetto)datiContabili).getColonnaSoggetto();
		String codice;

		codice=quadro + "042" + colonna +mod1;
		String QuadroG=getIdQuadro(QuadroContabile.QUADROG);
		if (isSaldo) {
			double comodo=D(QuadroG + "007001" + mod1) - D(QuadroG + "007002" + mod1); 
			comodo=(comodo<0?0:comodo);

			if (D(codice) > comodo) DIA(d.getInf().BLOCCANTE_NO_BP,"1027",codice,S(codice),comodo);
		}
		comodo2=calcolaRighi_42_132();
		inserisciCampo(codice, comodo2[0]);
		if (D(codice)!=comodo2[0]) DIA(d.getInf().CONFERMA,"2118",codice,S(codice),comodo2[0]);

		if (isSaldo) {
			codice="PL132" + colonna + mod1; 
			inserisciCampo(codice, comodo2[1]);				
			if (D(codice)!=comodo2[1]) DIA(d.getInf().CONFERMA,"2118",codice,S(codice),comodo2[1]);
			}
		}

	/**
	 * On the balance run, the uncapped G001 credit is written to row 41 and checked (1027). It is
	 * then overwritten by the capped amount from calcolaRighi_41_131, whose residue goes to row
	 * 131.
	 */
	private void liquidaCreditoImpostaRiacquistoPrimaCasa(boolean isSaldo) {
		double[] comodo2={0,0};;
		String QuadroG=getIdQuadro(QuadroContabile.QUADROG);
		String colonna=((DatiProspettoSoggetto)datiContabili).getColonnaSoggetto();
		String codice=quadro + "041" + colonna +mod1;
		
		if (isSaldo) {
			double comodo=D(QuadroG + "001001" + mod1) + D(QuadroG + "001002" + mod1) - D(QuadroG + "001003" + mod1);
			comodo=(comodo<0?0:comodo);
			inserisciCampo(codice, comodo);
			if (D(codice) > comodo) DIA(d.getInf().BLOCCANTE_NO_BP,"1027",codice,S(codice),comodo);
		}	
	
		comodo2=calcolaRighi_41_131();
		inserisciCampo(codice, comodo2[0]);
		if (D(codice)!=comodo2[0]) DIA(d.getInf().CONFERMA,"2118",codice,S(codice),comodo2[0]);

		if (isSaldo) {
			codice="PL131" + colonna + mod1; 
			inserisciCampo(codice, comodo2[1]);				
			if (D(codice)!=comodo2[1]) DIA(d.getInf().CONFERMA,"2118",codice,S(codice),comodo2[1]);
			}
	}
	
	
	/**
	 * Row 38 = round(fixed amount + E083002 of modules coded 1 + E083002 of modules coded 2). The
	 * fixed amount applies only when E081001 equals 1.
	 */
	private void liquidaDetrazioniOneri_Sezione_VI(boolean isSaldo) {
		String QuadroE=getIdQuadro(QuadroContabile.QUADROE);
		int tolleranza=1;
		double rigoCod1=0;
		double rigoCod2=0, borsa=0, agricoli=0;
		
		if (D(QuadroE + "081001" + mod1)==1) {
			borsa = 516.46002197265625;	
		} else {
			borsa = 0;
		}
				
		int numMaxMod=doc.getMaxModulo(QuadroE);
		for(int indmod = 1; indmod <= numMaxMod; indmod++)   {
			  String mioModello = Util.formNum(8, indmod);
			  if (D(QuadroE + "083001" + mioModello)==1) {
				  rigoCod1 = rigoCod1 + D(QuadroE + "083002" + mioModello);
			  }
			  	  
			  if (D(QuadroE + "083001" + mioModello)==2) {
				  rigoCod2 = rigoCod2 + D(QuadroE + "083002" + mioModello);
			  }
        }
		
		DatiProspettoSoggetto datiProspetto=(DatiProspettoSoggetto)datiContabili;
		String colonna=datiProspetto.getColonnaSoggetto();
        OnereNonAbbattutoSezVI onere=OnereNonAbbattutoSezVI.DONAZIONIGALLIERA;      
        // Outside the balance run, the code 2 sum is replaced by the DONAZIONIGALLIERA field,
        // capped at its limit for this subject.
        if (!isSaldo){         
        	rigoCod2=Math.min(L(getIdQuadro(QuadroContabile.QUADROE) + onere.getCampo() +mod1), onere.getLimite(datiProspetto));
        }
		
		double comodo = Math.round(borsa + rigoCod1 + rigoCod2);
		
		String codice = quadro + Util.formNum(3, 38) + colonna;
		inserisciCampo(codice +mod1, comodo);
		if (Math.abs(D(codice+ mod1) - comodo)>tolleranza) DIA(d.getInf().CONFERMA,"1018",codice,S(codice+ mod1),comodo);
	 }

	/**
	 * Row 37 = the rent deductions from quadro E rows 71–72, computed against row 137, plus
	 * min(1200, round(0.19 × E082001)). The second part is kept only for subjects under 35. For
	 * example, 10000 gives 1900, capped to 1200. The check allows a difference of up to 4.
	 */
	private void liquidaDetrazioniOneri_Sezione_V() {
		String colonna=((DatiProspettoSoggetto)datiContabili).getColonnaSoggetto();
		String codice = quadro + Util.formNum(3, 37)+colonna;
		
		String quadroE=getIdQuadro(QuadroContabile.QUADROE);
		CanoniDiLocazione cl=new CanoniDiLocazione(d, doc, quadroE, 71, 72);    
		double comodo = cl.calcolaDetrazioni(quadro+"137"+colonna+mod1);
		
		double agricoli=Math.min(1200, Math.round((D(quadroE+"082001"+mod1)*0.19)));
		String data_nascita = "";
		DatiFrontespizio frontespizio=new DatiFrontespizio(doc);
		data_nascita= frontespizio.getDataNascita(soggetto);
		int eta = 120;
		// The year is read from characters 4–8 of an eight-character birth date. Any other length
		// leaves the age at 120, which drops the second part.
		if(data_nascita.length()==8) {
			eta = d.getInf().ANNO_RIFERIMENTO - Util.valoreInt(data_nascita.substring(4,8));
		}
		if(eta>=35) {
			agricoli = 0;
		}
		
		comodo = comodo +  agricoli;
		inserisciCampo(codice + mod1, comodo);
		if (Math.abs((I(codice + mod1) - Math.round(comodo)))>4)  DIA(d.getInf().CONFERMA,"1018",codice,S(codice+ mod1),Math.round(comodo));
	}
	
	
	/**
	 * The reference income is row 137 − row 12, floored at zero. DetrazioniLavoro computes from
	 * row 25 using quadro C rows 5, 6 and 8, the birth date, the income total and the flag from
	 * verificaCondizionePerDetrazioneAltriRedditi. The subject type is passed plus one.
	 */
	private void liquidaDetrazioniLavoro(boolean isSaldo) {
		DatiProspettoSoggetto datiProspetto=(DatiProspettoSoggetto)datiContabili;
		String colonna=datiProspetto.getColonnaSoggetto();
		long redditoDiRiferimento=L(quadro + Util.formNum(3, 137) + colonna + mod1)-
				L(quadro + Util.formNum(3, 12) + colonna + mod1);
		redditoDiRiferimento=(redditoDiRiferimento<0? 0:redditoDiRiferimento);
		String quadroC=getIdQuadro(QuadroContabile.QUADROC);
		DatiFrontespizio frontespizio=new DatiFrontespizio(doc);
		String data_nascita=frontespizio.getDataNascita(soggetto);
		DetrazioniLavoro dl=new DetrazioniLavoro(d,doc,quadro, 25, redditoDiRiferimento, quadroC,5,6,8, data_nascita, 
				datiProspetto.calcSommaRedditi(), verificaCondizionePerDetrazioneAltriRedditi(isSaldo),
				soggetto.getTipo()+1);
		dl.liquida();		
	}
	

	private void liquidaFamiliariACarico() {
		String quadroFAC=getIdQuadro(QuadroContabile.QUADROP);
		String colonna=((DatiProspettoSoggetto)datiContabili).getColonnaSoggetto();
		// Reads row 137 in column 002 when getTipo() is 0 and in column 001 when it is 1. Above
		// 2841 it zeroes the spouse deduction.
		double redditoComplessivo=D(quadro+ Util.formNum(3, 137)+ Util.formNum(3, 1-soggetto.getTipo()+1) + mod1);
		long redditoDiRiferimento=L(quadro+ Util.formNum(3, 137)+ colonna + mod1)-
				L(quadro+ Util.formNum(3, 12)+ colonna + mod1);
		redditoDiRiferimento=(redditoDiRiferimento<0? 0:redditoDiRiferimento);
		
		 String codice= quadro+ Util.formNum(3, 21)+colonna;
		 DatiFamiliariAcarico fac=new DatiFamiliariAcarico(doc, quadroFAC, true, redditoDiRiferimento);
		 long detrazioneConiugeAcarico=fac.calcolaDetrazioneConiuge();
	    if (redditoComplessivo > 2841.0D) {
	      detrazioneConiugeAcarico = 0L;
	    }

	    // Rows 21–24 use tolerances of 1, 2, 1 and 2.
	    inserisciCampo(codice + mod1, detrazioneConiugeAcarico);
	    if (Math.abs(L(codice + mod1) - detrazioneConiugeAcarico) > 1L) {
	      DIA(this.d.getInf().CONFERMA, "1018", codice, S(codice + mod1), detrazioneConiugeAcarico);
	    }

	    // For the declarant, warning 2708 is raised when both their own row 21 and column 002 of
	    // row 21 are positive.
	    if ((isSoggettoDichiarante()) && (L(codice + mod1) > 0L) && (L(quadro + Util.formNum(3, 21) + "002" + mod1) > 0L)) {
	      DIA(this.d.getInf().CONFERMA, "2708", codice, "", "");
	    }
	    
	    codice= quadro+ Util.formNum(3, 22)+colonna;
	    long detrFigliAcarico[]=fac.calcolaDetrazioneFigli();
		inserisciCampo(codice+mod1, detrFigliAcarico[0]);
		if (Math.abs((detrFigliAcarico[0]-L(codice+mod1)))>2) DIA(d.getInf().CONFERMA,"1018",codice,S(codice+mod1),detrFigliAcarico[0]);
		
		codice= quadro+ Util.formNum(3, 23)+colonna;		
		inserisciCampo(codice+mod1, detrFigliAcarico[1]);
		if (Math.abs((detrFigliAcarico[1]-L(codice+mod1)))>1) DIA(d.getInf().CONFERMA,"1018",codice,S(codice+mod1),detrFigliAcarico[1]);
		
		codice=quadro+ Util.formNum(3, 24)+colonna;	
		long detrAltri=fac.calcolaDetrazioneAltri();
		inserisciCampo(codice+mod1, detrAltri);
		if (Math.abs((detrAltri-L(codice+mod1)))>2) {
			DIA(d.getInf().CONFERMA,"1018",codice,S(codice+mod1),detrAltri);
		}
	}
	
	/**
	 * Returns true if any quadro C module has, in rows 6–8, column 002 positive while column 001
	 * is zero. It is also true if any quadro D module has D003002 positive or D005002 positive; on
	 * the balance run, D005002 counts only when D005001 is not 4. Every module is scanned and the
	 * results are ORed.
	 */
	private boolean verificaCondizionePerDetrazioneAltriRedditi(boolean isSaldo) {
		boolean detrAltriRedditi=false;
		String quadroC=getIdQuadro(QuadroContabile.QUADROC);
		String quadroD=getIdQuadro(QuadroContabile.QUADROD);
		
		int numMaxMod=doc.getMaxModulo(quadroC);
		for(int indmod = 1; indmod <= numMaxMod; indmod++) {
			String modulo=Util.formNum(8, indmod);
			for(int j=6; j<9; j++) {
				String riga=Util.formNum(3, j);
				
				if(L(quadroC+riga+"002"+modulo)>0 && L(quadroC+riga+"001"+modulo)==0) {
					detrAltriRedditi=true;
				}
			}
		}
		
		numMaxMod=doc.getMaxModulo(quadroD);
		for(int indmod = 1; indmod <= numMaxMod; indmod++) {
			String modulo=Util.formNum(8, indmod);
			if(isSaldo) {
				if(L(quadroD+ "003002" + modulo) > 0 || 
						(L(quadroD + "005002" + modulo)  > 0 	
						&& I(quadroD + "005001" + modulo)  != 4))
					detrAltriRedditi=true;
			} else {
				if(L(quadroD+ "003002" + modulo) > 0 || L(quadroD + "005002" + modulo)  > 0 )
					detrAltriRedditi=true;
			}
		}
		
		return detrAltriRedditi;
	}

/**
 * Returns {capped credit, residue}. The credit is G001001 + G001002 − G001003, floored at zero.
 * The room is row 16 minus rows 21–33, 37 and 38. For example, room 500 against credit 800 gives
 * {500, 300}; room of zero or less gives {0, 800}.
 */
private double[] calcolaRighi_41_131() {
	double[] crediti={0.0,0.0};
	double A=0; double K=0; double creditoVenditaPrimaCasa=0; double residuo=0; 	 
	String colonna=((DatiProspettoSoggetto)datiContabili).getColonnaSoggetto();
	String QuadroG=getIdQuadro(QuadroContabile.QUADROG);
		
		double Credito = D(QuadroG + "001001" + mod1) + D(QuadroG + "001002" + mod1) - D(QuadroG + "001003" + mod1);
		Credito=(Credito<0? 0:Credito);
		double rigo_16=D(quadro + "016" + colonna + mod1);
	    double tot=0.0;
	    for(int c=21;c<=33;c++) {
	    	String riga=Util.formNum(3, c);
	    	tot+=D(quadro + riga + colonna + mod1);
	    }
	    tot+=D(quadro + "037" + colonna + mod1)+D(quadro + "038" + colonna + mod1);
		
		A = rigo_16 - tot;
		if (A > 0) {
		    K = A - Credito;
			if (K >= 0) {
				creditoVenditaPrimaCasa = Credito;
				residuo = 0;
			} else {
				creditoVenditaPrimaCasa = A;
				residuo = Credito - A;
			}
		}
		else {
			creditoVenditaPrimaCasa = 0;
			residuo = Credito;
		}
		crediti[0]=creditoVenditaPrimaCasa;
		crediti[1]=residuo;
		return crediti;
	}

	/**
	 * Same split as row 41, but the credit sums G003004 + G003005 − G003006 over all G modules,
	 * and the room also subtracts rows 41 and 42.
	 */
	private double[] calcolaRighi_43_134() {
		String colonna=((DatiProspettoSoggetto)datiContabili).getColonnaSoggetto();
		double[] crediti={0.0,0.0};
		double A=0; 
		double  K=0; double Credito_Capiente=0;;
		double residuo=0;
		double Credito=0;
		String mod1="00000001";
		String QuadroG=getIdQuadro(QuadroContabile.QUADROG);
		int numMaxMod=doc.getMaxModulo(QuadroG);
		
		for(int indmod=1; indmod<=numMaxMod;indmod++) {
			String modulo=Util.formNum(8, indmod);
			Credito += D(QuadroG + "003004" + modulo) + D(QuadroG + "003005" + modulo) - D(QuadroG + "003006" + modulo);			
		}
		 
		Credito=(Credito<0? 0:Credito);
		double rigo_lorda=D(quadro + "016" + colonna + mod1);
	    double tot=0.0;
	    for(int c=21;c<=33;c++) {
	    	String riga=Util.formNum(3, c);
	    	tot+=D(quadro + riga + colonna + mod1);
	    }
	    tot+=D(quadro + "037" + colonna + mod1)+D(quadro + "038" + colonna + mod1);
	    tot+=D(quadro + "041" + colonna + mod1)+D(quadro + "042" + colonna + mod1);	
	    
	    A = rigo_lorda - tot;
		if (A > 0) {
		    K = A - Credito;
			if (K >= 0) {
				Credito_Capiente = Credito;
				residuo = 0;
			} else {
				Credito_Capiente = A;
				residuo = Credito - A;
			}
		}
		else {
			Credito_Capiente = 0;
			residuo = Credito;
		}
		crediti[0]=Credito_Capiente;
		crediti[1]=residuo;
		return crediti;
	
	}
	
	/**
	 * Same split, using G013001 − G013002. The room also subtracts rows 41–43, so it depends on
	 * those rows already being written.
	 */
	private double[] calcolaRighi_44_135() {
		double[] crediti={0.0,0.0};
		double A=0; double K=0; double Credito_Capiente=0;
		double residuo=0;
		double Credito=0;
		String mod1="00000001";
		String QuadroG=getIdQuadro(QuadroContabile.QUADROG);
		String colonna=((DatiProspettoSoggetto)datiContabili).getColonnaSoggetto();
		Credito=D(QuadroG + "013001" + mod1) - D(QuadroG + "013002" + mod1);
		Credito=(Credito<0? 0:Credito);
		
		double rigo_lorda=D(quadro + "016" + colonna + mod1);
		double tot=0.0;
	    for(int c=21;c<=33;c++) {
	    	String riga=Util.formNum(3, c);
	    	tot+=D(quadro + riga + colonna + mod1);
	    }
	    tot+=D(quadro + "037" + colonna + mod1)+D(quadro + "038" + colonna + mod1);
	    tot+=D(quadro + "041" + colonna + mod1)+D(quadro + "042" + colonna + mod1)+D(quadro + "043" + colonna + mod1);	
		
	    A = rigo_lorda - tot;
		if (A > 0) {
		    K = A - Credito;
			if (K >= 0) {
				Credito_Capiente = Credito;
				residuo = 0;
			} else {
				Credito_Capiente = A;
				residuo = Credito - A;
			}
		}
		else {
			Credito_Capiente = 0;
			residuo = Credito;
		}
		crediti[0]=Credito_Capiente;
		crediti[1]=residuo;
		return crediti;
	}
	
/**
 * Same split, using G007001 − G007002, with the room reduced by row 41.
 */
private double[] calcolaRighi_42_132() {
	double[] crediti={0.0,0.0};
	double A=0; 
	double Z=0; double creditoIncrementoOccupazione=0;
	double residuo=0;
	String mod1="00000001";
	String QuadroG=getIdQuadro(QuadroContabile.QUADROG);
	String colonna=((DatiProspettoSoggetto)datiContabili).getColonnaSoggetto();
	double Credito=D(QuadroG + "007001" + mod1) - D(QuadroG + "007002" + mod1);
	Credito=(Credito<0? 0:Credito);
	
	double rigo_16 = D(quadro + "016" + colonna + mod1);
    double tot=0.0;
    for(int c=21;c<=33;c++) {
    	String riga=Util.formNum(3, c);
    	tot+=D(quadro + riga + colonna + mod1);
    }
    tot+=D(quadro + "037" + colonna + mod1)+D(quadro + "038" + colonna + mod1);
    tot+=D(quadro + "041" + colonna + mod1);
	    
	A = rigo_16 - tot;
	if (A > 0) {
	    Z = A - Credito;
		if (Z >= 0) {
			creditoIncrementoOccupazione = Credito;
			residuo = 0;
		} else {
			creditoIncrementoOccupazione = A;
			residuo = Credito - A;
		}
	} else {
		creditoIncrementoOccupazione = 0;
		residuo = Credito;
	}
	crediti[0]=creditoIncrementoOccupazione;
	crediti[1]=residuo;
	return crediti;
}
				
	
	// [0] detrazione del rigo 37 non capiente, [1] quota capiente
	private long[] calcolaResiduoDetrazioniRigo37() {
		String colonna=((DatiProspettoSoggetto)datiContabili).getColonnaSoggetto();
		String quadroD=getIdQuadro(QuadroContabile.QUADROD);
		
		// Returns {0, 0} when row 11 is zero, D004004 is absent or quadro D holds only non-taxable
		// sports or cedolare rentals, and D005002 is absent or covers only natanti.
		if(L(quadro + "011" + colonna + mod1) == 0 &&
			(doc.dich.ricavaValoreDaQuadroRigaCol(quadroD + "004004").size()==0 ||
			new DatiQuadroD(doc,quadroD).presenzaSoloSportiviNoImponibili() || 
			new DatiQuadroD(doc,quadroD).presenzaSoloLocazioniCedolare()) &&
			(doc.dich.ricavaValoreDaQuadroRigaCol(quadroD + "005002").size()==0 ||
			doc.dich.ricavaValoreDaQuadroRigaCol(quadroD + "005002").size()>0 &&
			new DatiQuadroD(doc,quadroD).presenzaSoloNatanti()))
				return new long[2];
		
		long totale_detrazione_1=0;
		long detrazioniInquilini=L(quadro + Util.formNum(3, 37) + colonna + mod1);
		for(int r=21; r<=27; r++)  totale_detrazione_1+=L(quadro + Util.formNum(3, r) + colonna + mod1);
		// The capacity is row 16 minus rows 21–27. For example, row 37 = 600 with capacity 400
		// gives {200, 400}; capacity of zero or less gives {600, 0}.
		long capienza=L(quadro + "016" + colonna + mod1) - totale_detrazione_1;
		if (capienza<=0) {
			long retValue[]=new long[2];
			retValue[0]=detrazioniInquilini;
			return retValue;
		}
		if (capienza>=detrazioniInquilini) {
			long retValue[]=new long[2];
			retValue[1]=detrazioniInquilini;
			return retValue;
		} 
		return new long[] {detrazioniInquilini-capienza, capienza};
	}
	
	private long calcolaResiduoDetrazioniRigoFigliAcarico() {
		String quadroD=getIdQuadro(QuadroContabile.QUADROD);
		String colonna=((DatiProspettoSoggetto)datiContabili).getColonnaSoggetto();
		
		
		// Returns zero under the same kind of gate, using D004002 instead of D004004.
		if(L(quadro + "011" + colonna + mod1) == 0 &&
			doc.dich.ricavaValoreDaQuadroRigaCol(quadroD + "004002").size()==0 &&
			(doc.dich.ricavaValoreDaQuadroRigaCol(quadroD + "005002").size()==0 || 
			doc.dich.ricavaValoreDaQuadroRigaCol(quadroD + "005002").size()>0 &&
			new DatiQuadroD(doc,quadroD).presenzaSoloNatanti()))
				return 0;
				
		long totale_detrazione_2=0;
		for(int r=21; r<=33; r++) {
			totale_detrazione_2+=L(quadro + Util.formNum(3, r) + colonna + mod1);
		}
		
		totale_detrazione_2+=calcolaResiduoDetrazioniRigo37()[1];
		totale_detrazione_2+=L(quadro + "038" + colonna + mod1);
		
		// The excess of deductions (rows 21–33, the fitting part of row 37 and row 38) over row 16
		// is capped at row 23. For example, 5200 − 5000 = 200 with row 23 = 150 gives 150.
		long capienza=totale_detrazione_2 -L(quadro + "016" + colonna + mod1);
		if (capienza<=0) return 0;
		if (capienza>=L(quadro + "023" + colonna + mod1)) return L(quadro + "023" + colonna + mod1); 
		return capienza;
	}

	
	
	
	public int liquidaPLEsclusione() {
		// Only indices 79–86 and 134–139 are filled from the global values. The range string
		// passed below names exactly these indices.
		int[] flagEsclusione=new int[140];
		int rc=0;
				
		flagEsclusione[79]=(int)varGlob.ricavaImporto("RecBDic");
		flagEsclusione[80]=(int)varGlob.ricavaImporto("RecBSost");
		flagEsclusione[81]=(int)varGlob.ricavaImporto("RecBTutore");					
		flagEsclusione[82]=(int)varGlob.ricavaImporto("AD");
		flagEsclusione[83]=(int)varGlob.ricavaImporto("BD");
		flagEsclusione[84]=(int)varGlob.ricavaImporto("CD");
		flagEsclusione[85]=(int)varGlob.ricavaImporto("DD");						
		flagEsclusione[86]=(int)varGlob.ricavaImporto("FD");
		flagEsclusione[134]=(int)varGlob.ricavaImporto("RecBCon");
		flagEsclusione[135]=(int)varGlob.ricavaImporto("AC");
		flagEsclusione[136]=(int)varGlob.ricavaImporto("BC");								
		flagEsclusione[137]=(int)varGlob.ricavaImporto("CC");
		flagEsclusione[138]=(int)varGlob.ricavaImporto("DC");
		flagEsclusione[139]=(int)varGlob.ricavaImporto("FC");
        // controlloCodiciEsclusione hands back the rc it receives, and that value is merged
        // through Util.aggRc.
        rc=Util.aggRc(rc,controlloCodiciEsclusione(rc,flagEsclusione,"79-86,134-139,"));
        return rc;
	}
	
	/**
	 * For each index n in the range, a warning is raised when field Bn is 1 but the flag is below
	 * 12 (expected "0"), or when Bn is 0 but the flag equals 12 (expected "1"). The label is XXBn
	 * below 100; otherwise it is XXX plus the last two digits, so 134 becomes XXX34.
	 */
	private int controlloCodiciEsclusione(int rc, int[] flagEsclusione, String range) {
		int[] valori=Util.generaValoriDaRange(range);
		for(int i=0;i<valori.length; i++) {
			if(I("B"+valori[i])==1) {
				if(flagEsclusione[valori[i]]<12)
				DIA(d.getInf().WARNING_CONTROLLI, "1019", (valori[i]<100) ? "XXB"+valori[i] : "XXX"+(valori[i]%100),S("B"+valori[i]),"0");
			}
			if(I("B"+valori[i])==0) {
				if(flagEsclusione[valori[i]]==12)
				DIA(d.getInf().WARNING_CONTROLLI, "1019", (valori[i]<100) ? "XXB"+valori[i] : "XXX"+(valori[i]%100),S("B"+valori[i]),"1");
			}
		}			
		return rc;
	}

	protected String getIdQuadro(QuadroDoc quadroDocumento) {
		return quadroDocumento.getValore(soggetto);
	}
	
	 /**
	  * Fills the income rows for terreni, fabbricati, employment and other income in that order.
	  * Rows 11 and 137 are computed from these rows by the methods above.
	  */
	 public void liquidaRiepilogoRedditi() {
		 liquidaTerreni();
		 liquidaFabbricati();
		 liquidaLavoroDip();
		 liquidaAltriRedditi();
	 }
	
	private void liquidaCreditiResidui() {
		long calcolato=0;
			// Row 58 = the part of row 37 that does not fit, plus the child-deduction excess. A
			// mismatch is blocking.
			calcolato=calcolaResiduoDetrazioniRigo37()[0] + calcolaResiduoDetrazioniRigoFigliAcarico();
		String colonna=((DatiProspettoSoggetto)datiContabili).getColonnaSoggetto();
		String codice=quadro+Util.formNum(3, 58)+colonna+mod1;
		inserisciCampo(codice, calcolato);
		controllaMoltiplicazione(codice, calcolato, d.getInf().BLOCCANTE_NO_BP);
	}
	
	/**
	 * Row 5 comes from the subclass, given quadro D and the subject's age in the reference year.
	 * Differences of up to 2 are accepted.
	 */
	protected void liquidaAltriRedditi() {
		String colonna=((DatiProspettoSoggetto)datiContabili).getColonnaSoggetto();
	    String codice=quadro + Util.formNum(3, 5) + colonna;
		String quadroD=getIdQuadro(QuadroContabile.QUADROD);
		DatiFrontespizio frontespizio=new DatiFrontespizio(doc);
		int eta=frontespizio.calcolaEtaSoggetto(soggetto, d.getInf().ANNO_RIFERIMENTO);
		long comodo = calcolaAltriRedditi(quadroD, eta);
		inserisciCampo(codice + mod1, comodo);
		if (Math.abs(L(codice + mod1)-comodo)>2)
			DIA(d.getInf().CONFERMA,"1018",codice,S(codice+ mod1),comodo);
	}
	
	protected abstract long calcolaAltriRedditi(String quadroD, int eta);
}
