/*
 * Checks and rebuilds the PL liquidation schedule for the declarant and the spouse. For most rows
 * the code works out an expected value from other fields and passes it to inserisciCampo, then
 * compares it with the declared value and calls DIA with a message code and severity when the two
 * differ. liquidaComponente runs the steps in a fixed order: income summary and PR
 * redetermination, per-subject liquidation, advances, tax compensation, settlement rows 161-164,
 * integrative refund rows 171-179, and then the F24 rows. Every field code is the schedule prefix,
 * a three-digit row, a three-digit column and the suffix 00000001.
 */
package it.zallavo.entrate.sfe.mod73018.controllo.prospetto;

import it.zallavo.entrate.sco.calcolo2018.DatiLavoroDipAssimilati;
import it.zallavo.entrate.sco.common.v2.Globali;
import it.zallavo.entrate.sco.common.v2.Trace;
import it.zallavo.entrate.sco.common.v2.Util;
import it.zallavo.entrate.sco.liquidatori.v2.Liquidatore;
import it.zallavo.entrate.sfe.documento.v2.ContenutoDocumento;
import it.zallavo.entrate.sfe.mod73018.calcolo.DatiFrontespizio;
import it.zallavo.entrate.sfe.mod73018.calcolo.DatiProspettoSoggetto;
import it.zallavo.entrate.sfe.mod73018.calcolo.DatiQuadroD;
import it.zallavo.entrate.sfe.mod73018.controllo.Costanti730;
import it.zallavo.entrate.sfe.mod73018.controllo.QuadroContabile;
import it.zallavo.entrate.sfe.mod73018.controllo.Soggetto;
import it.zallavo.entrate.sfe.mod73018.controllo.costanti.IndexSostituto;
import it.zallavo.entrate.sfe.mod73018.controllo.costanti.RigaConguaglio;
import it.zallavo.entrate.sfe.mod73018.controllo.costanti.RigaIntegrativo;
import it.zallavo.entrate.sfe.mod73018.controllo.costanti.RigaProspetto;
import it.zallavo.entrate.sfe.mod73018.controllo.enums.RigaCreditiCompensare;
import it.zallavo.entrate.sfe.mod73018.controllo.enums.RigaImposte;

/****************************************************************************************************************************************************
*  Prospetto di Liquidazione
*
*  Liquidazione di tutte le parti del prospetto
* ****************************************************************************************************************************************************/
public class ProspettoLiquidazione extends Liquidatore implements Costanti730, IndexSostituto, RigaProspetto, RigaConguaglio, RigaIntegrativo {

	/**
	 * Every field code starts with one of these prefixes: PL for the liquidation schedule and PR
	 * for the redetermination schedule. PR figures replace PL figures for a subject when
	 * rideterminazione holds, as liquidaAcconti does for row 60.
	 */
	public static final String ID_PROSPETTO = "PL";
	public static final String ID_PROSPETTO_RIDETERM = "PR";
	
	/**
	 * varGlob and aliquote are passed on to every ProspettoPL and ProspettoPR built here;
	 * liquidaPLEsclusione also reads exclusion flags from varGlob.
	 */
	private Globali varGlob;
	private double[] aliquote;
	
	public ProspettoLiquidazione(Trace trace, ContenutoDocumento doc, Globali varGlob, double[] aliquote) {
		// trace and doc go to Liquidatore; from then on the inherited doc is the document that
		// every check reads.
		super(trace, doc);		
		this.varGlob=varGlob;
		this.aliquote=aliquote;
	}	

	//Funzione di liquidazione dei campi del prospetto
	@Override
	protected void liquidaComponente() {		
		
		// The summary for both subjects runs before their full liquidation. liquidaAcconti must
		// come before liquidaF24SenzaSostituto, because it handles PL rows 94, 95, 114 and 115
		// column 7, which that method later reads for rows 141 and 244.
		liquidaRiepilogo(Soggetto.DIC);
		liquidaRiepilogo(Soggetto.CON);
		liquidaSoggetto(Soggetto.DIC);
		liquidaSoggetto(Soggetto.CON);
		
		/***** PL/ACCONTI *****/
		if (!isIntegrativa())		
			liquidaAcconti();
		
		//Liquidazione imposte a compensazione per dichiarante e coniuge
		ProspettoPL pl = new ProspettoPL(d,doc,ID_PROSPETTO,Soggetto.DIC,varGlob,aliquote);
		// Each subject gets its own ProspettoPL, so compensation for the declarant and for the
		// spouse are worked out independently.
		pl.liquidaImposteCompensazione();
				
		pl = new ProspettoPL(d,doc,ID_PROSPETTO,Soggetto.CON,varGlob,aliquote);
		pl.liquidaImposteCompensazione();
		
		// These two steps exclude each other on the integrative flag. Conguaglio rows 161-164 are
		// computed only for an ordinary return, and refund rows 171-179 only for an integrative
		// one. Each step flags its own rows when they appear on the wrong kind of return.
		liquidaOperazioniConguaglio();
		liquidaRimborsoIntegrativo();
				
		//Liquidazione F24
		liquidaF24();
		// The generic F24 credit and column 5 checks run first; the section for a return without a
		// withholding agent (rows 231-245) runs after them.
		liquidaF24SenzaSostituto();	
		
	}	
	
	//Funzione di liquidazione riepilogo redditi. Generazione e verifica rigo soggetto a ridetermina + rigo pr
	private void liquidaRiepilogo(Soggetto soggetto) {			
		// The three summary steps always run on PL. When rideterminazione holds they run again on
		// PR. Otherwise any non-zero PR amount in the subject's column is blocking: code 2306 for
		// the declarant, 2307 for the spouse.
		ProspettoPL pl = new ProspettoPL(d,doc, ID_PROSPETTO, soggetto,varGlob,aliquote);
		pl.liquidaRiepilogoRedditi();
		pl.liquidaRedditoComplessivo();
		pl.liquidaRedditoRiferimento();
		
		String codErr = soggetto==Soggetto.DIC ? "2306" : "2307";
		
		if (rideterminazione(soggetto)) {
			ProspettoPR pr = new ProspettoPR(d, doc, ID_PROSPETTO_RIDETERM, soggetto,varGlob,aliquote);
			pr.liquidaRiepilogoRedditi();
			pr.liquidaRedditoComplessivo();
			pr.liquidaRedditoRiferimento();
		}
		//Bloccante se il PR e' compilato senza rideterminazione
		else if (presenzaPR(DatiProspettoSoggetto.getColonnaSoggetto(soggetto))) {		
			DIA(d.getInf().BLOCCANTE_NO_BP, codErr, ID_PROSPETTO_RIDETERM, "", "");
		}		
	}
	
	//Funzione di controllo unicità dell'acconto
	private void controllaCaselle() {
		// Counts how many boxes in PL row 000, columns 002 to 005, equal 1; exactly one must be
		// set. Example: boxes 002 and 004 set gives ctrCaselle 2 and error 2313; no box set gives
		// 2312. Both errors are reported on the column 002 code.
		String quadroRigaCaselle = "PL000";
		int ctrCaselle = 0; //Contatore con la somma dei valori delle caselle
		
		for (int i=2; i<6; i++) {					
			if (I(quadroRigaCaselle+Util.formNum(3,i)+"00000001") == 1)	
				ctrCaselle+=1;
		}
		
		String codiceDgn = quadroRigaCaselle+"002"+"00000001";
		
		if (ctrCaselle == 0) 
			DIA(d.getInf().BLOCCANTE_NO_BP, "2312", codiceDgn,"","");		
		else if (ctrCaselle > 1)
			DIA(d.getInf().BLOCCANTE_NO_BP, "2313", codiceDgn,"","");		
	}
	
	private void liquidaOperazioniConguaglio() {
		// For an integrative return, any field in rows 161-164 is blocking (2631) and nothing is
		// computed.
		if (isIntegrativa()) {
			if (doc.esisteSezione(ID_PROSPETTO, 161, 164))
				DIA(d.getInf().BLOCCANTE_NO_BP, "2631", ID_PROSPETTO, "","");							
			return;
		}

		// The condition below is an exclusive-or of the model-without-agent and
		// employee-without-agent flags. If only one of the two is set, the code reports blocking
		// error 2644.
		DatiFrontespizio frontespizio = new DatiFrontespizio(doc);
		
		//Controllo sui campi modello senza sostituto e dipendente senza sostituto
		if ((frontespizio.isModNoSost() && !frontespizio.isDipNoSost()) ||
				(!frontespizio.isModNoSost() && frontespizio.isDipNoSost())) {
			DIA(d.getInf().BLOCCANTE_NO_BP,"2644","","","");
		}
		
		DatiProspettoSoggetto datiProspettoDic = new DatiProspettoSoggetto(doc,Soggetto.DIC,ID_PROSPETTO);
		DatiProspettoSoggetto datiProspettoCon = new DatiProspettoSoggetto(doc,Soggetto.CON,ID_PROSPETTO);
				
		// With argument false, the two accounting balances are added together. The sign of the sum
		// decides which settlement row receives it: non-negative goes to 163 (or 164 without an
		// agent), negative goes to 161 or 162 column 1.
		long saldoDich = datiProspettoDic.calcolaSaldoContabile(false);
		long saldoCon = datiProspettoCon.calcolaSaldoContabile(false);
		long saldoComplessivo = saldoDich + saldoCon;
		
		// Assistance given by the withholding agent is front-page subject type 1; it is only
		// consulted on the no-agent path.
		boolean assistenzaFiscaleSostituto = frontespizio.getTipoSoggettoAss() == 1;
				
		/*****RIGO 161*****/
		long Rigo_161_Col1 = 0;
		long Rigo_161_Col2 = 0;
		
		/*****RIGO 162*****/
		long Rigo_162_Col1 = 0;
		long Rigo_162_Col2 = 0;
		
		/*****RIGO 163*****/
		long Rigo_163_Col1 = 0;
		
		/*****RIGO 164*****/
		long Rigo_164_Col1 = 0;
		
		// The second advance of both subjects always goes to column 2, of row 162 without an agent
		// or of row 161 with one.
		long secondoAcconto = datiProspettoDic.calcolaSecondoAcconto() + datiProspettoCon.calcolaSecondoAcconto();
		
		String quadroCDichiarante = QuadroContabile.QUADROC.getValore(Soggetto.DIC);
		
		if (isSenzaSostituto()) {			
			boolean presenzaDatiSostituto = new DatiFrontespizio(doc).esisteSezione(63, 78);
			DatiLavoroDipAssimilati datiQuadroC = new DatiLavoroDipAssimilati(doc);
			
			//Se assistenza fiscale oppure non esiste il quadro C da parte del sostituto, l'operazione e' errata
			if (assistenzaFiscaleSostituto || (datiQuadroC.calcTotaleRedditiSezI(quadroCDichiarante) == 0 && datiQuadroC.calcTotaleRedditiSezII(quadroCDichiarante, 6, 8) == 0)
					|| doc.esisteQuadro("FM") || presenzaDatiSostituto)
				DIA(d.getInf().BLOCCANTE_NO_BP, "2641", "", "","");					
										
			// No-agent amounts: a balance above 12 goes to row 164, and a balance from 0 to 12
			// leaves it at zero. A negative balance is recomputed with argument true, and only a
			// still-negative result is moved, as a positive amount, to row 162 column 1. Example:
			// -40 with an F24 balance of -25 gives 162/1 = 25.
			Rigo_162_Col2 = secondoAcconto;
						
			if (saldoComplessivo>=0) {
				if (saldoComplessivo>12)
					Rigo_164_Col1 = saldoComplessivo;				
			}
			else {
				long saldoContabileDichiaranteF24 = datiProspettoDic.calcolaSaldoContabile(true);
				long saldoContabileConiugeF24 = datiProspettoCon.calcolaSaldoContabile(true);
				long saldoComplessivoF24 = saldoContabileDichiaranteF24+saldoContabileConiugeF24;
				if (saldoComplessivoF24<0)
					Rigo_162_Col1 = Math.abs(saldoComplessivoF24);
			}	
		}
		else {
			// With an agent, a balance of -150 gives row 161 column 1 = 150 and row 163 = 0; a
			// balance of +80 gives row 163 = 80.
			Rigo_161_Col2 = secondoAcconto;
									
			if (saldoComplessivo >= 0)
				Rigo_163_Col1 = saldoComplessivo;
			else
				Rigo_161_Col1 = Math.abs(saldoComplessivo);
		}
		
		String col1 = "001";
		String col2 = "002";
			
		String quadroRiga = ID_PROSPETTO + Util.formNum(3, 161);
		
		// The same three steps repeat for each settlement field: build the code, pass the computed
		// amount to inserisciCampo, then controllaUguaglianza at CONFIRM level.
		String codice = quadroRiga+col1+"00000001";
		inserisciCampo(codice,Rigo_161_Col1);
		controllaUguaglianza(codice, Rigo_161_Col1, d.getInf().CONFERMA);

		// The row 161 column 1 value is read back after the check; together with row 162 column 1
		// it decides whether the instalment count is kept.
		long importoPrimoAcc = L(codice);		
		
		codice = quadroRiga+col2+"00000001";
		inserisciCampo(codice,Rigo_161_Col2);
		controllaUguaglianza(codice, Rigo_161_Col2, d.getInf().CONFERMA);
		
		
		/*****RIGO 162*****/		
		quadroRiga = ID_PROSPETTO + Util.formNum(3, 162);
		
		codice = quadroRiga+col1+"00000001";
		inserisciCampo(codice,Rigo_162_Col1);
		controllaUguaglianza(codice, Rigo_162_Col1, d.getInf().CONFERMA);
		
		// The row 162 column 1 value is read back for the same instalment test.
		long importoPrimoAccF24 = L(codice); 
		
		codice = quadroRiga+col2+"00000001";
		inserisciCampo(codice,Rigo_162_Col2);
		controllaUguaglianza(codice, Rigo_162_Col2, d.getInf().CONFERMA);
		
		/*****RIGO 163*****/
		codice = ID_PROSPETTO + Util.formNum(3, 163)+col1+"00000001";
		inserisciCampo(codice,Rigo_163_Col1);
		controllaUguaglianza(codice, Rigo_163_Col1, d.getInf().CONFERMA);
		
		/*****RIGO 164*****/		
		codice = ID_PROSPETTO + Util.formNum(3, 164)+col1+"00000001";
		inserisciCampo(codice,Rigo_164_Col1);
		controllaUguaglianza(codice, Rigo_164_Col1, d.getInf().CONFERMA);		
		
		//Numero rate dal quadro F, azzerato se i righi 161 e 162 colonna 1 sono a zero
		double rate = L(QuadroContabile.QUADROF.getValore(Soggetto.DIC)+"006007"+"00000001");
		
		// The instalment count comes from the declarant's quadro F row 006 column 007 and is
		// stored in PL row 161 column 000. It is forced to zero when both first-advance amounts
		// read above are zero. A differing declared value gives 1019.
		codice = ID_PROSPETTO + Util.formNum(3, 161) + "000"+"00000001";				
		if (importoPrimoAcc == 0 && importoPrimoAccF24 == 0)
			rate = 0.0;
		
		inserisciCampo(codice, rate);
		if (L(codice) != rate) { 
			DIA(d.getInf().CONFERMA, "1019", codice,S(codice),rate);
		}				
	}
	
	/**
	 * Liquidazione dei codici di esclusione B per dichiarante (79-86) e coniuge (134-139)
	 * 
	 * @return codice di ritorno aggiornato
	 */
	public int liquidaPLEsclusione() {
		
		// The array is indexed directly by box number, so its length of 140 reaches index 139.
		// Indexes outside 79-86 and 134-139 stay zero.
		int[] flagEsclusione = new int[140];
		int rc=0;
		
		// Each global amount is cast to int. controlloCodiciEsclusione treats the value 12 as an
		// active exclusion.
		flagEsclusione[79] = (int) varGlob.ricavaImporto("RecBDic");
		flagEsclusione[80] = (int) varGlob.ricavaImporto("RecBSost");
		flagEsclusione[81] = (int) varGlob.ricavaImporto("RecBTutore");
		flagEsclusione[82] = (int) varGlob.ricavaImporto("AD");
		flagEsclusione[83] = (int) varGlob.ricavaImporto("BD");
		flagEsclusione[84] = (int) varGlob.ricavaImporto("CD");
		flagEsclusione[85] = (int) varGlob.ricavaImporto("DD");
		flagEsclusione[86] = (int) varGlob.ricavaImporto("FD");
		
		flagEsclusione[134] = (int) varGlob.ricavaImporto("RecBCon");
		flagEsclusione[135] = (int) varGlob.ricavaImporto("AC");
		flagEsclusione[136] = (int) varGlob.ricavaImporto("BC");
		flagEsclusione[137] = (int) varGlob.ricavaImporto("CC");
		flagEsclusione[138] = (int) varGlob.ricavaImporto("DC");
		flagEsclusione[139] = (int) varGlob.ricavaImporto("FC");
						
		// controlloCodiciEsclusione reports only through DIA and returns the rc it is given, here
		// 0.
		rc = Util.aggRc(rc, controlloCodiciEsclusione(rc, flagEsclusione, "79-86,134-139,"));
								
		return rc;
	}
	
	//Segnala le caselle B incoerenti con il flag di esclusione (12 = esclusione attiva)
	private int controlloCodiciEsclusione(int rc, int[] flagEsclusione, String range) {
		
		// The box numbers to check come from the range string built by the caller.
		int[] valori = Util.generaValoriDaRange(range);
						
		for (int i=0; i<valori.length; i++) {
			// A set box B<n> with a flag below 12 gives warning 1019 with expected value 0. A
			// clear box with a flag of exactly 12 gives expected value 1. The reported code is XXB
			// plus n below 100, otherwise XXX plus n mod 100. Example: box 134 is reported as
			// XXX34.
			if (I("B" +valori[i]) == 1 && flagEsclusione[valori[i]] < 12)
				DIA(d.getInf().WARNING_CONTROLLI, "1019", valori[i]<100 ? "XXB"+valori[i] :  "XXX"+(valori[i]%100), S("B" +valori[i]),"0");
			if (I("B" +valori[i]) == 0 && flagEsclusione[valori[i]] == 12)
				DIA(d.getInf().WARNING_CONTROLLI, "1019", valori[i]<100 ? "XXB"+valori[i] :  "XXX"+(valori[i]%100), S("B" +valori[i]),"1");
		}					
		
		return rc;		
	}
	
	private void liquidaF24() {				
		
		// For each Soggetto value, column 4 of the IRPEF, regional, municipal and cedolare tax
		// rows is carried into column 4 of the matching credit row. The credit total row holds the
		// sum.
		for (Soggetto soggetto : Soggetto.values()) {
						
			long totaleCredito = 0;
			
			DatiProspettoSoggetto datiProspetto = new DatiProspettoSoggetto(doc,soggetto,ID_PROSPETTO);
							
			// The sum adds the declared credit values returned by each check, not the computed
			// ones. A mismatched credit row therefore also moves the expected total.
			totaleCredito += controllaRiportoCreditiCompensazione(datiProspetto, RigaCreditiCompensare.IRPEF,RigaImposte.IRPEF);
			totaleCredito += controllaRiportoCreditiCompensazione(datiProspetto, RigaCreditiCompensare.ADDREG,RigaImposte.ADDREG);
			totaleCredito += controllaRiportoCreditiCompensazione(datiProspetto, RigaCreditiCompensare.ADDCOM,RigaImposte.ADDCOM);
			totaleCredito += controllaRiportoCreditiCompensazione(datiProspetto, RigaCreditiCompensare.CEDOLARE,RigaImposte.CEDOLARE);
											
			String codice = ID_PROSPETTO + datiProspetto.getRigaCrediti(RigaCreditiCompensare.TOTALE) + Util.formNum(3, 4)+"00000001";			
			inserisciCampo(codice,totaleCredito);						
			// A total that differs from the sum of the four credit rows is blocking (1018).
			if (L(codice) != totaleCredito) DIA(d.getInf().BLOCCANTE_NO_BP, "1018", codice,S(codice),totaleCredito);					
		}
		
		DatiProspettoSoggetto datiProspettoDic = new DatiProspettoSoggetto(doc,Soggetto.DIC,ID_PROSPETTO);
		DatiProspettoSoggetto datiProspettoCon = new DatiProspettoSoggetto(doc,Soggetto.CON,ID_PROSPETTO);
		
		long saldoContabileDichiarante = datiProspettoDic.calcolaSaldoContabile(false);
		long saldoContabileConiuge = datiProspettoCon.calcolaSaldoContabile(false);
		
		boolean isIntegrativa = isIntegrativa();
		// For an integrative return the refund is column 5 of rows 171-176; otherwise it is the
		// declarant's plus the spouse's accounting balance.
		long totaleRimborso = isIntegrativa == true ? calcolaTotaleIntegrativa(ID_PROSPETTO) : saldoContabileDichiarante+saldoContabileConiuge;
		
		// Column 5 of the F24 rows stays expected empty unless there is no agent and the refund is
		// between 1 and 12. Example: a refund of 12 enables the column; 13 or 0 does not.
		boolean colonnaAssente=true; 
		
		
		String errCol5="1018";
		
		int maxRigaCol5=6;
		// Row 0 is the declarant and row 1 the spouse. Entry i is checked against PL row 191+i or
		// 211+i, column 5.
		long[][] colonna5 = new long[2][maxRigaCol5];
		
		final String col2="002";
		final String col4="004";
		final String col5="005";	
		
		if (isSenzaSostituto() && totaleRimborso > 0 && totaleRimborso <= 12) {
			
			colonnaAssente = false;		
						
			if (isIntegrativa) {
				// For an integrative return mismatches use code 1017 instead of 1018, and only the
				// first four entries are later compared.
				errCol5="1017";				
				//Riporto dalle colonne 2 e 4 dei righi di integrativa
				maxRigaCol5=4;
				// Integrative: entries 0-2 come from rows 171-173, and entries 3, 4 and 5 from
				// rows 176, 174 and 175. Column 2 gives the declarant's value and column 4 the
				// spouse's.
				for (int i=0; i<=2; i++) {
					String rigaPL = ID_PROSPETTO + Util.formNum(3, i+171);
					colonna5[0][i] = L(rigaPL+col2+"00000001");
					colonna5[1][i] = L(rigaPL+col4+"00000001");
				}
								
				String quadroRiga = ID_PROSPETTO + Util.formNum(3, 176);			
				colonna5[0][3] = L(quadroRiga+col2+"00000001");
				colonna5[1][3] = L(quadroRiga+col4+"00000001");
				
				quadroRiga = ID_PROSPETTO + Util.formNum(3, 174);
				colonna5[0][4] = L(quadroRiga+col2+"00000001");
				colonna5[1][4] = L(quadroRiga+col4+"00000001");
				
				quadroRiga = ID_PROSPETTO + Util.formNum(3, 175);
				colonna5[0][5] = L(quadroRiga+col2+"00000001");
				colonna5[1][5] = L(quadroRiga+col4+"00000001");				
			}
			else {
				
				long tot_Credito_Dichiarante = 0;
				long tot_Credito_Coniuge = 0;
				
				//Saldi non negativi: ciascun soggetto tiene il proprio credito
				if ((saldoContabileDichiarante > 0 && saldoContabileConiuge > 0) || (saldoContabileDichiarante == 0 && saldoContabileConiuge > 0) || 
						(saldoContabileDichiarante > 0 && saldoContabileConiuge == 0)) {
					tot_Credito_Dichiarante = saldoContabileDichiarante;
					tot_Credito_Coniuge = saldoContabileConiuge;
				}

				//Coniuge a debito: il totale rimborso va al dichiarante
				if (saldoContabileDichiarante > 0 && saldoContabileConiuge < 0) {
					tot_Credito_Dichiarante = totaleRimborso;
				}
							
				//Dichiarante a debito: il totale rimborso va al coniuge
				if (saldoContabileDichiarante < 0 && saldoContabileConiuge > 0) {
					tot_Credito_Coniuge = totaleRimborso;
				}

				long residuo = 0;

				//Acconti relativi all'imposta (col 5) dichiarante
				long Rigo_191 = Math.min(L(ID_PROSPETTO + datiProspettoDic.getRigaImposte(RigaImposte.IRPEF)+col5+"00000001"), tot_Credito_Dichiarante);					
				residuo = Math.max(tot_Credito_Dichiarante - Rigo_191, 0);
				colonna5[0][0] = Rigo_191;
				
				long Rigo_194 = Math.min(L(ID_PROSPETTO + datiProspettoDic.getRigaImposte(RigaImposte.CEDOLARE)+col5+"00000001"), residuo);
				residuo = Math.max((tot_Credito_Dichiarante - Rigo_191 - Rigo_194),0);
				colonna5[0][3] = Rigo_194;
				
				
				long Rigo_192 = Math.min(L(ID_PROSPETTO + datiProspettoDic.getRigaImposte(RigaImposte.ADDREG)+col5+"00000001"), residuo);
				residuo = Math.max((tot_Credito_Dichiarante - Rigo_191 - Rigo_194 - Rigo_192),0);
				colonna5[0][1] = Rigo_192;
				
				long Rigo_193 = Math.min(L(ID_PROSPETTO + datiProspettoDic.getRigaImposte(RigaImposte.ADDCOM)+col5+"00000001"), residuo);			
				colonna5[0][2] = Rigo_193;
												
				//Acconti relativi all'imposta (col 5) coniuge
				long Rigo_211 = Math.min(L(ID_PROSPETTO + datiProspettoCon.getRigaImposte(RigaImposte.IRPEF)+col5+"00000001"), tot_Credito_Coniuge);					
				residuo = Math.max(tot_Credito_Coniuge - Rigo_211,0);
				colonna5[1][0] = Rigo_211;
				
				long Rigo_214 = Math.min(L(ID_PROSPETTO + datiProspettoCon.getRigaImposte(RigaImposte.CEDOLARE)+col5+"00000001"), residuo);
				residuo = Math.max((tot_Credito_Coniuge - Rigo_211 - Rigo_214),0);
				colonna5[1][3] = Rigo_214;
				
				
				long Rigo_212 = Math.min(L(ID_PROSPETTO + datiProspettoCon.getRigaImposte(RigaImposte.ADDREG)+col5+"00000001"), residuo);
				residuo = Math.max((tot_Credito_Coniuge - Rigo_211 - Rigo_214 - Rigo_212),0);
				colonna5[1][1] = Rigo_212;
				
				long Rigo_213 = Math.min(L(ID_PROSPETTO + datiProspettoCon.getRigaImposte(RigaImposte.ADDCOM)+col5+"00000001"), residuo);			
				colonna5[1][2] = Rigo_213;
				
				//Controllo mix fra natura contabile da sostituto a sostituto e a persona fisica e non
				long comodo = 
						L(ID_PROSPETTO + datiProspettoDic.getRigaCrediti(RigaCreditiCompensare.ACCTASSSEP)+col5+"00000001") + 
						L(ID_PROSPETTO + datiProspettoDic.getRigaCrediti(RigaCreditiCompensare.IMPOSTASOST)+col5+"00000001") + 
						L(ID_PROSPETTO + datiProspettoCon.getRigaCrediti(RigaCreditiCompensare.ACCTASSSEP)+col5+"00000001") + 
						L(ID_PROSPETTO + datiProspettoCon.getRigaCrediti(RigaCreditiCompensare.IMPOSTASOST)+col5+"00000001"); 
				if (comodo > 0) DIA(d.getInf().BLOCCANTE_NO_BP, "2633", ID_PROSPETTO, "","");							
			}														
		}
		
		if (colonnaAssente) {
			//La colonna 5 dei righi 191-198 e 211-218 non deve essere compilata
			long comodo = 0;
			// When column 5 is not expected, a positive sum over rows 191-198 and 211-218 is
			// blocking (2638).
			for (int i=191; i<=198; i++) comodo = comodo + L(ID_PROSPETTO + Util.formNum(3, i)+"005"+"00000001");
			for (int i=211; i<=218; i++) comodo = comodo + L(ID_PROSPETTO + Util.formNum(3, i)+"005"+"00000001");
			if (comodo > 0) DIA(d.getInf().BLOCCANTE_NO_BP, "2638", ID_PROSPETTO, "","");									
		}
		else {			
			// Col5: riga 0 dichiarante, riga 1 coniuge
			for (int j=0; j<2; j++) {
				for (int i=0; i<maxRigaCol5; i++) {
					long calcolato = colonna5[j][i];
					// Example: j = 1 and i = 2 address row 213 column 5. The declared value is
					// read back after inserisciCampo and compared with the computed entry.
					String codiceCol5 = ID_PROSPETTO + Util.formNum(3, 191+(20*j)+i) + "005"+"00000001";
					inserisciCampo(codiceCol5, calcolato);
					long dichiarato = L(codiceCol5);				
					if (dichiarato != calcolato) DIA(d.getInf().CONFERMA, errCol5, codiceCol5,String.valueOf(dichiarato),calcolato);						
				}	
			}						
		}												
				
		//Dichiarante
		verificaCodiceRegioneAddizionalePL("192", "003", L(ID_PROSPETTO+"19200400000001")+L(ID_PROSPETTO+"19200500000001"),'D');
		verificaCodiceComuneAddizionaleSaldoPL("193", "003", L(ID_PROSPETTO+"19300400000001")+L(ID_PROSPETTO+"19300500000001"),'D');
		//Coniuge
		verificaCodiceRegioneAddizionalePL("212", "003", L(ID_PROSPETTO+"21200400000001")+L(ID_PROSPETTO+"21200500000001"),'C');
		verificaCodiceComuneAddizionaleSaldoPL("213", "003", L(ID_PROSPETTO+"21300400000001")+L(ID_PROSPETTO+"21300500000001"),'C');
			
	}
	
	private long controllaRiportoCreditiCompensazione(DatiProspettoSoggetto prospettoSoggetto, RigaCreditiCompensare rigaCrediti, RigaImposte rigaImposte) {

		//Colonnna acconti
		String colComp=Util.formNum(3,4);
				
		//Colonna crediti tra rigo crediti
		String colCredito=Util.formNum(3,4);

		// The tax row and the credit row are both read in column 004. The credit row must repeat
		// the tax row amount, and a mismatch is blocking (1017). The method returns the declared
		// value.
		String codice = ID_PROSPETTO + prospettoSoggetto.getRigaCrediti(rigaCrediti) + colCredito+"00000001";
		long calcolato = L(ID_PROSPETTO + prospettoSoggetto.getRigaImposte(rigaImposte) + colComp+"00000001");

		inserisciCampo(codice,calcolato);

		long dichiarato = L(codice);
		if (dichiarato != calcolato) {
			DIA(d.getInf().BLOCCANTE_NO_BP,"1017", codice,S(codice),calcolato);			
		}			

		return dichiarato;
	}
	
	private void liquidaRimborsoIntegrativo() {
		// Rows 171-179 belong only to an integrative return; on any other return their presence is
		// blocking (2633).
		if (!isIntegrativa()) {
			if (doc.esisteSezione(ID_PROSPETTO, 171, 179))
				DIA(d.getInf().BLOCCANTE_NO_BP, "2633", ID_PROSPETTO, "","");
			return;
		}		
				
		boolean dipSenzaSost = isSenzaSostituto();
		
		long rigo_178_5 = 0;
		long rigo_179_5 = 0;
		
		String colonnaTotale = Util.formNum(3,5);
		
		if (!doc.esisteQuadro("FM")) {
			//Controllo i rigi non di riporto da prospetto DIC + CON
			for (int i=171; i<178; i++)
				controllaTotaleIntegrativa(i);												
		
			String colonnaDic = Util.formNum(3,2);
			String colonnaCon = Util.formNum(3,4);
		
			String colonnaRegioneDic = Util.formNum(3,1);
			String colonnaRegioneCon = Util.formNum(3,3);
		
			//rigo 172
			String riga = Util.formNum(3,172);
			String quadroRiga = ID_PROSPETTO + riga;
			verificaCodiceRegioneIntegrativa(riga, colonnaRegioneDic, L(quadroRiga+colonnaDic+"00000001"),'D');
			verificaCodiceRegioneIntegrativa(riga, colonnaRegioneCon, L(quadroRiga+colonnaCon+"00000001"),'C');
		
			//rigo 173
			riga = Util.formNum(3,173);
			quadroRiga = ID_PROSPETTO + riga;
			verificaCodiceComuneIntegrativa(riga, colonnaRegioneDic, L(quadroRiga+colonnaDic+"00000001"),'D');
			verificaCodiceComuneIntegrativa(riga, colonnaRegioneCon, L(quadroRiga+colonnaCon+"00000001"),'C');		
		}
		else {
			// riporti da FM in integrativa: ogni rigo viene confrontato singolarmente
			controllaRiportoIntegrativa(171, 2, 131);
			controllaRiportoIntegrativa(171, 4, 132);
			controllaRiportoIntegrativa(171, 5, 133);
			
			controllaRiportoIntegrativa(172, 2, 135);
			controllaRiportoIntegrativa(172, 4, 137);
			controllaRiportoIntegrativa(172, 5, 138);
			
			controllaRiportoIntegrativa(173, 2, 140);
			controllaRiportoIntegrativa(173, 4, 142);
			controllaRiportoIntegrativa(173, 5, 143);
			
			controllaRiportoIntegrativa(174, 2, 144);
			controllaRiportoIntegrativa(174, 4, 145);
			controllaRiportoIntegrativa(174, 5, 146);
			
			controllaRiportoIntegrativa(176, 2, 150);
			controllaRiportoIntegrativa(176, 4, 151);
			controllaRiportoIntegrativa(176, 5, 152);
		}
					
		// Row 178 and row 179 share this total, but which one receives it depends on whether there
		// is a withholding agent.
		long totaleRimborso = calcolaTotaleIntegrativa(ID_PROSPETTO);		
		String codiceTotale = ID_PROSPETTO + Util.formNum(3,178) + colonnaTotale+"00000001"; 
		
		// Example without an agent: a total of 12 leaves rows 178 and 179 at zero, while 13 puts
		// 13 in row 179. With an agent, row 178 takes the total and row 179 stays zero.
		if (dipSenzaSost) {
			//Senza sostituto il rigo 178 non deve essere compilato;
			//il totale va al rigo 179 solo se supera i 12 euro
			if (L(codiceTotale) > 0) DIA(d.getInf().BLOCCANTE_NO_BP, "2637", ID_PROSPETTO, "","");										
		
			rigo_178_5 = 0;
			if (totaleRimborso > 12)
				rigo_179_5 = totaleRimborso;
			else
				rigo_179_5 = 0;
		
		}
		else {
			rigo_178_5 = totaleRimborso;
			rigo_179_5 = 0;
		}
		
		inserisciCampo(codiceTotale, rigo_178_5);
		if (L(codiceTotale) != rigo_178_5) DIA(d.getInf().CONFERMA, "1018", codiceTotale, S(codiceTotale),rigo_178_5);
		
		String codice = ID_PROSPETTO + Util.formNum(3,179) + colonnaTotale+"00000001";
		inserisciCampo(codice, rigo_179_5);
		if (L(codice) != rigo_179_5) DIA(d.getInf().CONFERMA, "1018", codice, S(codice),rigo_179_5);		
	}
	
	/*
	 * E' un controllo x righi che non sono di riporto
	 * ma che sono la somma dei valori da DIC + CON
	 */
	private void controllaTotaleIntegrativa(int rigo) {
		
		String riga = Util.formNum(3, rigo);
		String colonnaDic = Util.formNum(3, 2);
		String colonnaCon = Util.formNum(3, 4);		
		String colonnaTotale = Util.formNum(3, 5);
		
		// Example: a declarant amount of 40 and a spouse amount of 25 give an expected column 5
		// total of 65. A mismatch is reported at confirm level with 1018.
		long calcolato = L(ID_PROSPETTO + riga + colonnaDic+"00000001") + L(ID_PROSPETTO + riga + colonnaCon+"00000001");

		String codice = ID_PROSPETTO + riga + colonnaTotale+"00000001";
		
		inserisciCampo(codice,calcolato);

		long dichiarato = L(codice);
		if (dichiarato != calcolato) DIA(d.getInf().CONFERMA, "1018", codice,String.valueOf(dichiarato), calcolato);
				
	}
	
	private void controllaRiportoIntegrativa(int rigaPL, int colPL, int colFM) {
			
		// The FM field is always read from row 001. A mismatch here is blocking (2632), while the
		// summed rows only need confirmation.
		String codice = ID_PROSPETTO + Util.formNum(3,rigaPL) + Util.formNum(3,colPL)+"00000001";
		
		long calcolato = L("FM001"+ Util.formNum(3,colFM) +"00000001");
		
		inserisciCampo(codice,calcolato);
		
		long dichiarato = L(codice);
		if (dichiarato != calcolato) DIA(d.getInf().BLOCCANTE_NO_BP, "2632", codice,String.valueOf(dichiarato), calcolato);				
	}

	
	//Se esiste un importo di addizionale regionale controllo che il codice regione sia uguale a quello del rigo imposte
	private void verificaCodiceRegioneAddizionalePL(String riga, String colonna, long somma_importi,char tipoDic) {
		// A zero amount with the code field present gives 2639. Otherwise the expected value is S
		// of the field code that getCodiceRegioneAddizionale returns, so the comparison is against
		// the region code written in that subject's regional tax row. A mismatch gives 2640.
		String codice = ID_PROSPETTO+riga+colonna+"00000001";
		String codice_reg_com = "";
		
		if (somma_importi == 0) {
			if (doc.esisteCampo(codice))
				DIA(d.getInf().CONFERMA, "2639", codice,S(codice));
		}
		else {					
			codice_reg_com = getCodiceRegioneAddizionale(tipoDic);
			inserisciCampo(codice,S(codice_reg_com));
			if (!S(codice).equals(S(codice_reg_com)) )
				DIA(d.getInf().CONFERMA, "2640", codice,S(codice),codice_reg_com);
		}		
	}
	
	//Se esiste un rigo di integrativa controllo che la regione di addizionale sia uguale a quella in frontespizio
	private void verificaCodiceRegioneIntegrativa(String riga, String colonna, long importo, char tipoDic) {
		// Here the expected region code is the value read from the front page, not a field code,
		// so it is compared without going through S.
		String codice = ID_PROSPETTO+riga+colonna+"00000001";
		String codice_reg_com = "";
		DatiFrontespizio datiFrontespizio = new DatiFrontespizio(doc);
		
		if (importo == 0) {
			if (doc.esisteCampo(codice))
				DIA(d.getInf().CONFERMA, "2639", codice,S(codice));
		}
		else {					
			codice_reg_com = datiFrontespizio.getCodiceRegioneAddizionale(tipoDic=='D' ? Soggetto.DIC : Soggetto.CON);
			inserisciCampo(codice,codice_reg_com);
			if (!S(codice).equals(codice_reg_com) )
				DIA(d.getInf().CONFERMA, "2640", codice,S(codice),codice_reg_com);
		}
	}
	
	//Se esiste un rigo di integrativa controllo che il comune di addizionale sia uguale a quello in frontespizio
	private void verificaCodiceComuneIntegrativa(String riga, String colonna, long importo, char tipoDic) {
		// The same rule as the region check, but the expected municipality code comes from the
		// front page.
		String codice = ID_PROSPETTO+riga+colonna+"00000001";
		String codice_com_com = "";
		DatiFrontespizio datiFrontespizio = new DatiFrontespizio(doc);
		
		if (importo == 0) {
			if (doc.esisteCampo(codice))
				DIA(d.getInf().CONFERMA, "2639", codice,S(codice));
		}
		else {					
			codice_com_com = datiFrontespizio.getCodiceComuneAddizionale(tipoDic=='D' ? Soggetto.DIC : Soggetto.CON);			
			inserisciCampo(codice,codice_com_com);
			if (!S(codice).equals(codice_com_com) )
				DIA(d.getInf().CONFERMA, "2640", codice,S(codice),codice_com_com);
		}
	}
	
	//Se esiste un importo di addizionale comunale a saldo controllo che il codice comune sia uguale a quello del rigo imposte
	private void verificaCodiceComuneAddizionaleSaldoPL(String riga, String colonna, long somma_importi, char tipoDic) {
		// The expected value is the municipality code in column 001 of the subject's municipal tax
		// row; a mismatch uses 2221 instead of 2640.
		String codice = ID_PROSPETTO+riga+colonna+"00000001";
		String codice_reg_com = "";
		
		if (somma_importi == 0) {
			if (doc.esisteCampo(codice))
				DIA(d.getInf().CONFERMA, "2639", codice,S(codice));
		}
		else {					
			codice_reg_com = getCodiceComuneAddizionaleSaldo(tipoDic);
			inserisciCampo(codice,S(codice_reg_com));
			if (!S(codice).equals(S(codice_reg_com)) )
				DIA(d.getInf().CONFERMA, "2221", codice,S(codice),codice_reg_com);
		}		
	}

	//Ricavo il campo codice regione di addizionale dal prospetto liquidazione
	private String getCodiceRegioneAddizionale(char tipoDic) {

		// Returns a field code, not a value: PL plus the subject's regional tax row plus column
		// 001.
		Soggetto soggetto = tipoDic=='D' ? Soggetto.DIC : Soggetto.CON;
		String rigaAdd = new DatiProspettoSoggetto(doc, soggetto, ID_PROSPETTO).getRigaImposte(RigaImposte.ADDREG);
		return ID_PROSPETTO+rigaAdd+"001"+"00000001";
	}
	
	//Ricavo campo di addizionale acconto da prospetto liquidazione
	private String getCodiceComuneAddizionaleAcconto(char tipoDic) {		

		// Builds the column 001 field code of the subject's municipal-advance tax row.
		Soggetto soggetto = tipoDic=='D' ? Soggetto.DIC : Soggetto.CON;
		String rigaAdd = new DatiProspettoSoggetto(doc, soggetto, ID_PROSPETTO).getRigaImposte(RigaImposte.ACCONTOADDCOM);
		return ID_PROSPETTO+rigaAdd+"001"+"00000001";
	}
	
	//Ricavo campo di addizionale saldo da prospetto liquidazione
	private String getCodiceComuneAddizionaleSaldo(char tipoDic) {		

		// Builds the column 001 field code of the subject's municipal tax row.
		Soggetto soggetto = tipoDic=='D' ? Soggetto.DIC : Soggetto.CON;
		String rigaAdd = new DatiProspettoSoggetto(doc, soggetto, ID_PROSPETTO).getRigaImposte(RigaImposte.ADDCOM);
		return ID_PROSPETTO+rigaAdd+"001"+"00000001";
	}
	
	private void controllaCampi(String[] codiceCampo, String codErr) {
		// The fields must be all present or all absent. Example: three codes with two present
		// gives blocking error codErr on the first code.
		int nCampi = 0;
		
		for (int i=0; i<codiceCampo.length; i++) {
			if (doc.esisteCampo(codiceCampo[i]))
				nCampi++;
		}
		if (nCampi != 0 && nCampi != codiceCampo.length)
			DIA(d.getInf().BLOCCANTE_NO_BP, codErr, codiceCampo[0],"","");
	}
	
	// Verifica se il prospetto di rideterminazione ha almeno un importo diverso da zero nella colonna del soggetto
	public boolean presenzaPR(String colonna) {
		
		// Scans PR rows 001-060 in the given column and returns true at the first non-zero value.
		for (int indriga=1; indriga<61; indriga++) {
			if (D(ID_PROSPETTO_RIDETERM + Util.formNum(3, indriga)+colonna+"00000001") != 0)
				return true;
		}
				
		return false;
	}	
	
	private void liquidaSoggetto(Soggetto soggetto) {	
		// PR liquidation runs only under redetermination, but rows 138 and 139 are copied from PR
		// for every subject either way.
		ProspettoPL pl = new ProspettoPL(d,doc,ID_PROSPETTO,soggetto,varGlob,aliquote);			
		pl.liquida();
		
		if (rideterminazione(soggetto))
			new ProspettoPR(d,doc,ID_PROSPETTO_RIDETERM,soggetto,varGlob,aliquote).liquida();
		
		liquidaRedditoCasiParticolari(soggetto);
	}
		
	private boolean isIntegrativa() {
		// Integrative means the front-page integrative indicator equals exactly 1.
		if (new DatiFrontespizio(doc).getIntegrativa() == 1) return true;
		return false;
	}
	
	private boolean isSenzaSostituto() {
		// Either of the two no-agent flags is enough.
		if (new DatiFrontespizio(doc).isModNoSost() || new DatiFrontespizio(doc).isDipNoSost()) return true;
		return false;
	}
	
	private void liquidaF24SenzaSostituto() {
		
		// Rows 231-245 are blocking (2635) on an integrative return. They are also blocking with
		// an agent unless isAssistenza is true; in both cases the method returns at once.
		boolean esisteSezione = doc.esisteSezione(ID_PROSPETTO, 231, 245); 
		if (isIntegrativa()) {
			if (esisteSezione)
				DIA(d.getInf().BLOCCANTE_NO_BP, "2635", ID_PROSPETTO, "","");														
			return;
		}
		
		if (!isSenzaSostituto()) {
			//Segnalazione se valorizzato quando non serve 
			if (!isAssistenza() && esisteSezione)
				DIA(d.getInf().BLOCCANTE_NO_BP, "2635", ID_PROSPETTO, "","");																
			return;
		}
				
		DatiFrontespizio frontespizio = new DatiFrontespizio(doc);
		
		String rigo_232_3 = "";
		String rigo_233_3 = "";
		String rigo_236_3 = "";
		String rigo_241_3 = "";
		String rigo_242_3 = "";
		String rigo_243_3 = "";
				
		// The front-page codes fill column 003: rows 232, 233 and 236 for the declarant, rows 241,
		// 242 and 243 for the spouse.
		rigo_232_3 = frontespizio.getCodiceRegioneAddizionale(Soggetto.DIC);
		rigo_233_3 = frontespizio.getCodiceComuneAddizionale(Soggetto.DIC);
		rigo_236_3 = frontespizio.getCodiceComuneAddizionaleAcconto(Soggetto.DIC);
		
		
		rigo_241_3 = frontespizio.getCodiceRegioneAddizionale(Soggetto.CON);
		rigo_242_3 = frontespizio.getCodiceComuneAddizionale(Soggetto.CON);
		rigo_243_3 = frontespizio.getCodiceComuneAddizionaleAcconto(Soggetto.CON);
		
		DatiProspettoSoggetto datiProspettoDic = new DatiProspettoSoggetto(doc,Soggetto.DIC,ID_PROSPETTO);
		DatiProspettoSoggetto datiProspettoCon = new DatiProspettoSoggetto(doc,Soggetto.CON,ID_PROSPETTO);
		
		long saldoContabileDichiarante = datiProspettoDic.calcolaSaldoContabile(false);
		long saldoContabileConiuge = datiProspettoCon.calcolaSaldoContabile(false);
		long saldoComplessivo = saldoContabileDichiarante + saldoContabileConiuge;
		
		//Righi 244/245: somma dei righi 95/115 e 101/121 colonna 7
		long Rigo_244 = L("PL09500700000001")+L("PL11500700000001");
		long Rigo_245 = L("PL10100700000001")+L("PL12100700000001");
		
		
		//Controlli fra i totali del F24 e i riporti dichiarati nel rigo PL
		long Rigo_231 = 0;
		long Rigo_232 = 0;
		long Rigo_233 = 0;
		long Rigo_234 = 0;
		long Rigo_235 = 0;
		long Rigo_236 = 0;
		long Rigo_237 = 0;
		long Rigo_238 = 0;
		long Rigo_239 = 0;
		
		long Rigo_241 = 0;
		long Rigo_242 = 0;
		long Rigo_243 = 0;
							
		long rigo_141_1 = 0;
		long rigo_141_2 = 0;
		
		long rigo_142_1 = 0;
		long rigo_142_2 = 0;
		
		long rigo_143_1 = 0;
		long rigo_143_2 = 0;
			
		{
			// A non-negative total balance leaves F24 rows 231-243 at zero. The full column 7
			// amounts of rows 94/114, 100/120 and 97/117 carry over to rows 141, 143 and 142.
			if (saldoComplessivo>=0) {				
				rigo_141_1 = L("PL09400700000001");
				rigo_141_2 = L("PL11400700000001");
				
				rigo_143_1 = L("PL10000700000001");
				rigo_143_2 = L("PL12000700000001");
						
				rigo_142_1 = L("PL09700700000001");
				rigo_142_2 = L("PL11700700000001");
			}
				
			else {
				//Importi massimi da versare con F24
				long tot_F24_Max_Dichiarante = 0;				
				long tot_F24_Max_Coniuge = 0;
				
				//Importi da ripartire sui righi F24
				long tot_F24_Dichiarante = 0;			
				long tot_F24_Coniuge = 0;
				
				// A subject's F24 ceiling is the absolute value of its balance computed with
				// argument true, but only when that balance is negative.
				long saldoContabileDichiaranteF24 = datiProspettoDic.calcolaSaldoContabile(true);
				if (saldoContabileDichiaranteF24<0)
					tot_F24_Max_Dichiarante = Math.abs(saldoContabileDichiaranteF24);
				
				long saldoContabileConiugeF24 = datiProspettoCon.calcolaSaldoContabile(true);
				if (saldoContabileConiugeF24<0)
					tot_F24_Max_Coniuge = Math.abs(saldoContabileConiugeF24);
							
				long saldoComplessivoF24 = saldoContabileDichiaranteF24+saldoContabileConiugeF24;				
				
				//Se 'dichiarante' e 'coniuge' negativi, matrice di capienza = matrice totale
				if ((saldoContabileDichiaranteF24 < 0 && saldoContabileConiugeF24 < 0) ||
						(saldoContabileDichiaranteF24 == 0 && saldoContabileConiugeF24 < 0) || 
						(saldoContabileDichiaranteF24 < 0 && saldoContabileConiugeF24 == 0)) {
					tot_F24_Dichiarante = tot_F24_Max_Dichiarante;				
					tot_F24_Coniuge = tot_F24_Max_Coniuge;				
				}
				
				if (saldoContabileDichiarante < 0 && saldoContabileConiugeF24 > 0) {
					tot_F24_Dichiarante = Math.max(tot_F24_Max_Dichiarante-saldoContabileConiugeF24, 0);
				}
					
				if (saldoContabileDichiarante > 0 && saldoContabileConiugeF24 < 0) {
					tot_F24_Coniuge = Math.max(tot_F24_Max_Coniuge-saldoContabileDichiarante, 0);
				}
				
				long residuo = 0;
				
				/**F24 Dichiarante***/
				//Ripartizione del totale sui righi in ordine di priorita'
				long F24_Rigo_93 = Math.min(L("PL09300700000001"), tot_F24_Dichiarante);
				residuo = Math.max(tot_F24_Dichiarante - F24_Rigo_93,0);				
				long F24_Rigo_97 = Math.min(L("PL09700700000001"), residuo);
				residuo = Math.max(residuo - F24_Rigo_97,0);
				
				long F24_Rigo_92 = Math.min(L("PL09200700000001"), residuo);
				residuo = Math.max(residuo - F24_Rigo_92,0);
				
				long F24_Rigo_91 = Math.min(L("PL09100700000001"), residuo);
				residuo = Math.max(residuo - F24_Rigo_91,0);
			
				long F24_Rigo_94 = Math.min(L("PL09400700000001"), residuo);				
				residuo = Math.max(residuo - F24_Rigo_94,0);
				
				long F24_Rigo_96 = Math.min(L("PL09600700000001"), residuo);				
				residuo = Math.max(residuo - F24_Rigo_96,0);
				
				long F24_Rigo_98 = Math.min(L("PL09800700000001"), residuo);				
				residuo = Math.max(residuo - F24_Rigo_98,0);
				
				long F24_Rigo_99 = Math.min(L("PL09900700000001"), residuo);				
				residuo = Math.max(residuo - F24_Rigo_99,0);
				
				long F24_Rigo_100 = Math.min(L("PL10000700000001"), residuo);				
				residuo = Math.max(residuo - F24_Rigo_100,0);
				
			
				/**F24 Coniuge***/
				residuo = 0;
				long F24_Rigo_113 = Math.min(L("PL11300700000001"), tot_F24_Coniuge);
				residuo = Math.max(tot_F24_Coniuge - F24_Rigo_113,0);				
				long F24_Rigo_117 = Math.min(L("PL11700700000001"), residuo);
				residuo = Math.max(residuo - F24_Rigo_117,0);
				
				long F24_Rigo_112 = Math.min(L("PL11200700000001"), residuo);
				residuo = Math.max(residuo - F24_Rigo_112,0);
				
				long F24_Rigo_111 = Math.min(L("PL11100700000001"), residuo);
				residuo = Math.max(residuo - F24_Rigo_111,0);
			
				long F24_Rigo_114 = Math.min(L("PL11400700000001"), residuo);				
				residuo = Math.max(residuo - F24_Rigo_114,0);
				
				long F24_Rigo_116 = Math.min(L("PL11600700000001"), residuo);				
				residuo = Math.max(residuo - F24_Rigo_116,0);
				
				long F24_Rigo_118 = Math.min(L("PL11800700000001"), residuo);				
				residuo = Math.max(residuo - F24_Rigo_118,0);
				
				long F24_Rigo_119 = Math.min(L("PL11900700000001"), residuo);				
				residuo = Math.max(residuo - F24_Rigo_119,0);
				
				long F24_Rigo_120 = Math.min(L("PL12000700000001"), residuo);				
				residuo = Math.max(residuo - F24_Rigo_120,0);
											
				// Each F24 row adds the declarant's and the spouse's part from the same position.
				// Example: row 233 = part of row 93 + part of row 113.
				Rigo_231 = F24_Rigo_91 + F24_Rigo_111;
				Rigo_232 = F24_Rigo_92 + F24_Rigo_112;
				Rigo_233 = F24_Rigo_93 + F24_Rigo_113;
				Rigo_234 = F24_Rigo_94 + F24_Rigo_114;
				Rigo_235 = F24_Rigo_96 + F24_Rigo_116;
				Rigo_236 = F24_Rigo_97 + F24_Rigo_117;
				Rigo_237 = F24_Rigo_98 + F24_Rigo_118;
				Rigo_238 = F24_Rigo_99 + F24_Rigo_119;
				Rigo_239 = F24_Rigo_100 + F24_Rigo_120;
			
				//Importi non versati con F24 da riportare in PL
				rigo_141_1 = L("PL09400700000001")-F24_Rigo_94; //Rigo 141 - Col 1
				rigo_141_2 = L("PL11400700000001")-F24_Rigo_114; //Rigo 141 - Col 2
				
				rigo_143_1 = L("PL10000700000001")-F24_Rigo_100; //Rigo 143 - Col 1
				rigo_143_2 = L("PL12000700000001")-F24_Rigo_120; //Rigo 143 - Col 2
				
				rigo_142_1 = L("PL09700700000001")-F24_Rigo_97; //Rigo 142 - Col 1
				rigo_142_2 = L("PL11700700000001")-F24_Rigo_117; //Rigo 142 - Col 2
				
				String codice = "PL14100100000001";
				inserisciCampo(codice,rigo_141_1);
				controllaUguaglianza(codice, rigo_141_1, d.getInf().CONFERMA);
				
				codice = "PL14100200000001";
				inserisciCampo(codice,rigo_141_2);
				controllaUguaglianza(codice, rigo_141_2, d.getInf().CONFERMA);
				
				codice = "PL14200100000001";
				inserisciCampo(codice,rigo_142_1);
				controllaUguaglianza(codice, rigo_142_1, d.getInf().CONFERMA);

				codice = "PL14200200000001";
				inserisciCampo(codice,rigo_142_2);
				controllaUguaglianza(codice, rigo_142_2, d.getInf().CONFERMA);
				
				codice = "PL14300100000001";
				inserisciCampo(codice,rigo_143_1);
				controllaUguaglianza(codice, rigo_143_1, d.getInf().CONFERMA);
				
				codice = "PL14300200000001";
				inserisciCampo(codice,rigo_143_2);
				controllaUguaglianza(codice, rigo_143_2, d.getInf().CONFERMA);								
					
				//Gestione del codice regione e codice comune:
				//se il frontespizio e' congiunto e i codici dei due soggetti sono diversi,
				//gli importi restano separati per soggetto invece di essere sommati;
				//se sono uguali o uno solo e' presente, si usa un unico codice.
				if (new DatiFrontespizio(doc).isCongiunta()) {
					if ((!rigo_233_3.equals("0") && !rigo_242_3.equals("0"))) {						
						if (!rigo_233_3.equals(rigo_242_3)) {
							Rigo_233 = F24_Rigo_93;
							Rigo_242 = F24_Rigo_113;					
						}
						else
							rigo_242_3 = "0";
					}
					else if (rigo_233_3.equals("0")) {
							rigo_233_3 = rigo_242_3;
							rigo_242_3 = "0";
					}
						
					if ((!rigo_236_3.equals("0") && !rigo_243_3.equals("0"))) {						
						if (!rigo_236_3.equals(rigo_243_3)) {
							Rigo_236 = F24_Rigo_97;
							Rigo_243 = F24_Rigo_117;					
						}
						else
							rigo_243_3 = "0";
					}					
					else if (rigo_236_3.equals("0")) {
						rigo_236_3 = rigo_243_3;
						rigo_243_3 = "0";
					}
						
					if ((!rigo_232_3.equals("0") && !rigo_241_3.equals("0"))) {						
						if (!rigo_232_3.equals(rigo_241_3)) {
							Rigo_232 = F24_Rigo_92;
							Rigo_241 = F24_Rigo_112;					
						}
						else
							rigo_241_3 = "0";
					}
					else if (rigo_232_3.equals("0")) {
						rigo_232_3 = rigo_241_3;
						rigo_241_3 = "0";
					}

				}
			}

						
			//Riga E (totale)
			String codice = "PL23100400000001";
			inserisciCampo(codice,Rigo_231);				
			controllaUguaglianza(codice, Rigo_231, d.getInf().CONFERMA);
			
			codice = "PL23200400000001";
			inserisciCampo(codice,Rigo_232);				
			controllaUguaglianza(codice, Rigo_232, d.getInf().CONFERMA);
			
			codice = "PL23200300000001";
			
			if (!doc.esisteCampo("PL23200400000001"))
				rigo_232_3 = "0";
			
			inserisciCampo(codice,rigo_232_3);
			if (!S(codice).equals(rigo_232_3)) DIA(d.getInf().CONFERMA, "1017", codice, S(codice), rigo_232_3);
			
			codice = "PL23300400000001";
			inserisciCampo(codice,Rigo_233);								
			controllaUguaglianza(codice, Rigo_233, d.getInf().CONFERMA);
			
			codice = "PL23300300000001";
			if (!doc.esisteCampo("PL23300400000001"))
				rigo_233_3 = "0";
			inserisciCampo(codice,rigo_233_3);
			if (!S(codice).equals(rigo_233_3)) DIA(d.getInf().CONFERMA, "1017", codice, S(codice), rigo_233_3);		
								
			codice = "PL23400400000001";
			inserisciCampo(codice,Rigo_234);						
			controllaUguaglianza(codice, Rigo_234, d.getInf().CONFERMA);
			
			codice = "PL23500400000001";
			inserisciCampo(codice,Rigo_235);						
			controllaUguaglianza(codice, Rigo_235, d.getInf().CONFERMA);
			
			codice = "PL23600400000001";
			inserisciCampo(codice,Rigo_236);				
			controllaUguaglianza(codice, Rigo_236, d.getInf().CONFERMA);
			
			codice = "PL23600300000001";
			if (!doc.esisteCampo("PL23600400000001"))
				rigo_236_3 = "0";
			inserisciCampo(codice,rigo_236_3);
			if (!S(codice).equals(rigo_236_3)) DIA(d.getInf().CONFERMA, "1017", codice, S(codice), rigo_236_3);		
			
			codice = "PL23700400000001";
			inserisciCampo(codice,Rigo_237);				
			controllaUguaglianza(codice, Rigo_237, d.getInf().CONFERMA);
			
			codice = "PL23800400000001";
			inserisciCampo(codice,Rigo_238);				
			controllaUguaglianza(codice, Rigo_238, d.getInf().CONFERMA);
						
			codice = "PL23900400000001";
			inserisciCampo(codice,Rigo_239);				
			controllaUguaglianza(codice, Rigo_239, d.getInf().CONFERMA);
			
			codice = "PL24100400000001";
			inserisciCampo(codice,Rigo_241);				
			controllaUguaglianza(codice, Rigo_241, d.getInf().CONFERMA);
			
			codice = "PL24100300000001";
			if (!doc.esisteCampo("PL24100400000001"))
				rigo_241_3 = "0";
			inserisciCampo(codice,rigo_241_3);
			if (!S(codice).equals(rigo_241_3)) DIA(d.getInf().CONFERMA, "1017", codice, S(codice), rigo_241_3);		
			
			codice = "PL24200400000001";
			inserisciCampo(codice, Rigo_242);			
			controllaUguaglianza(codice, Rigo_242, d.getInf().CONFERMA);
			
			codice = "PL24200300000001";
			if (!doc.esisteCampo("PL24200400000001"))
				rigo_242_3 = "0";
			inserisciCampo(codice,rigo_242_3);
			if (!S(codice).equals(rigo_242_3)) DIA(d.getInf().CONFERMA, "1017", codice, S(codice), rigo_242_3);		
			
			codice = "PL24300400000001";
			inserisciCampo(codice, Rigo_243);								
			controllaUguaglianza(codice, Rigo_243, d.getInf().CONFERMA);
			
			codice = "PL24300300000001";
			if (!doc.esisteCampo("PL24300400000001"))
				rigo_243_3 = "0";
			inserisciCampo(codice,rigo_243_3);			
			if (!S(codice).equals(rigo_243_3)) DIA(d.getInf().CONFERMA, "1017", codice, S(codice), rigo_243_3);	
			
			//Riga E (sotto sezione 2)
			codice = "PL24400400000001";
			// Row 244 and row 245 are checked on both balance paths, since they do not depend on
			// the F24 split.
			inserisciCampo(codice, Rigo_244);			
			controllaUguaglianza(codice, Rigo_244, d.getInf().CONFERMA);
			
			codice = "PL24500400000001";
			inserisciCampo(codice, Rigo_245);			
			controllaUguaglianza(codice, Rigo_245, d.getInf().CONFERMA);
			
			// Riporta importi in 141,142,143			
			codice = "PL14100100000001";
			inserisciCampo(codice,rigo_141_1);
			controllaUguaglianza(codice, rigo_141_1, d.getInf().CONFERMA);
			
			codice = "PL14100200000001";
			inserisciCampo(codice,rigo_141_2);
			controllaUguaglianza(codice, rigo_141_2, d.getInf().CONFERMA);			
			
			codice = "PL14200100000001";
			inserisciCampo(codice,rigo_142_1);
			controllaUguaglianza(codice, rigo_142_1, d.getInf().CONFERMA);
			
			codice = "PL14200200000001";
			inserisciCampo(codice,rigo_142_2);
			controllaUguaglianza(codice, rigo_142_2, d.getInf().CONFERMA);			
			
			codice = "PL14300100000001";
			inserisciCampo(codice,rigo_143_1);
			controllaUguaglianza(codice, rigo_143_1, d.getInf().CONFERMA);
			
			codice = "PL14300200000001";
			inserisciCampo(codice,rigo_143_2);
			controllaUguaglianza(codice, rigo_143_2, d.getInf().CONFERMA);
		}
	}
	
	private void liquidaAcconti() {
		
		// The per-subject totals are used when both differences are positive; accontoTot is shared
		// when only one subject's difference is positive.
		double accontoTotDic = 0.0;
		double accontoTotCon = 0.0;
		
		double accontoTot = 0.0;
		
		// A declared advance within 1 of the computed one is accepted. The tolerance drops to 0
		// when no advance was worked out.
		int tolleranzaDic = 1; 
		int tolleranzaCon = 1; 
			
		//differenza rigo 60 (colonna 1 dichiarante, colonna 2 coniuge)
		double diffDichiarante = D("PL06000100000001");
		double diffConiuge = D("PL06000200000001");
		
		String quadroFDich = QuadroContabile.QUADROF.getValore(Soggetto.DIC); 
		String quadroFCon = QuadroContabile.QUADROF.getValore(Soggetto.CON);
		
		// Quadro F row 006 gives the no-advance indicator in column 001 and the reduced advance in
		// column 002.
		int noAccontoDich = I(quadroFDich+"006001"+"00000001"); // indicatore (1/0) con o senza diritto ad acconto
		int noAccontoCon = I(quadroFCon+"006001"+"00000001"); // indicatore (1/0) con o senza diritto ad acconto
		
		double minoreAccontoDich =  D(quadroFDich+"006002"+"00000001"); 
		double minoreAccontoCon = D(quadroFCon+"006002"+"00000001");
		
		long primoAccontoDich = 0;
		long primoAccontoCon= 0;
		long secondoAccontoDich = 0;
		long secondoAccontoCon = 0;
		
		// In caso di rideterminazione la differenza si prende dal PR
		if (rideterminazione(Soggetto.DIC)) diffDichiarante = D("PR06000100000001");
		if (rideterminazione(Soggetto.CON)) diffConiuge = D("PR06000200000001");
		
		// CASO 1 entrambi gli importi maggiori di zero
		if (diffDichiarante > 0 && diffConiuge > 0) {
			// No advance is due below 52. The no-advance indicator zeroes it, and a reduced
			// advance of at least 51 caps it. Below 257.52 everything goes into the second
			// advance; otherwise the split is 40/60. Example: 1000 gives 400 and 600; 200 gives 0
			// and 200.
			accontoTotDic = diffDichiarante >= 52 ? diffDichiarante : 0.0;
			accontoTotCon = diffConiuge >= 52 ? diffConiuge : 0.0;
			
			// nessun acconto se indicato nel quadro F
			if (noAccontoDich == 1) accontoTotDic = 0.0;
			if (noAccontoCon == 1) accontoTotCon = 0.0;
			
			// minore acconto indicato nel quadro F
			if (minoreAccontoDich >= 51) accontoTotDic = Math.min(accontoTotDic, minoreAccontoDich);
			if (minoreAccontoCon >= 51) accontoTotCon = Math.min(accontoTotCon, minoreAccontoCon);
						
			//primo acconto 
			primoAccontoDich = accontoTotDic < 257.52 ? 0 : Math.round(0.40 * accontoTotDic);
			primoAccontoCon = accontoTotCon < 257.52f ? 0 : Math.round(0.40 * accontoTotCon);
			// secondo acconto
			secondoAccontoDich = accontoTotDic < 257.52 ? Math.round(accontoTotDic) : Math.round(0.60 * accontoTotDic);
			secondoAccontoCon = accontoTotCon < 257.52f ? Math.round(accontoTotCon) : Math.round(0.60 * accontoTotCon); 
		}
		
		//CASO 2 il primo > 0 e il secondo <= 0 ||  il primo <= 0 e il secondo > 0
		if ((diffDichiarante > 0 && diffConiuge <= 0) || (diffDichiarante <= 0 && diffConiuge > 0)) {
			
			// The non-positive difference lowers the sum, and the result is credited to the
			// subject whose difference is positive. Example: declarant 500 and spouse -100 give
			// 400, so the declarant's advances are 160 and 240.
			double totRigoDifferenza = diffDichiarante + diffConiuge;
			accontoTot = totRigoDifferenza >= 52 ? totRigoDifferenza : 0.0;  
			
			// dichiarante
			if (diffDichiarante > 0) {
				if (noAccontoDich == 1) accontoTot = 0.0;
			
				if (minoreAccontoDich >= 51) accontoTot = Math.min(accontoTot, minoreAccontoDich);
						
				//primo acconto 
				primoAccontoDich = accontoTot < 257.52 ? 0 : Math.round(0.40 * accontoTot);
				// secondo acconto
				secondoAccontoDich = accontoTot < 257.52 ? Math.round(accontoTot) : Math.round(0.60 * accontoTot);				
			}
			
			// coniuge
			if (diffConiuge > 0) {
				if (noAccontoCon == 1) accontoTot = 0.0;
			
				if (minoreAccontoCon >= 51) accontoTot = Math.min(accontoTot, minoreAccontoCon);
						
				//primo acconto 
				primoAccontoCon = accontoTot < 257.52 ? 0 : Math.round(0.40 * accontoTot);
				// secondo acconto
				secondoAccontoCon = accontoTot < 257.52 ? Math.round(accontoTot) : Math.round(0.60 * accontoTot);				
			}				
		}
		
		// CASO 3 il primo <= 0 e il secondo <= 0
		// non rientra nei casi precedenti: acconti a zero, nessuna tolleranza
		if (accontoTotDic == 0 && accontoTot == 0) tolleranzaDic = 0;		
		// accontoTot is also zero when both differences are positive, so in that case each
		// tolerance depends only on that subject's own total.
		if (accontoTotCon == 0 && accontoTot == 0) tolleranzaCon = 0;		
		
		// confronto tra quanto impostato e quanto dichiarato
		// se la differenza non supera la tolleranza non segnalo
		String codice = "PL09400700000001"; // primo acconto dichiarante
		// Example: computed 400 with tolerance 1 accepts a declared 401, but 402 gives 1018. With
		// tolerance 0 and a computed 0, any non-zero declared advance is reported.
		inserisciCampo(codice,primoAccontoDich);
		if (Math.abs(D(codice)-primoAccontoDich) > tolleranzaDic) DIA(d.getInf().CONFERMA, "1018", codice, S(codice), primoAccontoDich);
		
		codice = "PL09500700000001"; // secondo acconto dichiarante
		inserisciCampo(codice,secondoAccontoDich);
		if (Math.abs(D(codice)-secondoAccontoDich) > tolleranzaDic) DIA(d.getInf().CONFERMA, "1018", codice, S(codice), secondoAccontoDich);		
		
		codice = "PL11400700000001"; // primo acconto coniuge
		inserisciCampo(codice,primoAccontoCon);				
		if (Math.abs(D(codice)-primoAccontoCon) > tolleranzaCon) DIA(d.getInf().CONFERMA, "1018", codice, S(codice), primoAccontoCon);
		
		codice = "PL11500700000001"; // secondo acconto coniuge
		inserisciCampo(codice,secondoAccontoCon);
		if (Math.abs(D(codice)-secondoAccontoCon) > tolleranzaCon) DIA(d.getInf().CONFERMA, "1018", codice, S(codice), secondoAccontoCon);																																															
	}
	
	public void liquidaRedditoCasiParticolari(Soggetto soggetto) {
		// Row 138 of PL must repeat PR row 011, and row 139 must repeat PR row 060, both in the
		// subject's column.
		String colonna = DatiProspettoSoggetto.getColonnaSoggetto(soggetto);
				
		String codice = ID_PROSPETTO + "138" + colonna +"00000001";			
		long calcolato = L(ID_PROSPETTO_RIDETERM + "011" + colonna+"00000001");
		inserisciCampo(codice,calcolato);
		controllaUguaglianza(codice, calcolato, d.getInf().CONFERMA);
		
		codice = ID_PROSPETTO + "139" + colonna+"00000001";
		calcolato = L(ID_PROSPETTO_RIDETERM + "060" + colonna+"00000001");
		inserisciCampo(codice,calcolato);
		controllaUguaglianza(codice, calcolato, d.getInf().CONFERMA);										
	}
	
	public long calcolaTotaleIntegrativa(String prospetto) {
		//somma della colonna 5 dei righi da 171 a 176
		String col5 = "005";
		
		// Column 5 of rows 171-176 of the given schedule; this class always passes PL. Row 177 is
		// not included.
		return 	L(prospetto + Util.formNum(3,171) + col5+"00000001") +
				L(prospetto + Util.formNum(3,172) + col5+"00000001") + 
				L(prospetto + Util.formNum(3,173) + col5+"00000001") + 
				L(prospetto + Util.formNum(3,174) + col5+"00000001") + 
				L(prospetto + Util.formNum(3,175) + col5+"00000001") +
				L(prospetto + Util.formNum(3,176) + col5+"00000001");	
	}
	
	private boolean rideterminazione(Soggetto soggetto) {
	    // A subject is under redetermination exactly when presenzaNatanti is true for its own
	    // quadro D.
	    String quadroD = QuadroContabile.QUADROD.getValore(soggetto);
	    return new DatiQuadroD(doc, quadroD).presenzaNatanti();
	}

}
