/*
 * Validates and settles sections III to VI of one form section for one subject, then runs a
 * congruence check over the result. liquidaComponente calls the four section routines in fixed
 * order. Each routine loops over modules 1 to getMaxModulo(quadro) and builds each field code from
 * the section, a three-digit row, a column and an eight-digit module number. Problems are reported
 * through DIA with a severity, a message code and the field concerned. Sections V and VI keep
 * totals across modules and check them after the loop.
 */
package it.zallavo.entrate.sfe.mod73018.controllo;

import it.zallavo.entrate.sco.common.v2.Trace;
import it.zallavo.entrate.sco.common.v2.Util;
import it.zallavo.entrate.sco.liquidatori.v2.Riga;
import it.zallavo.entrate.sco.liquidatori.v2.Sezione;
import it.zallavo.entrate.sco.liquidatori2018.SezioneDatiRistrutturazione;
import it.zallavo.entrate.sco.pf2018.Ristrutturazione;
import it.zallavo.entrate.sco.pf2018.SezioneSpeseRiqualificazioneEnergetica;
import it.zallavo.entrate.sco.pf2018.SpeseArredoGiovani;
import it.zallavo.entrate.sfe.documento.v2.ContenutoDocumento;
import it.zallavo.entrate.sfe.mod73018.calcolo.DatiFrontespizio;
import it.zallavo.entrate.sfe.mod73018.calcolo.DatiQuadroE;
import it.zallavo.entrate.sfe.mod73018.controllo.enums.OnereNonAbbattutoSezVI;

public class QuadroE2 extends ControlloQuadroE {

	public QuadroE2(Trace d, ContenutoDocumento doc, Soggetto soggetto) {
		super(d, doc, soggetto);
	}

	@Override
	protected void liquidaComponente() {
		liquidaESezIII();
		liquidaESezIV();
		liquidaESezV();
		liquidaESezVI();
		// The congruence check gets 4 in assistance mode; otherwise it gets the CONFERMA severity
		// value.
		int rcAppo = d.getInf().ASSISTENZA ?  4 : d.getInf().CONFERMA;
		new ControlloCongrQuadroE2(d, doc, soggetto, rcAppo).liquida();
	}

	public void liquidaESezIII() {
		int numMaxMod = doc.getMaxModulo(quadro);
		// Row 57 is the base code; columns 1 to 4 are appended for each module below.
		String rigoSpeseArredo = quadro + Util.formNum(3, 57);
		for (int indmod = 1; indmod <= numMaxMod; indmod++) {
			String mioModello = Util.formNum(8, indmod);
			// Rows 41 to 43 are settled one by one, and only when the row exists in this module.
			for (int indriga = 41; indriga <= 43; indriga++) {
				String miaRiga = Util.formNum(3, indriga);
				String quadroRiga = quadro + miaRiga;
				if (doc.dich.esisteQuadroRigaModello(quadroRiga+mioModello)) {
					Riga riga = new Ristrutturazione(d, doc, quadro, indriga, indmod);
					riga.liquida();
				}
			}

			// Controllo Spese arredo
			for (int j = 1; j <= 3; j += 2) {
				String codiceRata = rigoSpeseArredo + Util.formNum(3, j) + mioModello;
				String codiceSpesa = rigoSpeseArredo + Util.formNum(3, j + 1) + mioModello;
				long importoSpesa = L(codiceSpesa);
				if (importoSpesa > 0) {
					if (!doc.esisteCampo(codiceRata)) {
						DIA(d.getInf().BLOCCANTE_NO_BP, "1016", codiceRata, "", "");
					}
					if (importoSpesa > 10000) {
						DIA(d.getInf().BLOCCANTE_NO_BP, "1027", codiceSpesa, String.valueOf(importoSpesa), 10000L);
					}
				}
			}
			// Row 59 gets the same rate-presence check but no amount cap.
			String codiceRata = creaCodiceQuadro(59, 1, mioModello);
			String codiceSpesa = creaCodiceQuadro(59, 2, mioModello);
			if (L(codiceSpesa) > 0 && !doc.esisteCampo(codiceRata))
				DIA(d.getInf().BLOCCANTE_NO_BP, "1016", codiceRata, "", "");

		}
		// After all modules, the section data are settled across rows 41 to 43 and 51 to 53.
		Sezione sez = new SezioneDatiRistrutturazione(d, doc, quadro, numMaxMod, 51, 53, 41, 43);
		sez.liquida();

		// Row 58 is settled with the subject's age, computed against year 2016.
		new SpeseArredoGiovani(d, doc, quadro, 58, new DatiFrontespizio(doc).calcolaEtaSoggetto(soggetto, 2016),
				false).liquida();
	}

	/**
	 * Row 61 is settled across all modules, and the trace's result code is returned.
	 */
	public int liquidaESezIV() {
		// INIZIO SEZIONE IV:riqualificazione Energetica
		SezioneSpeseRiqualificazioneEnergetica sezioneSpeseRiqEnerg;
		sezioneSpeseRiqEnerg = new SezioneSpeseRiqualificazioneEnergetica(d, doc, quadro,
				doc.getMaxModulo(quadro), 61, true);
		sezioneSpeseRiqEnerg.liquida();
		// FINE SEZIONE IV			
		return d.restituisciRC();
	}
	public void liquidaESezV() {
		int numMaxMod;
		long tipologiaPrincipale;
		int giorniPrincipale;
		int giorniLavoro;
		giorniPrincipale = 0;
		giorniLavoro = 0;
		numMaxMod = doc.getMaxModulo(quadro);
		for (int indmod = 1; indmod <= numMaxMod; indmod++) {
			String mioModello = Util.formNum(8, indmod);
			String tipologiaPrincipaleCode = creaCodiceQuadro(71, 1, mioModello);
			String nGiorniPrincipaleCode = creaCodiceQuadro(71, 2, mioModello);
			String percPrincipaleCode = creaCodiceQuadro(71, 3, mioModello);
			tipologiaPrincipale = L(tipologiaPrincipaleCode);

			String nGiorniLavoroCode = creaCodiceQuadro(72, 1, mioModello);
			String percLavoroCode = creaCodiceQuadro(72, 2, mioModello);
			// Days and percentage in rows 71 and 72 must both be zero or both be nonzero. The
			// error is reported on the nonzero field: 2886 when only days are present, 2887 when
			// only the percentage is.
			if (L(nGiorniPrincipaleCode) != 0 && D(percPrincipaleCode) == 0)
				DIA(d.getInf().CONFERMA, "2886", nGiorniPrincipaleCode, "", "");
			if (L(nGiorniPrincipaleCode) == 0 && D(percPrincipaleCode) != 0)
				DIA(d.getInf().CONFERMA, "2887", percPrincipaleCode, "", "");
			if (L(nGiorniLavoroCode) != 0 && D(percLavoroCode) == 0)
				DIA(d.getInf().CONFERMA, "2886", nGiorniLavoroCode, "", "");
			if (L(nGiorniLavoroCode) == 0 && D(percLavoroCode) != 0)
				DIA(d.getInf().CONFERMA, "2887", percLavoroCode, "", "");

			// In row 71, days or a percentage without a type flags the type field. A type without
			// days or without a percentage flags whichever field is missing.
			if (tipologiaPrincipale == 0l && (L(nGiorniPrincipaleCode) != 0 || D(percPrincipaleCode) != 0))
				DIA(d.getInf().CONFERMA, "1016", tipologiaPrincipaleCode, "", "");
			if (tipologiaPrincipale != 0l && L(nGiorniPrincipaleCode) == 0)
				DIA(d.getInf().CONFERMA, "1016", nGiorniPrincipaleCode, "", "");
			if (tipologiaPrincipale != 0l && D(percPrincipaleCode) == 0)
				DIA(d.getInf().CONFERMA, "1016", percPrincipaleCode, "", "");
			// Days are summed over all modules for the cross-module limits below.
			giorniPrincipale += I(nGiorniPrincipaleCode);
			giorniLavoro += I(nGiorniLavoroCode);
		}
		// Each total above 365 is flagged on the module 1 field.
		if (giorniPrincipale > 365)
			DIA(d.getInf().CONFERMA, "2846", creaCodiceQuadroMod1(71, 2), "", "");
		if (giorniLavoro > 365)
			DIA(d.getInf().CONFERMA, "2846", creaCodiceQuadroMod1(72, 1), "", "");

		// The combined check runs only when each total is within 365. For example, 200 + 180 = 380
		// raises blocking error 2956 on the whole section.
		if (giorniPrincipale <= 365 && giorniLavoro <= 365) {
			if (giorniPrincipale + giorniLavoro > 365)
				DIA(d.getInf().BLOCCANTE_NO_BP, "2956", quadro, "", "");
		}
		// FINE SEZIONE V
	}

	public void liquidaESezVI() {
		long[] importoOnere = new long[3];
		int[] contatore = new int[3];
		String[] campoOnere = new String[3];

		String codiceaffittoAgricoli = creaCodiceQuadroMod1(82, 1);
		// Row 82 column 1 of module 1 is capped at 6318.
		if (L(codiceaffittoAgricoli) > 6318) {
			DIA(d.getInf().BLOCCANTE_NO_BP, "1027", codiceaffittoAgricoli, S(codiceaffittoAgricoli), 6318L);
		}

		for (int indmod = 1; indmod <= doc.getMaxModulo(quadro); indmod++) {

			String mioModello = Util.formNum(8, indmod);
			String codice = creaCodiceQuadro(83, 2, mioModello);
			int codice_onere = I(creaCodiceQuadro(83, 1, mioModello));

			// In assistance mode, each module's row 83 amount is registered with its code in the
			// accounting data.
			if(isAssistenza())
				((DatiQuadroE)datiContabili).addOnere(codice, codice_onere,OnereNonAbbattutoSezVI.values());
			long importo = L(codice);
			String miaRiga = Util.formNum(3, 83);
			String quadroRiga = quadro + miaRiga;
			// A code without an amount, or an amount without a code, only raises a warning.
			if (codice_onere != 0 && importo == 0)
				DIA(d.getInf().WARNING_CONTROLLI, "2946", codice, "", "");

			if (codice_onere == 0 && importo != 0)
				DIA(d.getInf().WARNING_CONTROLLI, "2947", codice, "", "");

			// The code value indexes three slots, so codes 0 to 2 are accumulated. Slot 0 collects
			// the modules without a code.
			importoOnere[codice_onere] += importo;
			// The last module with a given code decides which field a later warning points to.
			campoOnere[codice_onere] = codice;
			contatore[codice_onere]++;

		}

		// Starting at 1 skips slot 0, so modules without a code never raise warning 2600. Two
		// modules with code 1 do.
		for (int i = 1; i < contatore.length; i++) {
			if (contatore[i] > 1) {
				DIA(d.getInf().WARNING_CONTROLLI, "2600", campoOnere[i], "", "");
			}

		}		
		// Outside assistance mode, the per-code totals are checked against the
		// OnereNonAbbattutoSezVI values.
		if (!isAssistenza())
			controllaCongruenzaOneriSezione(OnereNonAbbattutoSezVI.values(), campoOnere, importoOnere,"PL");

	}

}
