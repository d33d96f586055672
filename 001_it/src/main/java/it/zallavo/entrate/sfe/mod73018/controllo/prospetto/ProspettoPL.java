/*
 * Recomputes the figures of one person's column in the summary quadro from the document's other
 * quadri and checks each one against what the document holds. Most steps build a field code from a
 * quadro id, a three-character row, a three-character column and an eight-character module, pass
 * the computed value to inserisciCampo, and call DIA when D or L of that code differs from it by
 * more than a tolerance. liquidaComponente fixes the order of the top-level steps, and several
 * steps read back rows that an earlier step has just filled, so the order matters. Tolerances pass
 * between methods through varGlob keys ending in the column code.
 */
package it.zallavo.entrate.sfe.mod73018.controllo.prospetto;

import it.zallavo.entrate.sco.calcolo2018.DatiDetrazioniLavoro;
import it.zallavo.entrate.sco.calcolo2018.DatiFabbricati;
import it.zallavo.entrate.sco.calcolo2018.DatiImpostaLorda;
import it.zallavo.entrate.sco.calcolo2018.DatiLavoroDipAssimilati;
import it.zallavo.entrate.sco.calcolo2018.DatiLavoroStraordinario;
import it.zallavo.entrate.sco.calcolo2018.DatiTerreni;
import it.zallavo.entrate.sco.calcolo2018.costanti.RedditiLavoro;
import it.zallavo.entrate.sco.common.v2.Globali;
import it.zallavo.entrate.sco.common.v2.Trace;
import it.zallavo.entrate.sco.common.v2.Util;
import it.zallavo.entrate.sco.liquidatori.v2.Sezione;
import it.zallavo.entrate.sco.liquidatori2018.SezioneRedditiEsteri;
import it.zallavo.entrate.sco.pf2018.PrevidenzaComplementare;
import it.zallavo.entrate.sco.pf2018.SezioneSpeseRiqualificazioneEnergetica;
import it.zallavo.entrate.sfe.documento.v2.ContenutoDocumento;
import it.zallavo.entrate.sfe.mod73018.calcolo.DatiAttivitaSportive;
import it.zallavo.entrate.sfe.mod73018.calcolo.DatiFabbricati730;
import it.zallavo.entrate.sfe.mod73018.calcolo.DatiFrontespizio;
import it.zallavo.entrate.sfe.mod73018.calcolo.DatiProspettoSoggetto;
import it.zallavo.entrate.sfe.mod73018.calcolo.DatiQuadroD;
import it.zallavo.entrate.sfe.mod73018.calcolo.DatiQuadroE;
import it.zallavo.entrate.sfe.mod73018.calcolo.DatiTerreni730;
import it.zallavo.entrate.sfe.mod73018.controllo.QuadroContabile;
import it.zallavo.entrate.sfe.mod73018.controllo.Soggetto;
import it.zallavo.entrate.sfe.mod73018.controllo.costanti.OneriDeducibili;
import it.zallavo.entrate.sfe.mod73018.controllo.costanti.OneriDetraibili;
import it.zallavo.entrate.sfe.mod73018.controllo.costanti.RigaProspetto;
import it.zallavo.entrate.sfe.mod73018.controllo.enums.AltreSpese;
import it.zallavo.entrate.sfe.mod73018.controllo.enums.OnereNonAbbattutoSezII;
import it.zallavo.entrate.sfe.mod73018.controllo.enums.RigaImposte;

/**
 * Declares no fields of its own, so all shared state (quadro, datiContabili, soggetto, doc,
 * varGlob, d) comes from ProspettoSoggetto. Most methods cast datiContabili to
 * DatiProspettoSoggetto, so the base class must hold an object of that type for this subclass.
 */
public class ProspettoPL extends ProspettoSoggetto implements RigaProspetto, RedditiLavoro,
		OneriDetraibili, OneriDeducibili {

	/**
	 * Passes every argument unchanged to ProspettoSoggetto; the aliquote array is used later by
	 * liquidaCreditoImpostaEstero when the base class hands it back.
	 */
	public ProspettoPL(Trace d, ContenutoDocumento doc, String idProspetto, Soggetto soggetto,
			Globali varGlob, double[] aliquote) {
		super(d, doc, idProspetto, soggetto, varGlob, aliquote);
	}

	@Override
	protected void liquidaComponente() {
		controlloNumeroModuliCompilati();
		liquidaCalcoloIRPEFAltriDati1();
		liquidaCalcoloIRPEFAltriDati2();
		liquidaCalcoloAddizionali();
		liquidaCedolare();
		liquidaImposte();
		liquidaFondiariNonImp();
	}

	@Override
	public void liquidaCalcoloIRPEFAltriDati1() {
		DatiProspettoSoggetto datiProspetto = (DatiProspettoSoggetto)datiContabili;
		String colonna = datiProspetto.getColonnaSoggetto();
		if (d.getInf().ASSISTENZA) {
			String quadroE = getIdQuadro(QuadroContabile.QUADROE);
			new DatiQuadroE(doc, quadroE).aggiornaOneriSezione(
					OnereNonAbbattutoSezII.values(), datiProspetto, 26, 26);
			// Row 11 of this column, module 1, is passed to PrevidenzaComplementare as
			// redditoComplessivo, together with the dependant value from the front page and the
			// work income from quadro C.
			long redditoComplessivo = L(quadro + Util.formNum(3, 11) + colonna + "00000001");
			String quadroC = getIdQuadro(QuadroContabile.QUADROC);
			int soggettoAcarico = new DatiFrontespizio(doc).getSoggACarico(soggetto);
			long redditilavoroDipendente = new DatiLavoroDipAssimilati(doc).
					calcTotaleRedditiDetrazioniLavoro(quadroC, datiProspetto.calcSommaRedditi());
			PrevidenzaComplementare pc = new PrevidenzaComplementare(d,
					doc, quadroE, 27, redditoComplessivo, soggettoAcarico, redditilavoroDipendente);
			pc.liquida();
		}
		liquidaOneriDeducibili();
		liquidaRedditoImponibile();
		liquidaAttivitaSportive();
		liquidaImpostaLorda();
	}

	public void liquidaCalcoloIRPEFAltriDati2() {
		// The base-class step runs first with true. After it come rows 61 to 64, the bonus rows,
		// the foreign-credit checks and finally row 149.
		liquidaCalcoloIRPEFAltriDati2(true);
		String quadroF = getIdQuadro(QuadroContabile.QUADROF);
		String quadroE = getIdQuadro(QuadroContabile.QUADROE);
		String colonna = ((DatiProspettoSoggetto)datiContabili).getColonnaSoggetto();
		// The module suffix is left off here and appended at each use, so the same prefix serves
		// both inserisciCampo and the DIA argument.
		String codice = quadro + Util.formNum(3, 61) + colonna;
		int numMod = doc.dich.maxModuliDaQuadro(quadroF);
		long eccedenzeAnniPrec = 0;
		// Adds columns 2, 3 and 9 of row 4 over quadro F modules 1 to maxModuliDaQuadro. When the
		// quadro has no modules the loop is skipped and the sum stays 0.
		for (int i = 1; i <= numMod; i++) {
			String modulo = Util.formNum(8, i);
			eccedenzeAnniPrec += L(quadroF + "004002" + modulo) +
			L(quadroF + "004003" + modulo) + L(quadroF + "004009" + modulo);
		}
		// Row 61 is built from three module-1 differences of quadro F row 3 (columns 1−2, 3−4 and
		// 13−14) plus the earlier-year sum. For example, 500−100 + (0−0) + (50−20) + 40 gives 470.
		// No floor at zero is applied here, unlike row 62.
		double comodo = D(quadroF + "003001" + "00000001") -
				D(quadroF + "003002" + "00000001") +
				(D(quadroF + "003003" + "00000001") -
						D(quadroF + "003004" + "00000001")) +
						(D(quadroF + "003013" + "00000001") -
								D(quadroF + "003014" + "00000001")) +
								eccedenzeAnniPrec;
		inserisciCampo(codice + "00000001", comodo);
		// Exact comparison on doubles. Any difference, even of 1, calls DIA at BLOCCANTE_NO_BP
		// with code 1018.
		if (D(codice + "00000001") != comodo)
			DIA(d.getInf().BLOCCANTE_NO_BP, "1018", codice + "00000001",
					S(codice + "00000001"), comodo);
		codice = quadro + Util.formNum(3, 62) + colonna;
		// Row 62 adds quadro F row 1 columns 1 and 2 and floors the result at 0, so −30 plus 10
		// yields 0.
		comodo = D(quadroF + "001001" + "00000001") + D(quadroF + "001002" + "00000001");
		comodo = comodo < 0 ? 0 : comodo;
		inserisciCampo(codice + "00000001", comodo);
		if (D(codice + "00000001") != comodo)
			DIA(d.getInf().BLOCCANTE_NO_BP, "1018", codice + "00000001",
					S(codice + "00000001"), comodo);
		codice = quadro + Util.formNum(3, 63) + colonna;
		// Row 63 adds quadro F row 12 columns 1 and 2 with no floor, so a negative sum is kept as
		// it is.
		comodo = D(quadroF + "012001" + "00000001") + D(quadroF + "012002" + "00000001");
		inserisciCampo(codice + "00000001", comodo);
		if (D(codice + "00000001") != comodo)
			DIA(d.getInf().BLOCCANTE_NO_BP, "1018", codice + "00000001",
					S(codice + "00000001"), comodo);
		codice = quadro + Util.formNum(3, 64) + colonna;
		// Row 64 adds quadro F row 11 columns 1 and 2, with no floor and the same exact check as
		// rows 61 to 63.
		comodo = D(quadroF + "011001" + "00000001") + D(quadroF + "011002" + "00000001");
		inserisciCampo(codice + "00000001", comodo);
		if (D(codice + "00000001") != comodo)
			DIA(d.getInf().BLOCCANTE_NO_BP, "1018", codice + "00000001",
					S(codice + "00000001"), comodo);
		// Fills bonus rows 66 to 68 of this column before the foreign-credit rows are handled.
		liquidaBonusIrpef();
		boolean isSoggettoDichiarante = isSoggettoDichiarante();
		int rigaCrediti = RigaImposte.CREDITIESTERI.getValue(soggetto);
		// The credit row number depends on the soggetto through RigaImposte.CREDITIESTERI.
		// liquidaCreditiEsteri then cross-checks PL row 145 or 146 against the XR/XE or YR/YE
		// tables.
		new RigaCreditiEsteri(d, doc, quadro, rigaCrediti, isSoggettoDichiarante).liquida();
		liquidaCreditiEsteri();
		  long residuo=0;
		  // When row 14 of this column is positive, residuo is set to 0 and row 149 is not passed
		  // to inserisciCampo at all. Only the other branch writes and checks it.
		  if(L(quadro + Util.formNum(3, 14) + colonna + "00000001")>0){
			  residuo=0;
		  }
		  else{
		  // The deduction total is quadro E row 33 columns 1 and 2 of module 1.
		  long totaleDeduzione=L(quadroE + "033001" + "00000001")+
		  L(quadroE + "033002" + "00000001");
		  // The PL literal prefix is used here rather than quadro. Taxable base = row 11 − row 12
		  // − row 13 + deduction, floored at 0. The part of the deduction it does not absorb is
		  // deduction − base, floored at 0. Example: deduction 1000, row 11 800, row 12 0, row 13
		  // 900 gives a base of 900 and a residuo of 100.
		  long imponibile=L("PL011" + colonna +"00000001")-L("PL012" +
		  colonna +"00000001")-L("PL013" + colonna +"00000001")+
		  totaleDeduzione;
		  if(imponibile<0
		  )
		    imponibile=0;
		    residuo=totaleDeduzione-imponibile;
		    if(residuo<0)
			  residuo=0;
		    codice="PL149" + colonna +"00000001";
		    inserisciCampo(codice,
		    residuo);
		    // controllaUguaglianza is given CONFERMA as the level, unlike the BLOCCANTE_NO_BP
		    // checks on rows 61 to 64 above.
		    controllaUguaglianza(codice,residuo,d.getInf().
		    CONFERMA);
		     }
	}

	public void liquidaCalcoloAddizionali() {
		// The surcharge section receives this quadro, datiContabili, row 71 and the soggetto. Its
		// own liquida does both the computing and the checking.
		SezioneAddizionaliRegionaleComunale sarc = new
				SezioneAddizionaliRegionaleComunale(d, doc, quadro, datiContabili, 71, soggetto);
		sarc.liquida();
	}

	public void liquidaCedolare() {
		// Fills cedolare rows 80 to 83 of this column. Row 81 depends on row 80 as it stands after
		// insertion.
		String quadroF = getIdQuadro(QuadroContabile.QUADROF);
		int numMod = doc.dich.maxModuliDaQuadro(quadroF);
		long eccedenzeAnniPrecCedolare = 0;
		// Adds quadro F row 4 column 4 over every module. With no modules the sum is 0, and row 82
		// then gets only the row 3 difference.
		for (int i = 1; i <= numMod; i++) {
			String modulo = Util.formNum(8, i);
			eccedenzeAnniPrecCedolare += L(quadroF + "004004" + modulo);
		}
		double comodo = 0;
		DatiProspettoSoggetto datiProspetto = (DatiProspettoSoggetto)datiContabili;
		int colonna = datiProspetto.getNumColonna();
		// Here the column is the numeric getNumColonna, because creaCodiceMod1 takes an int. Most
		// other methods use the string getColonnaSoggetto.
		String codice = creaCodiceMod1(quadro, 80, colonna);
		comodo = datiProspetto.calcolaTotaleCedolare(quadro);
		inserisciCampo(codice, comodo);
		// Row 81 starts from D(codice) rather than from comodo. Because row 80 tolerates a gap of
		// up to 1, the two values may differ slightly.
		double importoCedolare = D(codice);
		if(Math.abs(importoCedolare-comodo)>1.0)
			DIA(d.getInf().CONFERMA, "1018", codice, S(codice), comodo);
		
		codice = creaCodiceMod1(quadro, 81, colonna);
		// Row 81 is row 80 minus quadro F row 8 column 1, floored at 0, so 300 − 350 yields 0.
		comodo = importoCedolare - D(quadroF + "008001" + "00000001");
		if(comodo<0)
			comodo = 0;
		inserisciCampo(codice, comodo);
		if(D(codice)!=comodo)
			DIA(d.getInf().CONFERMA, "1018", codice, S(codice), comodo);
		
		codice = creaCodiceMod1(quadro, 82, colonna);
		// Row 82 is quadro F row 3 column 5 minus column 6, plus the row 4 column 4 sum over all
		// modules. It has no floor.
		comodo = D(quadroF + "003005" + "00000001") -
		D(quadroF + "003006" + "00000001") + eccedenzeAnniPrecCedolare;
		inserisciCampo(codice, comodo);
		if(D(codice)!=comodo)
			DIA(d.getInf().CONFERMA, "1018", codice, S(codice), comodo);
		
		codice = creaCodiceMod1(quadro, 83, colonna);
		// Row 83 adds quadro F row 1 columns 5 and 6. Like rows 81 and 82, it is checked exactly
		// at CONFERMA level.
		comodo = D(quadroF + "001005" + "00000001") + D(quadroF + "001006" + "00000001");
		inserisciCampo(codice, comodo);
		if(D(codice)!=comodo)
			DIA(d.getInf().CONFERMA, "1018", codice, S(codice), comodo);
	}

	/**
	 * For each tax line (IRPEF, regional, municipal, separate-taxation advance, substitute tax,
	 * cedolare) it computes a signed balance. It then spreads that balance over columns 2, 3, 6
	 * and 7, or over 6 and 7 only. The surcharge rows also have their column-1 code checked
	 * against the front page.
	 */
	public void liquidaImposte() {
		double comodo = 0;
		String quadroF = getIdQuadro(QuadroContabile.QUADROF);
		String quadroC = getIdQuadro(QuadroContabile.QUADROC);
		DatiFrontespizio frontespizio = new DatiFrontespizio(doc);
		// When the front page's integrativa value is 1, the municipal-advance mismatch is not
		// reported and the whole cedolare-advance block further down is skipped.
		boolean isIntegrativa=(frontespizio.getIntegrativa()==1);
		DatiProspettoSoggetto datiProspetto = (DatiProspettoSoggetto)datiContabili;
		String rigaIrpef = datiProspetto.getRigaImposte(RigaImposte.IRPEF);
		// riga irpef
		long importo = liquidaIRPEF();
		// IRPEF goes through all four columns and the single-column presence check; see
		// controllaRigaImposta.
		controllaRigaImposta(rigaIrpef, importo);
		String rigaAddReg = datiProspetto.getRigaImposte(RigaImposte.ADDREG);
		importo = liquidaAddizionaleRegionaleIRPEF();
		controllaRigaImposta(rigaAddReg, importo);
		String codice_reg_com = frontespizio.getCodiceRegioneAddizionale(soggetto);
		// The region code from the front page must appear in column 1 of the regional surcharge
		// row.
		controllaCodiceAddizionale(rigaAddReg, codice_reg_com);
		String rigaAddCom = datiProspetto.getRigaImposte(RigaImposte.ADDCOM);
		importo = liquidaAddizionaleComunaleIRPEF();
		controllaRigaImposta(rigaAddCom, importo);
		codice_reg_com = frontespizio.getCodiceComuneAddizionale(soggetto);
		controllaCodiceAddizionale(rigaAddCom, codice_reg_com);
		String rigaAccontoTassSep = datiProspetto.getRigaImposte(RigaImposte.ACCONTOTASSSEP);
		// The separate-taxation advance uses only columns 6 and 7. liquidaPLTassSeparata already
		// returns 0 when the total falls outside the band of the column asked for.
		importo = liquidaPLTassSeparata(6);
		controllaImportoInferiore12(rigaAccontoTassSep, 6, importo);
		importo = liquidaPLTassSeparata(7);
		controllaImportoSuperiore12(rigaAccontoTassSep, 7, importo);
		String rigaAccontoAddCom = datiProspetto.getRigaImposte(RigaImposte.ACCONTOADDCOM);
		// Column 7 is the column for amounts above 12, and both the municipal advance and the two
		// cedolare advances are written only there.
		String colTrattenere = Util.formNum(3, 7);
		Util.formNum(3, 6);
		String codice = quadro + rigaAccontoAddCom + colTrattenere + "00000001";
		// liquidaAccontoAddComunaleIRPEF returns 0 for 12 or less, so column 7 gets either 0 or an
		// amount above 12. A mismatch is reported only as WARNING_CONTROLLI.
		comodo = liquidaAccontoAddComunaleIRPEF();
		inserisciCampo(codice, comodo);
		if(D(codice) != comodo && !isIntegrativa)
			DIA(d.getInf().WARNING_CONTROLLI, "1018", codice, S(codice), comodo);
		codice_reg_com = frontespizio.getCodiceComuneAddizionaleAcconto(soggetto);
		controllaCodiceAddizionale(rigaAccontoAddCom, codice_reg_com);
		String rigaImpostaSost = datiProspetto.getRigaImposte(RigaImposte.IMPOSTASOST);
		// The substitute tax comes from quadro C row 4 through DatiLavoroStraordinario over all
		// quadro C modules. The two column checks filter it through tipoImporto.
		importo = new DatiLavoroStraordinario(doc, quadroC, 4, doc.getMaxModulo(quadroC)).
				getImpostaSostitutiva();
		controllaImportoInferiore12(rigaImpostaSost, 6, importo);
		controllaImportoSuperiore12(rigaImpostaSost, 7, importo);
		String rigaCedolare = datiProspetto.getRigaImposte(RigaImposte.CEDOLARE);
		// The cedolare balance is row 81 − 82 − 83, checked across all four columns like IRPEF.
		importo = liquidaCedolareSecca();
		controllaRigaImposta(rigaCedolare, importo);
		String colonna = datiProspetto.getColonnaSoggetto();
		if (!isIntegrativa) {
			double ImpostaCedolare = D("PL081" + colonna +"00000001");
			double PrimaRata=0;
			double SecondaRata=0;
			// Below 52 no advance is computed, and both installments stay 0 and are still written.
			if (ImpostaCedolare>=52) {
				// The ordinary advance is 95% of row 81: 1000 gives 950.
				double AccontoOrdinario=ImpostaCedolare*0.95f;
				// A value of 1 in quadro F row 6 column 5 cancels the advance entirely. Any cap
				// from column 6 then still yields 0.
				if (D(quadroF + "006005" + "00000001")==1)
					AccontoOrdinario=0;
				
				// A quadro F row 6 column 6 value of at least 51 caps the advance. For example,
				// 950 with 600 there becomes 600; 40 there leaves it at 950.
				if (D(quadroF + "006006" + "00000001")>=51)
					AccontoOrdinario=Math.min(AccontoOrdinario,D(quadroF + "006006" + "00000001"));

				// Under 257.52 the whole advance goes into the second installment. Otherwise it is
				// split 40/60, so 950 gives 380 and 570.
				if (AccontoOrdinario<257.52)
					SecondaRata=AccontoOrdinario;
				else {
					PrimaRata = Math.round(AccontoOrdinario*0.40f);
					SecondaRata = Math.round(AccontoOrdinario*0.60f);
				}
			}
			// Rounds the single-installment case too: 52 × 0.95 = 49.4 becomes 49.
			PrimaRata=Math.round(PrimaRata);
			SecondaRata=Math.round(SecondaRata);
			
			String rigaPrimoAccCedolare = datiProspetto.getRigaImposte(RigaImposte.PRIMOACCCEDOLARE);
			codice = quadro + rigaPrimoAccCedolare + colTrattenere + "00000001";
			inserisciCampo(codice, PrimaRata);
			// The installments tolerate a gap of 1 against D(codice), matching the row 80
			// tolerance.
			if(Math.abs(D(codice)-PrimaRata)>1.0)
				DIA(d.getInf().CONFERMA, "1018", codice, S(codice), PrimaRata);
			String rigaSecondoAccCedolare = datiProspetto.getRigaImposte(RigaImposte.SECONDOACCCEDOLARE);
			codice = quadro + rigaSecondoAccCedolare + colTrattenere + "00000001";
			inserisciCampo(codice, SecondaRata);
			if(Math.abs(D(codice)-SecondaRata)>1.0)
				DIA(d.getInf().CONFERMA, "1018", codice, S(codice), SecondaRata);
		}
	}

	private void controllaCodiceAddizionale(String riga, String codice_reg_com) {
		// Uses the PL literal rather than quadro. Column 1 of the row holds the region or
		// municipality code.
		String codice = "PL" + riga + "001" + "00000001";
		// When the row exists in PL, column 1 must equal the front-page code, or DIA 2640 is
		// called. When the row does not exist but its column-1 field does, DIA 2639 is called with
		// the field's value.
		if(doc.esisteQuadroRiga("PL", riga)) {
			inserisciCampo(codice, codice_reg_com);
			if(!S(codice).equals(codice_reg_com))
				DIA(d.getInf().CONFERMA, "2640",codice, S(codice), codice_reg_com);
		} else {
			if(doc.esisteCampo(codice))
				DIA(d.getInf().CONFERMA, "2639",codice, S(codice));
		}
	}

	private void controllaRigaImposta(String rigaImposta, long importoImposta) {
		// Each column gets tipoImporto of the same balance, and the four bands are disjoint, so at
		// most one computed column is non-zero. Example: −5 puts 5 in column 2 and 0 in columns 3,
		// 6 and 7.
		controllaImportoInferiore12(rigaImposta, 2, importoImposta);
		controllaImportoSuperiore12(rigaImposta, 3, importoImposta);
		controllaImportoInferiore12(rigaImposta, 6, importoImposta);
		controllaImportoSuperiore12(rigaImposta, 7, importoImposta);
		// Runs after the four columns are passed to inserisciCampo, so it counts the non-zero
		// values present at that point.
		controllaPresenzaCreditoDebito(rigaImposta);
	}

	private void controllaPresenzaCreditoDebito(String rigaImposta) {
		int contatore = 0;
		if (D(quadro + rigaImposta + Util.formNum(3, 2) + "00000001") != 0) // importo tra -12 e 0
			contatore++;
		if (D(quadro + rigaImposta + Util.formNum(3, 3) + "00000001") != 0) // importo minore di -12
			contatore++;
		if (D(quadro + rigaImposta + Util.formNum(3, 6) + "00000001") != 0) // importo tra 0 e 12
			contatore++;
		if (D(quadro + rigaImposta + Util.formNum(3, 7) + "00000001") != 0) // importo maggiore di 12
			contatore++;
		// Two or more non-zero columns on the same row trigger 2219 at BLOCCANTE_NO_BP, with empty
		// value arguments.
		if (contatore > 1)
			DIA(d.getInf().BLOCCANTE_NO_BP, "2219", quadro + Util.formNum(3, rigaImposta), "", "");
	}

	private void controllaImportoInferiore12(String rigaImposta, int colonnaImposta, long importo) {
		// Used with columns 2 and 6, the small-amount columns. A mismatch gives 1018 at CONFERMA.
		String codice = quadro + rigaImposta + Util.formNum(3, colonnaImposta) + "00000001";
		long comodo = tipoImporto(colonnaImposta,importo);
		inserisciCampo(codice, comodo);
		if (D(codice) != comodo)
			DIA(d.getInf().CONFERMA, "1018", codice, S(codice), comodo);
		// Independent of the computed value, anything above 12 in these columns gives 2217. A
		// value of 12 passes and 12.5 does not.
		if (D(codice) > 12)
			DIA(d.getInf().BLOCCANTE_NO_BP, "2217", codice, S(codice), "");
	}

	/**
	 * Used with columns 3 and 7, the large-amount columns.
	 */
	private void controllaImportoSuperiore12(String rigaImposta, int colonnaImposta, long importo) {
		String codice = quadro + rigaImposta + Util.formNum(3, colonnaImposta) + "00000001";
		long comodo = tipoImporto(colonnaImposta,importo);
		inserisciCampo(codice, comodo);
		if (D(codice) != comodo)
			DIA(d.getInf().CONFERMA, "1018", codice, S(codice), comodo);
		// A non-zero value below 13 here gives 2218, so 12 in column 7 is rejected while 0 and 13
		// pass.
		if (D(codice) > 0 && D(codice) < 13)
			DIA(d.getInf().BLOCCANTE_NO_BP, "2218", codice, S(codice), "");
	}

	private long liquidaIRPEF(int col) {
		// Returns only the part of the IRPEF balance that belongs in column col, as chosen by
		// tipoImporto.
		long importo = liquidaIRPEF();
		return tipoImporto(col, importo);
	}

	private long liquidaIRPEF() {
		String colonna = ((DatiProspettoSoggetto)datiContabili).getColonnaSoggetto();
		// The balance is row 60 − 61 − 62 + 63 + 64 − 67 + 68 of this column. Its sign picks the
		// columns in tipoImporto. Example: 5000 − 3000 − 2100 gives −100, which goes to column 3
		// as 100.
		return (L("PL060" + colonna + "00000001") - L("PL061" + colonna + "00000001") -
				L("PL062" + colonna + "00000001") + L("PL063" + colonna + "00000001") +
				L("PL064" + colonna + "00000001") - L("PL067" + colonna + "00000001") +
				L("PL068" + colonna + "00000001"));
	}

	private long liquidaCedolareSecca(int col) {
		// Column-specific variant of the cedolare balance, filtered through tipoImporto.
		long importo = liquidaCedolareSecca();
		return tipoImporto(col, importo);
	}

	private long liquidaCedolareSecca() {
		String colonna = ((DatiProspettoSoggetto)datiContabili).getColonnaSoggetto();
		// The cedolare balance is row 81 minus rows 82 and 83, the rows liquidaCedolare fills.
		return (L("PL081" + colonna + "00000001") - L("PL082" + colonna + "00000001") -
				L("PL083" + colonna + "00000001"));
	}
	
	private long tipoImporto(int col, long importo) {
		// Column 2 takes balances from −12 to −1 as their absolute value.
		if (col == 2) {
			return importo < 0 && importo >= -12 ? Math.abs(importo) : 0;
		}
		else if (col == 3) {
			// Column 3 takes balances below −12, so −40 yields 40 here and 0 in every other
			// column.
			return importo < -12 ? Math.abs(importo) : 0;
		}
		else if (col == 6) {
			// Column 6 takes 0 to 12. A zero balance therefore yields 0 in all four columns.
			return importo >= 0 && importo <= 12 ? Math.abs(importo) : 0;
		}
		else if (col == 7) {
			// Column 7 takes balances above 12. Any column number other than 2, 3, 6 or 7 gets 0.
			return importo > 12 ? Math.abs(importo) : 0;
		}
		else
			return 0;
	}

	private long liquidaAddizionaleRegionaleIRPEF(int col) {
		// Column-specific variant of the regional balance, filtered through tipoImporto.
		long importo = liquidaAddizionaleRegionaleIRPEF();
		return tipoImporto(col, importo);
	}

	private long liquidaAddizionaleRegionaleIRPEF() {
		String colonna = ((DatiProspettoSoggetto)datiContabili).getColonnaSoggetto();
		// The regional surcharge balance is row 72 minus rows 73 and 74.
		return (L("PL072" + colonna + "00000001") - L("PL073" + colonna + "00000001") -
				L("PL074" + colonna + "00000001"));
	}

	private long liquidaAddizionaleComunaleIRPEF() {
		String colonna = ((DatiProspettoSoggetto)datiContabili).getColonnaSoggetto();
		// The municipal surcharge balance is row 75 minus rows 76 and 77.
		return (L("PL075" + colonna + "00000001") - L("PL076" + colonna + "00000001") -
				L("PL077" + colonna + "00000001"));
	}

	private long liquidaAddizionaleComunaleIRPEF(int col) {
		// Column-specific variant of the municipal balance, filtered through tipoImporto.
		long importo = liquidaAddizionaleComunaleIRPEF();
		return tipoImporto(col, importo);
	}

	private long liquidaPLTassSeparata(int col) {
		// Works out a 20% advance over all quadro D modules from rows 6 and 7 that exist and have
		// column 7 equal to 0. The rounded total is returned only if it lies in col's band.
		double comodo = 0;
		double accontoDovuto = 0;
		String quadroD = getIdQuadro(QuadroContabile.QUADROD);
		int numMaxMod = doc.getMaxModulo(quadroD);
		for (int indmod = 1; indmod <= numMaxMod; indmod++) {
			String mioModello = Util.formNum(8, indmod);
			if (doc.dich.esisteQuadroRigaModello(quadroD + "006" + mioModello) &&
				D(quadroD + "006007" + mioModello) == 0) {
				comodo = 0;
				double reddito = D(quadroD + "006004" + mioModello);
				boolean tassazioneSep = false;
				// Row 6 counts as separately taxed for column-1 codes 1–9 and 11–15, or for code
				// 10 when column 2 is 0. Any other code leaves comodo at 0.
				if ( campoNelIntervallo(quadroD + "006001" + mioModello, "1-9,11-15,") )
					tassazioneSep = true;
				if ( D(quadroD + "006001" + mioModello) == 10 && 
					D(quadroD + "006002" + mioModello) == 0 )
					tassazioneSep = true;
				if (tassazioneSep) {
					// Codes 8 and 9 are cut by 25% and 15% before column 6 is subtracted; the
					// other codes only lose column 6. Example: code 8, income 10000, column 6 1000
					// gives 10000 − 2500 − 1000 = 6500, and an advance of about 1300.
					if ( campoNelIntervallo(quadroD + "006001" + mioModello, "1,2,3,4,5,6,7,10,11,12,13,14,15,") )
						comodo = reddito - D(quadroD + "006006" + mioModello);
					else if ( D(quadroD + "006001" + mioModello) == 8 )
						comodo = reddito - reddito*.25f - D(quadroD + "006006" + mioModello);
					else if ( D(quadroD + "006001" + mioModello) == 9)
						comodo = reddito - reddito*.15f - D(quadroD + "006006" + mioModello);
				}
				// Floored before the 20% is applied, so a column 6 larger than the income adds
				// nothing.
				if (comodo < 0)
					comodo = 0;
				comodo = comodo * .2f;
				accontoDovuto = accontoDovuto + comodo;
			}
			if (doc.dich.esisteQuadroRigaModello(quadroD + "007" + mioModello) &&
				D(quadroD + "007007" + mioModello) == 0) {
				comodo = 0;
				double reddito = D(quadroD + "007004" + mioModello);
				boolean tassazioneSep = false;
				// Row 7 qualifies for codes 1–8 only when column 2 is 0. Its column 4 is taken at
				// 20% in full, with no deduction and no floor.
				if ( campoNelIntervallo(quadroD + "007001" + mioModello, "1-8,") )
					if (D(quadroD + "007002" + mioModello) == 0)
						tassazioneSep = true;
				if (tassazioneSep) {
					accontoDovuto = accontoDovuto + reddito * .2;
				}
			}
		}
		// Rounding happens once on the total, not per row. A total of 12.4 becomes 12 and goes to
		// column 6.
		long longAccontoDovuto = Math.round(accontoDovuto);
		if (col == 6) {
			return longAccontoDovuto >= 0 && longAccontoDovuto <= 12 ? longAccontoDovuto : 0;
		}
		else if (col == 7) {
			return longAccontoDovuto > 12 ? longAccontoDovuto : 0;
		}
		else
			return 0;
	}
	
	private long liquidaAccontoAddComunaleIRPEF() {
		long comodo = 0;
		String colonna = ((DatiProspettoSoggetto)datiContabili).getColonnaSoggetto();
		comodo = L("PL078" + colonna + "00000001") - L("PL079" + colonna + "00000001");
		// Row 78 minus row 79. Any result of 12 or less, negatives included, returns 0.
		return comodo <= 12 ? 0 : comodo;
	}
	
	private boolean campoNelIntervallo(String codice, String range) {
		// Long.parseLong throws NumberFormatException when the returned text is null, empty or not
		// a plain integer. The range string uses comma-separated values and dash intervals, such
		// as 1-9,11-15,.
		return Util.isInside(Long.parseLong(doc.dich.prendiValoreCampo(codice)), range);
	}
	
	public void liquidaImposteCompensazione() {
		long saldoContabileProprio = 0;
		long saldoContabileAltroConiuge = 0;
		// Both persons' balances are computed with fresh DatiProspettoSoggetto objects on this
		// quadro. isSoggettoDichiarante then decides which one is this person's own.
		long saldoContabileDichiarante = new DatiProspettoSoggetto(doc, Soggetto.DIC, quadro).
				calcolaSaldoContabile(true);
		long saldoContabileConiuge = new DatiProspettoSoggetto(doc, Soggetto.CON, quadro).
				calcolaSaldoContabile(true);
		String quadroI = getIdQuadro(QuadroContabile.QUADROI);
		String quadroF = getIdQuadro(QuadroContabile.QUADROF);
		String colCompensazione = Util.formNum(3, 4);
		String colCredito = Util.formNum(3, 3);
		String colRimborsare = Util.formNum(3, 5);
		if (isSoggettoDichiarante()) {
			saldoContabileProprio = saldoContabileDichiarante;
			saldoContabileAltroConiuge = saldoContabileConiuge;
		}
		else {
			saldoContabileProprio = saldoContabileConiuge;
			saldoContabileAltroConiuge = saldoContabileDichiarante;
		}
		long creditoICI = 0;
		long debitoConiuge = 0;
		// A negative own balance counts as 0. The other person's negative balance becomes
		// debitoConiuge and reduces the credit. Example: own 800 and other −300 give 500.
		if (saldoContabileProprio < 0)
			saldoContabileProprio = 0;
		if(saldoContabileAltroConiuge < 0)
			debitoConiuge = Math.abs(saldoContabileAltroConiuge);
		else
			debitoConiuge = 0;
		// parametro dal quadro I
		if (doc.esisteQuadro(quadroI)) {
			creditoICI = saldoContabileProprio - debitoConiuge;
			if(creditoICI < 0)
				creditoICI = 0;
			if (D(quadroI + "001002" + "00000001") != 1 &&
					D(quadroI + "001001" + "00000001") > 0)
				creditoICI = Math.min(creditoICI, L(quadroI + "001001" + "00000001"));
		}
		// Credit already used on the four lines, read from quadro F row 10 columns 1 to 4, is
		// taken off and the remainder is floored at 0.
		long tot_credito_utilizzato = L(quadroF + "010001" + "00000001") +
			L(quadroF + "010002" + "00000001") + L(quadroF + "010003" + "00000001") +
			L(quadroF + "010004" + "00000001");
		long credito_ici_da_imputare = creditoICI -	tot_credito_utilizzato;
		if(credito_ici_da_imputare < 0)
			credito_ici_da_imputare = 0;
		long credito, calcolato, incremento_credito_1, incremento_credito_2, incremento_credito_3,
			incremento_credito_4, credito_residuo_1, credito_residuo_2, credito_residuo_3;
		String codice, riga;
		DatiProspettoSoggetto datiProspetto = (DatiProspettoSoggetto)datiContabili;
		riga = datiProspetto.getRigaImposte(RigaImposte.IRPEF);
		// Room on this line is credit column 3 minus quadro F row 9 column 1 and row 10 column 1.
		// A negative result calls 2216 and is treated as 0.
		credito = L(quadro + riga + colCredito + "00000001");
		calcolato = credito - L(quadroF + "009001" + "00000001") - L(quadroF + "010001" + "00000001");
		if(calcolato < 0){
			DIA(d.getInf().CONFERMA, "2216", quadro + riga, "", "");
			calcolato = 0;
		}
		// The line takes the smaller of its room and the remaining credit. Example: credit 1000,
		// F9 200, F10 100 gives room 700; with 900 available, 700 is used and 200 carries to the
		// next line.
		incremento_credito_1 = Math.min(calcolato, credito_ici_da_imputare);
		credito_residuo_1 = credito_ici_da_imputare - incremento_credito_1;
		codice = quadro + riga + colCompensazione + "00000001";
		// Column 4 is the quadro F row 10 amount plus the increment, 100 + 700 = 800 in the
		// example.
		calcolato = L(quadroF + "010001" + "00000001") + incremento_credito_1;
		inserisciCampo(codice, calcolato);
		if(D(codice) != calcolato)
			DIA(d.getInf().CONFERMA, "1018", codice, S(codice), calcolato);
		// Column 5 is credit minus column 4 as it stands after insertion: 1000 − 800 = 200.
		calcolato = credito - L(quadro + riga + colCompensazione + "00000001");
		codice = quadro + riga + colRimborsare + "00000001";
		inserisciCampo(codice, calcolato);
		if(L(codice) != calcolato)
			DIA(d.getInf().CONFERMA, "1018", codice, S(codice), calcolato);
		riga = datiProspetto.getRigaImposte(RigaImposte.ADDREG);
		credito = L(quadro + riga + colCredito + "00000001");
		calcolato = credito - L(quadroF + "009002" + "00000001") - L(quadroF + "010002" + "00000001");
		if(calcolato < 0){
			DIA(d.getInf().CONFERMA, "2216", quadro + riga, "", "");
			calcolato = 0;
		}
		// The regional line draws only on what the IRPEF line left over. The rules are otherwise
		// the same as for IRPEF.
		incremento_credito_2 = Math.min(calcolato, credito_residuo_1);
		credito_residuo_2 = credito_residuo_1 - incremento_credito_2;
		codice = quadro + riga + colCompensazione + "00000001";
		calcolato = L(quadroF + "010002" + "00000001") + incremento_credito_2;
		inserisciCampo(codice, calcolato);
		if(D(codice) != calcolato)
			DIA(d.getInf().CONFERMA, "1018", codice, S(codice), calcolato);
		calcolato = credito - L(quadro + riga + colCompensazione + "00000001");
		codice = quadro + riga + colRimborsare + "00000001";
		inserisciCampo(codice, calcolato);
		if(L(codice) != calcolato)
			DIA(d.getInf().CONFERMA, "1018", codice, S(codice), calcolato);
		riga = datiProspetto.getRigaImposte(RigaImposte.ADDCOM);
		credito = L(quadro + riga + colCredito + "00000001");
		calcolato = credito - L(quadroF + "009003" + "00000001") - L(quadroF + "010003" + "00000001");
		if(calcolato < 0){
			DIA(d.getInf().CONFERMA, "2216", quadro + riga, "", "");
			calcolato = 0;
		}
		// The municipal line draws on what is left after the IRPEF and regional lines.
		incremento_credito_3 = Math.min(calcolato, credito_residuo_2);
		credito_residuo_3 = credito_residuo_2 - incremento_credito_3;
		codice = quadro + riga + colCompensazione + "00000001";
		calcolato = L(quadroF + "010003" + "00000001") + incremento_credito_3;
		inserisciCampo(codice, calcolato);
		if(D(codice) != calcolato)
			DIA(d.getInf().CONFERMA, "1018", codice, S(codice), calcolato);
		calcolato = credito - L(quadro + riga + colCompensazione + "00000001");
		codice = quadro + riga + colRimborsare + "00000001";
		inserisciCampo(codice, calcolato);
		if(L(codice) != calcolato)
			DIA(d.getInf().CONFERMA, "1018", codice, S(codice), calcolato);
		riga = datiProspetto.getRigaImposte(RigaImposte.CEDOLARE);
		credito = L(quadro + riga + colCredito + "00000001");
		calcolato = credito - L(quadroF + "009004" + "00000001") - L(quadroF + "010004" + "00000001");
		if(calcolato < 0){
			DIA(d.getInf().CONFERMA, "2216", quadro + riga, "", "");
			calcolato = 0;
		}
		// The last line. Its leftover is not computed, so any credit remaining after the cedolare
		// line is not carried anywhere.
		incremento_credito_4 = Math.min(calcolato, credito_residuo_3);
		codice = quadro + riga + colCompensazione + "00000001";
		calcolato = L(quadroF + "010004" + "00000001") + incremento_credito_4;
		inserisciCampo(codice, calcolato);
		if(D(codice) != calcolato)
			DIA(d.getInf().CONFERMA, "1018", codice, S(codice), calcolato);
		calcolato = credito - L(quadro + riga + colCompensazione + "00000001");
		codice = quadro + riga + colRimborsare + "00000001";
		inserisciCampo(codice, calcolato);
		if(L(codice) != calcolato)
			DIA(d.getInf().CONFERMA, "1018", codice, S(codice), calcolato);
	}

	public void liquidaFondiariNonImp() {
		// Row 147 adds non-taxable dominical and agrarian land income, non-let building income,
		// and quadro D row 4 column 4 where column 3 is 8. The tolerance grows with the number of
		// land and building rows involved.
		int numTerreni = 0;
		int numFabbricati = 0;
		double redditiQuadroD = 0;
		String quadroFab = getIdQuadro(QuadroContabile.QUADROB);
		String quadroTerr = getIdQuadro(QuadroContabile.QUADROA);
		String quadroD = getIdQuadro(QuadroContabile.QUADROD);
		// Both sections are run here, before their totals are read for row 147.
		DatiTerreni datiTerreni = new DatiTerreni730(doc, quadroTerr);
		datiTerreni.liquidaSezioneTerreni();
		DatiFabbricati datiFabbricati = new DatiFabbricati730(doc, quadroFab);
		datiFabbricati.liquidaSezioneFabbricati();
		long numMaxMod = doc.getMaxModulo(quadroTerr);
		// Counts land rows 1 to 6 per module that exist and have no column 8 field.
		for (int indmod = 1; indmod <= numMaxMod; indmod++) {
			String mioModello = Util.formNum(8, indmod);
			for (int indriga = 1; indriga <= 6; indriga++) {
				String miaRiga = Util.formNum(3, indriga);
				if (doc.esisteQuadroRigaModello(quadroTerr, miaRiga, mioModello)) {
					if (!doc.esisteCampo(quadroTerr + miaRiga + "008" + mioModello) )
						numTerreni++;
				}
			}
		}
		numMaxMod = doc.getMaxModulo(quadroFab);
		// Same count for building rows 1 to 7.
		for (int indmod = 1; indmod <= numMaxMod; indmod++) {
			String mioModello = Util.formNum(8, indmod);
			for (int indriga = 1; indriga <= 7; indriga++) {
				String miaRiga = Util.formNum(3, indriga);
				if (doc.esisteQuadroRigaModello(quadroFab, miaRiga, mioModello)) {
					if (!doc.esisteCampo(quadroFab + miaRiga + "008" + mioModello) )
						numFabbricati++;
				}
			}
		}
		numMaxMod = doc.getMaxModulo(quadroD);
		// Only row 4 of each quadro D module is examined, and only when its column 3 equals 8.
		for (int indmod = 1; indmod <= numMaxMod; indmod++) {
			String mioModello = Util.formNum(8, indmod);
			String riga = "004";
			if (D(quadroD + riga + "003" + mioModello) == 8)
				redditiQuadroD = redditiQuadroD + D(quadroD + riga + "004" + mioModello);
		}
		// One is added when any row was counted, and the result is then capped at 25 for land and
		// 20 for buildings. For example, 3 land rows and no buildings allow a gap of 4.
		if (numTerreni > 0)
			numTerreni++;
		numTerreni = Math.min(numTerreni, 25);
		if (numFabbricati > 0)
			numFabbricati++;
		numFabbricati = Math.min(numFabbricati, 20);
		DatiProspettoSoggetto datiProspetto = (DatiProspettoSoggetto)datiContabili;
		String colonna = datiProspetto.getColonnaSoggetto();
		String codice = "PL147" + colonna + "00000001";
		double calcolato = datiTerreni.getTotaleRedditoDominicaleNonImponibile() +
				datiTerreni.getTotaleRedditoAgrarioNonImponibile() +
				datiFabbricati.getTotaleRedditoImmobiliNonLocati() +
				redditiQuadroD;
		inserisciCampo(codice, calcolato);
		if (Math.abs(D(codice) - calcolato) > numTerreni + numFabbricati)
			DIA(d.getInf().CONFERMA, "1018", codice, S(codice), calcolato);
	}
	
	@Override
	protected void liquidaAttivitaSportive() {
		String colonna = ((DatiProspettoSoggetto)datiContabili).getColonnaSoggetto();
		String codice = quadro + Util.formNum(3, 15) + colonna;
		String quadroD = getIdQuadro(QuadroContabile.QUADROD);
		long comodo = new DatiAttivitaSportive(doc).calcCompensiAssoggettatiRitenuta(quadroD);
		inserisciCampo(codice + "00000001", comodo);
		if (L(codice + "00000001") != comodo)
			DIA(d.getInf().CONFERMA, "1018", codice, S(codice + "00000001"), comodo);
	}
	
	@Override
	protected void liquidaDetrazioniOneri_Sezione_III_IV() {
		long comodo = calcolaRigo29();
		String quadroE = getIdQuadro(QuadroContabile.QUADROE);
		DatiProspettoSoggetto datiProspetto = (DatiProspettoSoggetto)datiContabili;
		String colonna = datiProspetto.getColonnaSoggetto();
		//	Rigo 29
		String codice = creaCodiceQuadroMod1(29, datiProspetto.getNumColonna());
		inserisciCampo(codice, comodo);
		if (Math.abs(L(codice) - comodo) >
				varGlob.ricavaImporto("tolleranzapl019" + colonna)) {
			DIA(d.getInf().CONFERMA, "1018", codice, S(codice), comodo);
		}
		int numMaxMod = doc.getMaxModulo(quadroE);
		long totSpeseArredo = 0;
		long totSpeseClasseEnergetica = 0;
		long tolleranzaSpeseArredo = 0;
		long tolleranzaSpeseClasseEnergetica = 0;
		for (int indmod = 1; indmod <= numMaxMod; indmod++) {
			String mioModello = Util.formNum(8, indmod);
			// Per module, row 57 columns 2 and 4 are each capped at 10000 and cut to a tenth by
			// integer division, so 3455 becomes 345. Each non-zero amount adds one unit of
			// tolerance.
			comodo = Math.min(L(creaCodice(quadroE, 57, 2, mioModello)),10000);
			if (comodo > 0)
				tolleranzaSpeseArredo ++;
			comodo = Math.round(comodo / 10);
			totSpeseArredo += comodo;
			comodo = Math.min(L(creaCodice(quadroE, 57, 4, mioModello)),10000);
			if (comodo > 0)
				tolleranzaSpeseArredo ++;
			comodo = Math.round(comodo / 10);
			totSpeseArredo += comodo;
			// Row 59 column 2 is cut to a tenth with no cap, and likewise adds one unit of
			// tolerance when positive.
			comodo = L(creaCodice(quadroE, 59, 2, mioModello));
			if (comodo > 0)
				tolleranzaSpeseClasseEnergetica ++;
			comodo = Math.round(comodo / 10);
			totSpeseClasseEnergetica += comodo;
		}
		// tolleranza sull'arredo
		if (totSpeseArredo > 0)
			tolleranzaSpeseArredo ++;
		//	Rigo 30
		comodo = Math.round(totSpeseArredo * .5);
		codice = creaCodiceQuadroMod1(30, datiProspetto.getNumColonna());
		inserisciCampo(codice, comodo);
		if (Math.abs(L(codice) - comodo) > tolleranzaSpeseArredo)
			DIA(d.getInf().CONFERMA, "1018", codice, S(codice), comodo);
		//	Rigo 32 
		comodo = Math.min(L(creaCodiceMod1(quadroE, 58, 2)),16000);
		comodo = Math.round(comodo / 10);
		comodo = Math.round(comodo * .5);
		codice = creaCodiceQuadroMod1(32, datiProspetto.getNumColonna());
		inserisciCampo(codice, comodo);
		if (Math.abs(D(codice) - comodo) > 2)
			DIA(d.getInf().CONFERMA, "1018", codice, S(codice), comodo);
		//	Rigo 33 
		if (totSpeseClasseEnergetica > 0)
			tolleranzaSpeseClasseEnergetica ++;
		// Row 33 is half the row 59 total, with one unit of tolerance per positive amount plus
		// one.
		comodo = Math.round(totSpeseClasseEnergetica * .5);
		codice = creaCodiceQuadroMod1(33, datiProspetto.getNumColonna());
		inserisciCampo(codice, comodo);
		if (Math.abs(D(codice) - comodo) > tolleranzaSpeseClasseEnergetica)
			DIA(d.getInf().CONFERMA, "1018", codice, S(codice), comodo);
		//	Rigo 31
		SezioneSpeseRiqualificazioneEnergetica sezioneSpeseRiqEnerg = new
				SezioneSpeseRiqualificazioneEnergetica(d, doc, quadroE, numMaxMod, 61, true);
		sezioneSpeseRiqEnerg.liquida();
		// Installment slots 0 and 1 both go at 55%, and slots 2, 3 and 4 at 65%, 70% and 75%. Each
		// product is rounded separately before summing.
		int totDetraz55 = Math.round((sezioneSpeseRiqEnerg.getImportoRata()[0] + sezioneSpeseRiqEnerg.getImportoRata()[1]) * .55f);
		int totDetraz65 = Math.round(sezioneSpeseRiqEnerg.getImportoRata()[2] * .65f);
		int totDetraz70 = Math.round(sezioneSpeseRiqEnerg.getImportoRata()[3] * .70f);
		int totDetraz75 = Math.round(sezioneSpeseRiqEnerg.getImportoRata()[4] * .75f);
		int totaleDetrazRiqualificazione = totDetraz55 + totDetraz65 + totDetraz70 + totDetraz75;
		codice = creaCodiceQuadroMod1(31, datiProspetto.getNumColonna());
		// The tolerance starts at 4. It becomes 6 if module 2 row 61 column 1 is positive and 9 if
		// module 3's is; module 3 wins when both are.
		int toll = 4;
		if(L(creaCodice(quadroE, 61, 1, 2)) > 0)
			toll = 6;
		if(L(creaCodice(quadroE, 61, 1, 3)) > 0)
			toll = 9;
		inserisciCampo(codice, totaleDetrazRiqualificazione);
		if(Math.abs(totaleDetrazRiqualificazione - L(codice)) > toll)
			DIA(d.getInf().CONFERMA, "1018", codice, S(codice), totaleDetrazRiqualificazione);
	}
	
	private long calcolaRigo29() {
		// Sorts the installments of quadro E rows 41 to 43 into rate buckets by column 1 (anno)
		// and column 2 (casella). It returns each bucket times its rate, rounded separately.
		long detraz36 = 0;
		long detraz50 = 0;
		long detraz65 = 0;
		long detraz70 = 0;
		long detraz75 = 0;
		long detraz80 = 0;
		long detraz85 = 0;
		int tolleranzaDetrazioni = 0;
		long rataSpettante;
		String quadroE = getIdQuadro(QuadroContabile.QUADROE);
		int numMaxMod = doc.getMaxModulo(quadroE);
		for (int indmod = 1; indmod <= numMaxMod; indmod++) {
			String modello = Util.formNum(8, indmod);
			for (int indriga = 41; indriga <= 43; indriga++) {
				// The installment is column 9 divided by 10 and rounded, so 1234 gives 123. Every
				// positive installment adds one to the tolerance, even if no bucket takes it.
				rataSpettante = Math.round(D(creaCodice(quadroE, indriga, 9, modello)) / 10f);
				if(rataSpettante > 0)
					tolleranzaDetrazioni++;
				int anno = I(creaCodice(quadroE, indriga, 1, modello));
				int casellaAntisismico = I(creaCodice(quadroE, indriga, 2, modello));
				// Rows before 2012 always go to 36%. For 2012 the casella value picks 36% or 50%,
				// and any other casella adds nothing.
				if(anno < 2012) {
					detraz36 += rataSpettante;
				}
				else if(anno == 2012) {
					if(casellaAntisismico == 2) {
						detraz36 += rataSpettante;
					}
					else if(casellaAntisismico == 3) {
						detraz50 += rataSpettante;
					}} else if (anno > 2012 && anno < 2017) {
					if(casellaAntisismico == 4) {
						detraz65 += rataSpettante;
					}
					else if(casellaAntisismico == 0) {
						detraz50 += rataSpettante;
					}
					}
				else if(anno == 2017) {
					// For 2017, casella 0 still uses the tenth, while caselle 5 to 11 use a fifth.
					// Example: column 9 of 10000 with casella 6 puts 2000 in the 70% bucket, which
					// adds 1400.
					long rataSpettante5 = Math.round(D(creaCodice(quadroE, indriga, 9, modello)) / 5f);
					switch (casellaAntisismico) {
					case 0: detraz50 += rataSpettante;
					break;
					case 5: detraz50 += rataSpettante5;
					break;
					case 6: detraz70 += rataSpettante5;
					break;
					case 7: detraz80 += rataSpettante5;
					break;
					case 8:
					case 10: detraz75 += rataSpettante5;
					break;
					case 9:
					case 11: detraz85 += rataSpettante5;
					default:
						break;
					}
				}
			}
		}
		String colonna = ((DatiProspettoSoggetto)datiContabili).getColonnaSoggetto();
		// The tolerance is stored under tolleranzapl019 plus the column code.
		// liquidaDetrazioniOneri_Sezione_III_IV reads it back for row 29.
		varGlob.scriviImporto("tolleranzapl019" + colonna, tolleranzaDetrazioni);
		// Each bucket is rounded on its own: 123 at 36% gives 44 and 200 at 50% gives 100,
		// returning 144.
		return Math.round(detraz36 * 0.36) + Math.round(detraz50 * 0.50) + 
				Math.round(detraz65 * 0.65) + Math.round(detraz70 * 0.70) +
				Math.round(detraz75 * 0.75) + Math.round(detraz80 * 0.80) +
				Math.round(detraz85 * 0.85);
	}
	
	@Override
	protected void liquidaCanoniNonPercepiti() {
		// Row 57 copies quadro G row 2 column 1 of module 1. Any mismatch gives 1017 at
		// BLOCCANTE_NO_BP.
		String quadroG = getIdQuadro(QuadroContabile.QUADROG);
		String colonna = ((DatiProspettoSoggetto)datiContabili).getColonnaSoggetto();
		String codice = quadro + Util.formNum(3, 57) + colonna + "00000001";
		double calcolato = D(quadroG + "002001" + "00000001");
		inserisciCampo(codice, calcolato);
		if(D(codice) != calcolato)
			DIA(d.getInf().BLOCCANTE_NO_BP, "1017", codice, S(codice), calcolato);
	}
	
	@Override
	protected void liquidaCreditoImpostaEstero(double[] aliquote) {
		double comodo = 0;
		double tolleranza = 0;
		double totaleCredito = 0;
		int numMaxMod = 1;
		String quadroG = getIdQuadro(QuadroContabile.QUADROG);
		double totImpostaEstera = 0;
		String colonna = ((DatiProspettoSoggetto)datiContabili).getColonnaSoggetto();
		String quadroCrediti;
		// Column 001 reads table XR; any other column reads YR.
		if(colonna.equals("001"))
			quadroCrediti = "XR";
		else
			quadroCrediti = "YR";
		numMaxMod = doc.getMaxModulo(quadroG);
		// redditi prodotti all'estero
		if (d.getInf().ASSISTENZA) {
			Sezione sezione = new SezioneRedditiEsteri(d, doc, quadroG, numMaxMod, 4, 4,
					"73018_SezioneRedditiEsteri",
 					D(quadro + Util.formNum(3, 11) + colonna + "00000001"),
					D(quadro + Util.formNum(3, 16) + colonna + "00000001"),
					D(quadro + Util.formNum(3, 50) + colonna + "00000001"), aliquote);
			sezione.liquida();
		}
		// Adds quadro G row 4 column 4 over every module as the foreign-tax ceiling used at the
		// end.
		for(int indmod = 1; indmod <= numMaxMod; indmod++) {
			String mioModello = Util.formNum(8, indmod);
			if(doc.dich.esisteQuadroRigaModello(quadroG, "004", mioModello))
				tolleranza++;
			totImpostaEstera += D(quadroG + "004004" + mioModello);
		}
		// All 99 table rows are scanned, and empty rows contribute 0. Example: column 2 300,
		// column 3 500, column 4 150 gives min(300, 350) = 300 added to the total, and 450 into
		// column 6.
		for(int indriga = 1; indriga <= 99; indriga++) {
			String riga = Util.formNum(3, indriga);
			comodo = D(quadroCrediti + riga + "003" + "00000001") - D(quadroCrediti + riga + "004" + "00000001");
			if(comodo < 0)
				comodo = 0;
			// si è ottenuto il minimo tra il residuo dopo la decurtazione delle ritenute e limTassaz
			comodo = Math.min(D(quadroCrediti + riga + "002" + "00000001"), comodo);
			// si è sommato a questo il valore delle ritenute per poter ottenere limite
			totaleCredito += comodo;
			inserisciCampo(quadroCrediti + riga + "006" + "00000001", comodo + D(quadroCrediti + riga + "004" + "00000001"));
		}
		String codice = quadro + Util.formNum(3, 53) + colonna + "00000001";
		inserisciCampo(codice, totaleCredito);
		if ((Math.abs(D(codice) - totaleCredito) > (tolleranza + 1)))
			DIA(d.getInf().CONFERMA, "1018", codice, S(codice), totaleCredito);
		// Compared against D(codice) rather than the computed total, and reported at
		// BLOCCANTE_NO_BP with code 1027.
		if (D(codice) > (totImpostaEstera + 1))
			DIA(d.getInf().BLOCCANTE_NO_BP, "1027", codice, S(codice), totImpostaEstera);
	}

	@Override
	protected void liquidaRitenute() {
		DatiProspettoSoggetto datiProspetto = (DatiProspettoSoggetto)datiContabili;
		String colonna = datiProspetto.getColonnaSoggetto();
		String codice = quadro + Util.formNum(3, 59) + colonna;
		int numMaxMod = 0;
		String quadroC = getIdQuadro(QuadroContabile.QUADROC);
		String quadroD = getIdQuadro(QuadroContabile.QUADROD);
		String quadroF = getIdQuadro(QuadroContabile.QUADROF);
		numMaxMod = doc.getMaxModulo(quadroD);
		// The module count comes from Util.aggRc on the quadro D and quadro F counts, and the same
		// loop index serves both quadri.
		numMaxMod = Util.aggRc(numMaxMod, doc.getMaxModulo(quadroF));
		String modello;
		// The starting value is the advance withholding on sports compensation from quadro D.
		double ritenute = new DatiAttivitaSportive(doc).calcRitenuteATitoloAcconto(quadroD);
		for (int indmod = 1; indmod <= numMaxMod; indmod++) {
			modello = Util.formNum(8, indmod);
			String
			riga;
			// Per module, quadro D rows 1 to 3 column 4 always count. Row 4 column 6 counts unless
			// row 4 column 3 is 7.
			for(int indriga = 1; indriga <= 3; indriga++) {
				riga = Util.formNum(3, indriga);
				ritenute += D(quadroD + riga + "004" + modello);
			}
			if(D(quadroD + "004003" + modello) != 7)
				ritenute += D(quadroD + "004006" + modello);
			ritenute += D(quadroD + "005004" + modello);
			// Rows 6 and 7 add their column 7 only when their column 2 is 1, which is the opposite
			// of the column-7 test in liquidaPLTassSeparata.
			if(D(quadroD + "006002" + modello) == 1)
				ritenute += D(quadroD + "006007" + modello);
			if(D(quadroD + "007002" + modello) == 1)
				ritenute += D(quadroD + "007007" + modello);
			ritenute += D(quadroF + "013002" + modello);
			ritenute += D(quadroF + "002002" + modello);
		}
		// Quadro F row 2 column 7 counts only when lsuConcorre says so for this person's income
		// total.
		if (new DatiLavoroDipAssimilati(doc).lsuConcorre(datiProspetto.calcSommaRedditi(), quadroC))
			ritenute += D(quadroF + "002007" + "00000001");
		ritenute += D(quadroC + "009001" + "00000001");
		ritenute += new DatiLavoroStraordinario(doc, quadroC, 4, doc.getMaxModulo(quadroC)).getEccedenzaImpostaSostitutiva();
		// If the cedolare total is below quadro F row 8 column 1, the shortfall's absolute value
		// is added. For example, a total of 200 against 350 adds 150.
		long ritenuteCedolare = datiProspetto.calcolaTotaleCedolare(quadro) -
		L(quadroF + "008001" + "00000001");
		if (ritenuteCedolare < 0)
			ritenute += Math.abs(ritenuteCedolare);
		inserisciCampo(codice + "00000001", ritenute);
		if(Math.abs(D(codice + "00000001") - ritenute) > 1)
			DIA(d.getInf().CONFERMA, "1018", codice, S(codice + "00000001"),
					ritenute);
	}
	
	private void liquidaCreditiEsteri() {
		// Runs the three foreign-credit checks in sequence, all against PL row 145 for the
		// declarant or 146 otherwise.
		liquidaCreditiEsteriAnno();
		liquidaCreditiEsteriStato();
		liquidaCreditiEsteriTotale();
	}
	
	private void liquidaCreditiEsteriAnno() {
		// Matches PL row 145 or 146 across all PL modules with the XR or YR table by column 1. A
		// matched row must have PL column 2 within table column 5 of table column 6.
		int numMaxMod=1;
		String rigoDic;
		String quadroCrediti;
		if (isSoggettoDichiarante()) {
			rigoDic="145";
			quadroCrediti= "XR";
		}
		else {
			rigoDic="146";
			quadroCrediti= "YR";
		}
		numMaxMod = doc.getMaxModulo("PL");
		// The table is scanned only when its first row has a non-zero column 1. Otherwise only the
		// reverse check below runs.
		if (D(quadroCrediti + "001001" + mod1) != 0) { 
	    	for(int indriga = 1; indriga <= 99; indriga++) {
	    		String riga = Util.formNum(3, indriga);
	    		boolean trovato=false;
	    		if (D(quadroCrediti+riga+"001"+mod1) != 0) { 
	        		for (int indmod = 1; indmod <= numMaxMod; indmod++) {
	        	    	String modello = Util.formNum(8, indmod);
	        	    	if (D(quadroCrediti+riga+"001"+mod1) != 0) { 
	            	    	if (D(quadroCrediti+riga+"001"+mod1) == D("PL"+rigoDic+"001"+modello)) {
	            	    		trovato=true;
	            	    		if (Math.abs(D(quadroCrediti+riga+"006"+mod1)-D("PL"+rigoDic+"002"+modello)) > D(quadroCrediti+riga+"005"+mod1)) { 
	            	    			DIA(d.getInf().CONFERMA, "1018","PL"+rigoDic+"002"+modello, S("PL"+rigoDic+"002"+modello),
	            	    					S(quadroCrediti+riga+"005"+mod1));
	            	    		}
	            	    	}
	            		}
	        		}
	    		}				
	    	}
		}
    	// Reverse check: every PL module with a non-zero column 1 must match some table row's
    	// column 1, or DIA 2024 is called. The search stops at the first match.
    	for (int indmod = 1; indmod <= numMaxMod; indmod++) {	
	    	 String modello = Util.formNum(8, indmod);
	    	 boolean trovato=false;
	    	 if (D("PL"+rigoDic+"001"+modello)!=0) {
	    	 	for(int indriga = 1; indriga <= 99 && !trovato; indriga++) {
	        		String riga = Util.formNum(3, indriga);
	        		if (D("PL"+rigoDic+"001"+modello)==D(quadroCrediti+riga+"001"+mod1)) 
	        			trovato=true;
	    	 	}
	    	 	if (!trovato) {
	    	 		DIA(d.getInf().CONFERMA, "2024", "PL"+rigoDic+"001"+modello, S("PL"+rigoDic+"001"+modello), "");
	    	 	}
	    	 }
    	}
	}
	
	private void liquidaCreditiEsteriStato() {
		// Same pattern against the XE or YE table. Column 1 and the state column must both match,
		// and the PL credit may not exceed table columns 3 + 4 + 1.
		int numMaxMod=1;
		String rigoDic;
		String quadroCrediti;
		if (isSoggettoDichiarante()) {
			rigoDic="145";
			quadroCrediti= "XE";
		}
		else {
			rigoDic="146";
			quadroCrediti= "YE";
		}
		numMaxMod = doc.getMaxModulo("PL");
		if (D(quadroCrediti + "001001" + mod1) != 0) {
	    	for(int indriga = 1; indriga <= 99; indriga++) {
	    		String riga = Util.formNum(3, indriga);
	    		boolean trovato=false;
	    		if (D(quadroCrediti+riga+"001"+mod1) != 0) { 
	        		for (int indmod = 1; indmod <= numMaxMod; indmod++) {
	        	    	String modello = Util.formNum(8, indmod);
	        	    	// indcol takes only 3 and 5, pairing state column 3 with credit column 4
	        	    	// and state column 5 with credit column 6.
	        	    	for (int indcol = 3; indcol <= 5; indcol++) {
	        	    		if (indcol != 4) {
	        	    	    	String colonnaStato=Util.formNum(3, indcol);
	        	    	    	String colonnaCredito=Util.formNum(3, indcol+1);
	        	        	    if (D(quadroCrediti+riga+"001"+mod1) != 0) {
	        		        	    if ((D(quadroCrediti+riga+"001"+mod1) == D("PL"+rigoDic+"001"+modello)) &&
	        		        	    		D(quadroCrediti+riga+"002"+mod1)==D("PL"+rigoDic+colonnaStato+modello)) {
	        		        	    	// A second PL column matching the same table row gives
	        		        	    	// 2025 on that column. trovato is reset for each table
	        		        	    	// row.
	        		        	    	if (trovato) {
	        		        	    		DIA(d.getInf().CONFERMA, "2025", "PL"+rigoDic+colonnaStato+modello, S("PL"+rigoDic+colonnaStato+modello), "");
	        		        	    	}
	        		        	    	trovato=true;
	        			        	    double limite=D(quadroCrediti+riga+"003"+mod1)+D(quadroCrediti+riga+"004"+mod1);
	        			        	    if (D("PL"+rigoDic+colonnaCredito+modello)>limite+1) {
	        			        	    	DIA(d.getInf().CONFERMA, "1018", "PL"+rigoDic+colonnaCredito+modello,
	        			        	    			S("PL"+rigoDic+colonnaCredito+modello), limite);
	        			        	    }
	        		        	    }
	        	    	    	}
	        	    		}
	        	    	}
	        		}
	    		}				
	    	}
		}
    	// Reverse check: each non-zero PL state column must match a table row on both column 1 and
    	// state, or DIA 2026 is called.
    	for (int indmod = 1; indmod <= numMaxMod; indmod++) {	
	    	 String modello = Util.formNum(8, indmod);
	    	 for (int indcol = 3; indcol <= 5; indcol++) {
	    		 if (indcol!=4) {
	    		    boolean trovato=false;
	    		    String colonnaStato=Util.formNum(3, indcol);
	        	 	if (D("PL"+rigoDic+colonnaStato+modello)!=0) {
	        	 		for(int indriga = 1; indriga <= 99 && !trovato; indriga++) {
	        	    		String riga = Util.formNum(3, indriga);
	        	    		if ((D("PL"+rigoDic+"001"+modello)==D(quadroCrediti+riga+"001"+mod1)) &&
	        	    				D("PL"+rigoDic+colonnaStato+modello)==D(quadroCrediti+riga+"002"+mod1)) 
	        	    			trovato=true;
	        	 		}
	        	 		if (!trovato) {
	        	 			DIA(d.getInf().CONFERMA, "2026", "PL"+rigoDic+colonnaStato+modello, S("PL"+rigoDic+colonnaStato+modello), "");
	        	 		}
	        	 	}
	    		 }
	    	 }
    	}
	} 
	private void liquidaCreditiEsteriTotale() {
		// For each XR or YR row with a non-zero column 1, the expected total is max(0, column 6 −
		// column 4) plus column 4 of every XE or YE row with the same column 1. It is compared
		// with PL columns 4 and 6 summed over the matching modules.
		int numMaxMod=1;
		String rigoDic;
		String quadroCrediti;
		String SecondaTabCrediti;
		if (isSoggettoDichiarante()) {
			rigoDic="145";
			quadroCrediti= "XR";
			SecondaTabCrediti="XE";
		}
		else {
			rigoDic="146";
			quadroCrediti= "YR";
			SecondaTabCrediti="YE";
		}
		numMaxMod = doc.getMaxModulo("PL");
	    for(int indrigaTab1 = 1; indrigaTab1 <= 99; indrigaTab1++) 
	    {
	    	String riga1 = Util.formNum(3, indrigaTab1);
	    	if (D(quadroCrediti+riga1+"001"+mod1) != 0) { 
	    		// Example: column 6 450 and column 4 150 give 300. A matching XE row with column 4
	    		// of 100 raises it to 400, and a declared 396 still passes the tolerance of 3.
	    		double Totalone = D(quadroCrediti+riga1+"006"+mod1) - D(quadroCrediti+riga1+"004"+mod1);
	    	    if (Totalone<0) 
	    	    	Totalone=0;
	    	    for(int indrigaTab2 = 1; indrigaTab2 <= 99; indrigaTab2++) {
	    	        String riga2 = Util.formNum(3, indrigaTab2);
	    	    	if (D(quadroCrediti+riga1+"001"+mod1) == D(SecondaTabCrediti+riga2+"001"+mod1)) 
	    	        	Totalone=Totalone + D(SecondaTabCrediti+riga2+"004"+mod1);
	    	    }
	    	    double dichiarato=0;
	    		for (int indmod = 1; indmod <= numMaxMod; indmod++) {
	    	    	String modello = Util.formNum(8, indmod);
	    	    	if (D(quadroCrediti+riga1+"001"+mod1) != 0) {	
	        	    	if (D(quadroCrediti+riga1+"001"+mod1) == D("PL"+rigoDic+"001"+modello)) {
	        	    		dichiarato=dichiarato+D("PL"+rigoDic+"004"+modello)+D("PL"+rigoDic+"006"+modello);
	        	    	}
	    	    	}
	    		}
	    		// The diagnostic code depends only on the column 1 value; any value not listed
	    		// gets 2033.
	    		String DGN="";
	    		if (D(quadroCrediti+riga1+"001"+mod1) == 2006 )
	    			DGN="2027";
	    		else if (D(quadroCrediti+riga1+"001"+mod1) == 2001 )
	    			DGN="2028";
	    		else if (D(quadroCrediti+riga1+"001"+mod1) == 2002 )
	    			DGN="2029";
	    		else if (D(quadroCrediti+riga1+"001"+mod1) == 2003 )
	    			DGN="2030";
	    		else if (D(quadroCrediti+riga1+"001"+mod1) == 2004 )
	    			DGN="2031";
	    		else if (D(quadroCrediti+riga1+"001"+mod1) == 2005 )
	    			DGN="2032";
	    		else if (D(quadroCrediti+riga1+"001"+mod1) == 2007 )
	    			DGN="2034";
	    		else if (D(quadroCrediti+riga1+"001"+mod1) == 2008 )
	    			DGN="2035";
	    		else if (D(quadroCrediti+riga1+"001"+mod1) == 2009 )
	    			DGN="2618";
	    		else if (D(quadroCrediti+riga1+"001"+mod1) == 2010 )
	    			DGN="2619";
	    		else if (D(quadroCrediti+riga1+"001"+mod1) == 2011 )
	    			DGN="2620";
	    		else if (D(quadroCrediti+riga1+"001"+mod1) == 2012 )
	    			DGN="2642";
	    		else if (D(quadroCrediti+riga1+"001"+mod1)== 2013 )
	    			DGN="2643";
	    		else DGN="2033";
	    		if(Math.abs(Totalone-dichiarato)>3)
	    		DIA(d.getInf().CONFERMA, DGN, "PL"+rigoDic+"001", String.valueOf(dichiarato) , Totalone);
	    	}
	    }				
	}
	
	private void liquidaBonusIrpef() {
		// The bonus is due when work income is positive, the gross tax on work income plus
		// substitute-tax amounts exceeds the larger work detraction, and the limit income is 26000
		// or less.
		String quadroC = getIdQuadro(QuadroContabile.QUADROC);
		DatiProspettoSoggetto datiProspetto = (DatiProspettoSoggetto)datiContabili;
		DatiLavoroDipAssimilati lavoroDip = new DatiLavoroDipAssimilati(doc);
		long sommeImpostaSost = lavoroDip.calcTotaleImportiImpostaSostitutiva(quadroC);
		long sommaRedditi = datiProspetto.calcSommaRedditi();
		long totaleRedditiBonus = lavoroDip.calcTotaleRedditiDetrazioniLavoro(quadroC, sommaRedditi);
		long imponibileImpostaLordaBonus = totaleRedditiBonus + sommeImpostaSost;
		double impostaLordaBonus = new DatiImpostaLorda().
				liquidaImpostaDaScaglioni(imponibileImpostaLordaBonus);
		DatiDetrazioniLavoro detrazioni = new DatiDetrazioniLavoro(doc,
				imponibileImpostaLordaBonus, quadroC, 5, sommaRedditi);
		long[] detrazioneLavoroDip = detrazioni.calcolaDetrazioneLavoroDipendente();
		// The larger of the two entries from calcolaDetrazioneLavoroDipendente is taken, so only
		// the bigger detraction has to be exceeded.
		long detrazioneRedditiBonus = Math.max(detrazioneLavoroDip[0], detrazioneLavoroDip[1]);
		long limiteRedditoBonus;
		String colonna = datiProspetto.getColonnaSoggetto();
		String rigoBonus = Util.formNum(3, 14);
		// The limit income is row 11 + row 6 − row 7 of this column, plus exempt income, minus
		// quadro C row 14 column 5.
		limiteRedditoBonus = L(quadro + Util.formNum(3, 11) + colonna + "00000001") +
				L(quadro + Util.formNum(3, 6) + colonna + "00000001") -
				L(quadro + Util.formNum(3, 7) + colonna + "00000001") +
				lavoroDip.calcTotaleRedditoEsente(quadroC) -
				L(quadroC + rigoBonus + "005" + "00000001");
		boolean bonusSpettante = totaleRedditiBonus > 0 && impostaLordaBonus
				- detrazioneRedditiBonus > 0 && limiteRedditoBonus <= 26000;
		long bonusErogato = L(quadroC + Util.formNum(3, 14) + "002" + "00000001");
		String codiceBonusSpettante = quadro + Util.formNum(3, 66) + colonna + "00000001";
		String codiceBonusRiconosciutoDic = quadro + Util.formNum(3, 67) + colonna + "00000001";
		String codiceRestituzioneBonus = quadro + Util.formNum(3, 68) + colonna + "00000001";
		double importoBonusSpettante;
		if (bonusSpettante) {
			// The full 960 falls linearly between 24000 and 26000, so 25000 gives 480. It is then
			// prorated by quadro C row 5 column 1 over 365: 480 × 180 / 365 ≈ 236.7, which rounds
			// to 237.
			importoBonusSpettante = 960;
			if (limiteRedditoBonus > 24000 && limiteRedditoBonus <= 26000) {
				double diff = 2000;
				importoBonusSpettante = 960 * (26000 - limiteRedditoBonus) / diff;
			}
			importoBonusSpettante = Math.round(importoBonusSpettante *
					I(quadroC + Util.formNum(3, 5) + "001" + "00000001") / 365);
			// Compares the amount due with the amount already paid in quadro C row 14 column 2. A
			// positive difference goes to row 67 and row 68 must be empty; a negative one goes to
			// row 68.
			double importoBonus = importoBonusSpettante - bonusErogato;
			inserisciCampo(codiceBonusSpettante, importoBonusSpettante);
			controllaMoltiplicazione(codiceBonusSpettante, importoBonusSpettante,
					d.getInf().BLOCCANTE_NO_BP);
			if (importoBonus > 0) {
				inserisciCampo(codiceBonusRiconosciutoDic, importoBonus);
				controllaMoltiplicazione(codiceBonusRiconosciutoDic, importoBonus,
						d.getInf().BLOCCANTE_NO_BP);
				// Row 68 is set to 0, and a value above 1 found in it calls 1300.
				inserisciCampo(codiceRestituzioneBonus, 0.0);
				if (doc.esisteCampo(codiceRestituzioneBonus) &&
						L(codiceRestituzioneBonus) > 1) {
					DIA(d.getInf().BLOCCANTE_NO_BP, "1300", codiceRestituzioneBonus,
							S(codiceRestituzioneBonus));
				}
			}
			else {
				inserisciCampo(codiceBonusRiconosciutoDic, 0.0);
				if (doc.esisteCampo(codiceBonusRiconosciutoDic) &&
						L(codiceBonusRiconosciutoDic) > 1) {
					DIA(d.getInf().BLOCCANTE_NO_BP, "1300", codiceBonusRiconosciutoDic,
							S(codiceBonusRiconosciutoDic));	
				}
				// When the amounts are equal, rows 67 and 68 are both 0. Row 68 is flagged only if
				// something was actually paid.
				if (importoBonus == 0) {
					inserisciCampo(codiceRestituzioneBonus, 0.0);
					if (bonusErogato > 0 && 
							doc.esisteCampo(codiceRestituzioneBonus) &&
							L(codiceRestituzioneBonus) > 1) 
						DIA(d.getInf().BLOCCANTE_NO_BP, "1300", codiceRestituzioneBonus,
							S(codiceRestituzioneBonus));
				}
				else {
					// importoBonus < 0
					importoBonus = Math.abs(importoBonus);
					// Example: 237 due and 300 paid gives 63 in row 68.
					inserisciCampo(codiceRestituzioneBonus, importoBonus);
					controllaMoltiplicazione(codiceRestituzioneBonus, importoBonus,
							d.getInf().BLOCCANTE_NO_BP);
				}
			}
		}
		// il diritto non c'è
		else {
			// With no entitlement, rows 66 and 67 must not exist at all, and row 68 must give back
			// everything paid.
			if (doc.esisteCampo(codiceBonusSpettante))
				DIA(d.getInf().BLOCCANTE_NO_BP, "1300", codiceBonusSpettante,
							S(codiceBonusSpettante));
			if (doc.esisteCampo(codiceBonusRiconosciutoDic))
				DIA(d.getInf().BLOCCANTE_NO_BP, "1300", codiceBonusRiconosciutoDic,
						S(codiceBonusRiconosciutoDic));
			inserisciCampo(codiceRestituzioneBonus, bonusErogato);
			if (bonusErogato > 0  && L(codiceRestituzioneBonus) != bonusErogato)
				DIA(d.getInf().BLOCCANTE_NO_BP, "1018", codiceRestituzioneBonus,
						S(codiceRestituzioneBonus), bonusErogato);
		}
	}

	@Override
	protected void liquidaLavoroDip() {
		String quadroC = getIdQuadro(QuadroContabile.QUADROC);
		long somma = 0;
		long frontalieri = 0;
		long campione = 0;
		int numMaxMod = doc.getMaxModulo(quadroC);
		for (int indmod = 1; indmod <= numMaxMod; indmod++) {
			String modello = Util.formNum(8, indmod);
			String riga;
			for(int indriga = 1; indriga <= 3; indriga++) {
				riga = Util.formNum(3, indriga);
				long redditoSez1 = L(quadroC + riga + "003" + modello);
				int tipoReddito = I(quadroC + riga + "001" + modello);
				// Rows with type 4 in column 1 are kept apart, and only their total above 7500 is
				// added: 10000 adds 2500 and 6000 adds nothing.
				if (tipoReddito == 4)
					frontalieri += redditoSez1;
				else
					somma += redditoSez1;
			}
			for(int indriga = 6; indriga <= 8; indriga++) {
				riga = Util.formNum(3, indriga);
				somma += L(quadroC + riga + "002" + modello);
			}
		}
		// controllo su frontalieri
		frontalieri -= 7500;
		if (frontalieri < 0)
			frontalieri = 0;
		somma += frontalieri;
		DatiLavoroDipAssimilati datiLavoroDip = new DatiLavoroDipAssimilati(doc);
		somma -= datiLavoroDip.calcQuotaEsenzioneLavoroCampione(quadroC);
		somma -= datiLavoroDip.calcTotaleEsenzionePensione(quadroC);
		DatiLavoroStraordinario datiLavoro = new DatiLavoroStraordinario(doc, quadroC, 4, numMaxMod);
		// Overtime taxed ordinarily is added and overtime under the substitute tax is removed,
		// both from quadro C row 4 as read by DatiLavoroStraordinario.
		somma += datiLavoro.getImportoATassazioneOrdinaria();
		somma -= datiLavoro.getImportoATassazioneSostitutiva();
		// inserisce il valore nel rigo 4
		String colonna = ((DatiProspettoSoggetto)datiContabili).getColonnaSoggetto();
		String codice = quadro + Util.formNum(3, 4) + colonna + "00000001";
		if (somma < 0)
			somma = 0;
		inserisciCampo(codice, somma);
		if (D(codice) != somma)
			DIA(d.getInf().CONFERMA, "1018", codice, S(codice), somma);
	}

	@Override
	protected long calcolaAltriRedditi(String quadroD, int eta) {
		// Delegates the other-income total to DatiQuadroD, passing eta through unchanged.
		return new DatiQuadroD(doc, quadroD).calcTotaleAltriRedditi(eta);
	}
	
	@Override
	protected void liquidaOneriDeducibili() {
		double oneriDeducibili = 0;
		String quadroE = getIdQuadro(QuadroContabile.QUADROE);
		int numMaxMod = doc.getMaxModulo(quadroE);
		// prestiti per costruzione aquisto abitazioni
		double importoSpese = 0;
		double importoInteressi = 0;
		for(int indmod = 1; indmod <= numMaxMod; indmod++) {
			String mioModello = Util.formNum(8, indmod);
			
			int codiceOnere = I(creaCodice(quadroE, 26, 1, mioModello));
			oneriDeducibili += D(creaCodice(quadroE, 22, 2, mioModello));
			if (codiceOnere!=0)
				oneriDeducibili += D(creaCodice(quadroE, 26, 2, mioModello));
			
			importoSpese += D(creaCodice(quadroE, 32, 2, mioModello));
			importoInteressi += D(creaCodice(quadroE, 32, 3, mioModello));
		}
		// Row 32 spending is summed over modules and capped at 300000 only after summing.
		if (importoSpese > 300000)
			importoSpese = 300000;
		// One eighth of the spending plus the interest, taken at 20%: 300000 and 4000 give (37500
		// + 4000) × 0.2, about 8300.
		double oneriAcquistoAbitazioni = (importoSpese / 8 + importoInteressi) * .2f;
		// The remaining rows count only from module 1. Rows 21, 23, 24, 25 and 33 use column 1
		// (and row 33 column 2), while rows 27 to 30 use column 2 and row 31 column 3.
		oneriDeducibili += D(creaCodiceMod1(quadroE, 21, 1)) +
				D(creaCodiceMod1(quadroE, 23, 1)) +
				D(creaCodiceMod1(quadroE, 24, 1)) +
				D(creaCodiceMod1(quadroE, 25, 1)) +
				oneriAcquistoAbitazioni +
				D(creaCodiceMod1(quadroE, 33, 1)) +
				D(creaCodiceMod1(quadroE, 33, 2));
		oneriDeducibili += D(creaCodiceMod1(quadroE, 27, 2)) +
				D(creaCodiceMod1(quadroE, 28, 2)) +
				D(creaCodiceMod1(quadroE, 29, 2)) +
				D(creaCodiceMod1(quadroE, 30, 2)) +
				D(creaCodiceMod1(quadroE, 31, 3));
		int colonna = ((DatiProspettoSoggetto)datiContabili).getNumColonna();
		String codice = creaCodiceMod1(quadro, 13, colonna);
		inserisciCampo(codice, oneriDeducibili);
		controllaMoltiplicazione(codice, oneriDeducibili, d.getInf().CONFERMA);
	}
	
	@Override
	protected long[] calcolaRighi_28_136() {
		// oneri detraibili al 19%
		double detraz19 = 0;
		// oneri detraibili al 26%
		double detraz26 = 0;
		// importi chiesti in rata
		double totaleSpeseRateizzate = 0;
		long[] comodo3 = new long[3];
		boolean rateizzazione = false;
		String quadroE = getIdQuadro(QuadroContabile.QUADROE); 
		// SPESE MEDICHE
		double dichiarato11 = D(creaCodiceMod1(quadroE, 1, 1));
		double dichiarato12 = D(creaCodiceMod1(quadroE, 1, 2));
		double dichiarato21 = D(creaCodiceMod1(quadroE, 2, 1));
		double dichiarato31 = D(creaCodiceMod1(quadroE, 3, 1));
		// somma di rigo11/12 e rigo21 con riduzione di 129
		double somma_netto_franchigia = dichiarato11 + dichiarato12 + dichiarato21 - 129;
		if(somma_netto_franchigia < 0)
			somma_netto_franchigia = 0;
		// totale delle spese mediche
		double totaleSpeseMediche = somma_netto_franchigia + dichiarato31;
		// se la rateizzazione è richiesta e le spese superano 15494, allora rate
		if(D(creaCodiceMod1(quadroE, 0, 0)) != 0  &&
			(dichiarato11 + dichiarato12 + dichiarato21 + dichiarato31 > 15494)) {
			totaleSpeseRateizzate = totaleSpeseMediche;
			rateizzazione = true;
		}
		else {
			totaleSpeseRateizzate = 0;
			rateizzazione = false;
		}
		detraz19 += rateizzazione ? (totaleSpeseMediche / 4) : totaleSpeseMediche;
		double rata;
		double dichiarato51 = D(creaCodiceMod1(quadroE, 5, 1));
		// Row 5 is quartered whenever module-1 row 5 column 0 is non-zero, with no threshold.
		if(D(creaCodiceMod1(quadroE, 5, 0)) != 0) {
			// la rateizzazione la décide sempre l'utente
			rata = dichiarato51 / 4;
			detraz19 += rata;
		}
		else {
			detraz19 += dichiarato51;
		}
		// Row 6 column 1 of modules 1, 2 and 3 always counts as a quarter. Row 7 column 1 of
		// module 1 counts in full.
		detraz19 += D(creaCodiceMod1(quadroE, 6, 1)) / 4 +
			D(creaCodice(quadroE, 6, 1, 2)) / 4 +
			D(creaCodice(quadroE, 6, 1, 3)) / 4 +
			D(creaCodiceMod1(quadroE, 7, 1));
		int numMaxMod = doc.getMaxModulo(quadroE);
		double spesaRichiesta = 0;
		for (int indmod = 1; indmod <= numMaxMod; indmod++) {
			String modello = Util.formNum(8, indmod);
			spesaRichiesta = D(creaCodice(quadroE, 4, 1, modello));
			// Row 4 column 1 is quartered when that module's row 4 column 0 is non-zero. Row 14
			// columns 3 and 4 always count in full.
			if(D(creaCodice(quadroE, 4, 0, modello)) != 0)
				// la rateizzazione la décide sempre l'utente
				detraz19 += spesaRichiesta / 4;
			else
				detraz19 += spesaRichiesta;
			detraz19 += D(creaCodice(quadroE, 14, 3, modello)) + D(creaCodice(quadroE, 14, 4, modello));
			// righi 8-10: codici onere
			for(int indriga = 8; indriga <= 10; indriga++) {
				int codiceOnere = I(creaCodice(quadroE, indriga, 1, modello));
				if(codiceOnere != 0) {
					double importoOnere = D(creaCodice(quadroE, indriga, 2, modello));
					// Codes for ONLUS and party donations go to the 26% base, and veterinary
					// expenses lose 129 with a floor at 0, so 200 becomes 71. Any other non-zero
					// code counts in full at 19%.
					if ((codiceOnere == AltreSpese.EROGAZIONIONLUS.getCodice()) ||
						(codiceOnere  == AltreSpese.EROGAZIONIPARTITI.getCodice()))
						detraz26 += importoOnere;
					else
						if (codiceOnere  == AltreSpese.SPESEVETERINARIE.getCodice())
							detraz19 += Math.max(0, importoOnere  - 129);
						else detraz19 += importoOnere;
				}
			}
		}
		int tolleranzaDetrazioni = 0;
		if (detraz19 > 0 )
			tolleranzaDetrazioni = 3;
		else
			tolleranzaDetrazioni = 0;
		// Each rate is rounded separately: a 1000 base gives 190 and a 500 base gives 130, for
		// 320.
		comodo3[0] = Math.round(detraz19 * 0.19) + Math.round(detraz26 * 0.26);
		comodo3[1] = Math.round(totaleSpeseRateizzate);
		if(rateizzazione)
			comodo3[2] = 1;
		else
			comodo3[2] = 0;
		String colonna = ((DatiProspettoSoggetto)datiContabili).getColonnaSoggetto();
		// A tolerance of 3 whenever there is any 19% base, stored under tolleranzapl028 plus the
		// column code.
		varGlob.scriviImporto("tolleranzapl028" + colonna, tolleranzaDetrazioni);
		return comodo3;
	}
	
	@Override
	protected void liquidaDetrazioniOneri_Sezione_I() {
		// Row 28 is checked with a fixed tolerance of 2, and row 136 is checked exactly.
		long[] comodo3 = calcolaRighi_28_136();
		int colonna = ((DatiProspettoSoggetto)datiContabili).getNumColonna();
		// Rigo28
		String codice = creaCodiceMod1(quadro, 28, colonna);
		inserisciCampo(codice, comodo3[0]);
		double tolleranza = 2;
		if(Math.abs(L(codice) - comodo3[0]) > tolleranza)
			DIA(d.getInf().CONFERMA, "1018", codice, S(codice), comodo3[0]);
		// Rigo136
		codice = creaCodiceMod1(quadro, 136, colonna);
		inserisciCampo(codice, comodo3[1]);
		if(L(codice) != comodo3[1])
			DIA(d.getInf().CONFERMA, "1018", codice, S(codice), comodo3[1]);
		String quadroE = getIdQuadro(QuadroContabile.QUADROE); 
		codice = creaCodiceMod1(quadroE, 0, 0);
		
	}

	public void liquidaRedditoCasiParticolari() {
		// Copies PR rows 11 and 60 of the same column into PL rows 138 and 139.
		String colonna = ((DatiProspettoSoggetto)datiContabili).getColonnaSoggetto();
		String codice = "PL138" + colonna + "00000001";
		long calcolato = L("PR011" + colonna + "00000001");
		inserisciCampo(codice, calcolato);
		controllaUguaglianza(codice, calcolato, d.getInf().CONFERMA);
		codice = "PL139" + colonna + "00000001";
		calcolato = L("PR060" + colonna + "00000001");
		inserisciCampo(codice, calcolato);
		controllaUguaglianza(codice, calcolato, d.getInf().CONFERMA);
	}

	@Override
	protected void liquidaTerreni() {
		double imponibileDominicale = 0;
		double imponibileAgrario = 0;
		String quadroTerr = getIdQuadro(QuadroContabile.QUADROA);
		DatiTerreni730 datiTerreni = new DatiTerreni730(doc, quadroTerr);
		datiTerreni.liquidaSezioneTerreni();
		int tolleranzaTerreni = datiTerreni.calcolaTolleranzaTerreni();
		String colonna = ((DatiProspettoSoggetto)datiContabili).getColonnaSoggetto();
		String codice = quadro + Util.formNum(3, 1) + colonna + "00000001";
		imponibileDominicale = datiTerreni.getTotaleRedditoDominicaleImponibile();
		inserisciCampo(codice, imponibileDominicale);
		if (Math.abs(D(codice) - imponibileDominicale) > tolleranzaTerreni)
			DIA(d.getInf().CONFERMA, "1018", codice, S(codice), imponibileDominicale);
		codice = quadro + Util.formNum(3, 2) + colonna + "00000001";
		imponibileAgrario = datiTerreni.getTotaleRedditoAgrarioImponibile();
		inserisciCampo(codice, imponibileAgrario);
		if (Math.abs(D(codice) - imponibileAgrario) > tolleranzaTerreni)
			DIA(d.getInf().CONFERMA, "1018", codice, S(codice), imponibileAgrario);
	}

	@Override
	protected void liquidaFabbricati() {
		String quadroFabbr = getIdQuadro(QuadroContabile.QUADROB);
		double comodo = 0;
		int numRigheFabbricati = 0;
		int numFabbricatiOrdinari = 0;
		int numFabbricatiCedolareOrdinaria = 0;
		int numFabbricatiCedolareAgevolata = 0;
		int numFabbricatiAbitazPrin = 0;
		DatiFabbricati datiFabbricati = new DatiFabbricati730(doc, quadroFabbr);
		datiFabbricati.liquidaSezioneFabbricati();
		long numMaxMod = doc.getMaxModulo(quadroFabbr);
		for (int indmod = 1; indmod <= numMaxMod; indmod++) {
			String mioModello = Util.formNum(8, indmod);
			for (int indriga = 1; indriga <= 7; indriga++) {
				String miaRiga = Util.formNum(3, indriga);
				if (doc.esisteQuadroRigaModello(quadroFabbr, miaRiga, mioModello)) {
					numRigheFabbricati++;
					if (!doc.esisteCampo(quadroFabbr + miaRiga + "008" + mioModello) )
						numFabbricatiOrdinari++;
					// Use codes 1 and 5 count as main-home rows. When column 11 is present, codes
					// 8 and 12 count as reduced-rate cedolare and any other code as ordinary
					// cedolare.
					int utilizzo = doc.I(quadroFabbr + miaRiga + "002" + mioModello);
					if (utilizzo == 1 || utilizzo == 5) {
						numFabbricatiAbitazPrin++;
					}
					if (doc.esisteCampo(quadroFabbr + miaRiga + "011" + mioModello)) {
						if (utilizzo == 8 || utilizzo == 12) { 
							numFabbricatiCedolareAgevolata++;
						}
						else {
							numFabbricatiCedolareOrdinaria++;
						}
					}
					// Evaluated after each row, so ordinary rows never outnumber rows minus
					// cedolare rows. With 3 rows, 2 of them cedolare and none with column 8, the
					// count is 1.
					numFabbricatiOrdinari = Math.min(numFabbricatiOrdinari,
							(numRigheFabbricati - numFabbricatiCedolareAgevolata -
									numFabbricatiCedolareOrdinaria));
					if(numFabbricatiOrdinari < 0)
						numFabbricatiOrdinari = 0;
				}
			}
		}
		String colonna = ((DatiProspettoSoggetto)datiContabili).getColonnaSoggetto();
		// rigo 3
		String codice = quadro + Util.formNum(3, 3) + colonna + "00000001";
		comodo = datiFabbricati.getTotaleRedditoTassazioneOrdinaria();
		inserisciCampo(codice, comodo);
		numFabbricatiOrdinari = Math.min(numFabbricatiOrdinari, 20);
		// The ordinary-tax total tolerates one unit per ordinary row plus one, with at most 20
		// rows counted.
		if (Math.abs(D(codice) - comodo) > (numFabbricatiOrdinari + 1))
			DIA(d.getInf().CONFERMA, "1018", codice, S(codice), comodo);
		// Rigo 6
		String subCol = colonna.substring(1);
		String rigaCedolare = Util.formNum(3, 6);
		String codiceCedOrdinaria = quadro + rigaCedolare + "A" + subCol + "00000001";
		String quadroD = getIdQuadro(QuadroContabile.QUADROD);
		// Subfield A adds ordinary-rate building cedolare and quadro D cedolare. Its tolerance is
		// the number of ordinary cedolare rows, so with none any gap is reported.
		comodo = datiFabbricati.getTotaleRedditoCedolareOrdinaria() +
				new DatiQuadroD(doc, quadroD).calcolaTotaleCedolare();
		inserisciCampo(codiceCedOrdinaria, comodo);
		numFabbricatiCedolareOrdinaria = Math.min(numFabbricatiCedolareOrdinaria, 20);
		if (Math.abs(D(codiceCedOrdinaria) - comodo) > numFabbricatiCedolareOrdinaria)
			DIA(d.getInf().CONFERMA, "1018", codiceCedOrdinaria, S(codiceCedOrdinaria), comodo);
		String codiceCedAgev = quadro + rigaCedolare + "B" + subCol + "00000001";
		comodo = datiFabbricati.getTotaleRedditoCedolareAgevolata();
		inserisciCampo(codiceCedAgev, comodo);
		numFabbricatiCedolareAgevolata = Math.min(numFabbricatiCedolareAgevolata, 20);
		if (Math.abs(D(codiceCedAgev) - comodo) > numFabbricatiCedolareAgevolata)
			DIA(d.getInf().CONFERMA, "1018", codiceCedAgev, S(codiceCedAgev), comodo);
		// 	Rigo 6 (totale cedolare)
		codice = quadro + rigaCedolare + colonna + "00000001";
		// The row 6 total is built from the two subfields after insertion and must equal their sum
		// exactly.
		comodo = L(codiceCedOrdinaria) + L(codiceCedAgev);
		inserisciCampo(codice, comodo);
		if (D(codice) != comodo)
			DIA(d.getInf().CONFERMA, "1018", codice, S(codice), comodo);
		// Main-home rows allow at least 3 and at most 20 units of gap.
		int tollAbitaPrinc = Math.max(3, numFabbricatiAbitazPrin);
		tollAbitaPrinc = Math.min(tollAbitaPrinc, 20);
		// Rigo 7 
		codice = quadro + Util.formNum(3, 7) + colonna + "00000001";
		comodo = datiFabbricati.getTotaleRedditoAbitazionePrincipaleNO_IMU();
		inserisciCampo(codice, comodo);
		if ( 	Math.abs(D(codice) - comodo) > tollAbitaPrinc)
			DIA(d.getInf().CONFERMA, "1018", codice, S(codice), comodo);
		// Rigo 12
		codice = quadro + Util.formNum(3, 12) + colonna + "00000001";
		// Row 12 receives the same non-IMU main-home total as row 7, with the same tolerance.
		inserisciCampo(codice, comodo);
		if(Math.abs(D(codice) - comodo) > tollAbitaPrinc)
			DIA(d.getInf().CONFERMA, "1018", codice, S(codice), comodo);
		// Rigo 148
		codice = quadro + Util.formNum(3, 148) + colonna + "00000001";
		// Row 148 takes the IMU main-home total, using the same main-home tolerance.
		comodo = datiFabbricati.getTotaleRedditoAbitazionePrincipaleIMU();
		inserisciCampo(codice, comodo);
		if (Math.abs(D(codice) - comodo) > tollAbitaPrinc)
			DIA(d.getInf().CONFERMA, "1018", codice, S(codice), comodo);
	}

}
