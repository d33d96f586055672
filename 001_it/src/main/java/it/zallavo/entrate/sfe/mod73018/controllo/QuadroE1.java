package it.zallavo.entrate.sfe.mod73018.controllo;

import it.zallavo.entrate.sco.calcolo2018.DatiLavoroDipAssimilati;
import it.zallavo.entrate.sco.common.v2.Trace;
import it.zallavo.entrate.sco.common.v2.Util;
import it.zallavo.entrate.sco.pf2018.CanoniLeasing;
import it.zallavo.entrate.sco.pf2018.PrevidenzaComplementare;
import it.zallavo.entrate.sfe.documento.v2.ContenutoDocumento;
import it.zallavo.entrate.sfe.mod73018.calcolo.DatiFrontespizio;
import it.zallavo.entrate.sfe.mod73018.calcolo.DatiProspettoSoggetto;
import it.zallavo.entrate.sfe.mod73018.calcolo.DatiQuadroE;
import it.zallavo.entrate.sfe.mod73018.controllo.enums.AltreSpese;
import it.zallavo.entrate.sfe.mod73018.controllo.enums.AltriOneri;
import it.zallavo.entrate.sfe.mod73018.controllo.enums.OnereNonAbbattutoSezI;
import it.zallavo.entrate.sfe.mod73018.controllo.enums.OnereNonAbbattutoSezII;

/**
 * Quadro E component whose liquidaComponente chains both section checks with the congruence pass
 * that follows them.
 */
public class QuadroE1 extends ControlloQuadroE {
	public QuadroE1(Trace d, ContenutoDocumento doc, Soggetto soggetto) {
		super(d, doc, soggetto);
	}

	@Override
	protected void liquidaComponente() {
		liquidaESezI();
		liquidaESezII();
		// In assistance mode the congruence check runs at severity 4, the same fixed value that
		// liquidaESezII passes to DIA in its assistance branch; otherwise it runs at CONFERMA.
		int rcAppo = d.getInf().ASSISTENZA ? 4 : d.getInf().CONFERMA;

		(new ControlloCongrQuadroE1(d, doc, soggetto, rcAppo)).liquida();
	}

	public void liquidaESezI() {

		String codice11 = creaCodiceQuadroMod1(1, 1);
		String codice12 = creaCodiceQuadroMod1(1, 2);
		String codice21 = creaCodiceQuadroMod1(2, 1);
		// Sum of columns 1 and 2 of row 1 and column 1 of row 2, all from module 1.
		long sommaE1_E2 = L(codice11) + L(codice12) + L(codice21);
		long speseDisabili = L(creaCodiceQuadroMod1(3, 1));
		long limite = 15494;

		String codice = creaCodiceQuadroMod1(0, 0);

		// Confirmation 2961 fires only when field (0,0) is set and the total stays within the
		// limit. For example, 10000 + 3000 + 2000 plus 0 disability spending gives 15000, which is
		// at most 15494, so the message is raised.
		if ( L(codice) != 0 && sommaE1_E2+speseDisabili <= limite) {
			DIA(d.getInf().CONFERMA, "2961", codice, "", "");
		}

		// sezione I
		// controllo limiti spese E2
		codice = codice21;
		long dichiarato = L(codice);
		limite = 6197;
		if (dichiarato > limite)
			DIA(d.getInf().BLOCCANTE_NO_BP, "1027", codice, String.valueOf(dichiarato), limite);

		// Row 7 column 1 of module 1 is capped here and is read again later to reduce the
		// INTERESSIMUTUIALTRI limit.
		codice = creaCodiceQuadroMod1(7, 1);
		dichiarato = L(codice);

		limite = 4000;
		if (dichiarato > limite)
			DIA(d.getInf().BLOCCANTE_NO_BP, "1027", codice, String.valueOf(dichiarato), limite);

		// The three arrays are indexed directly by onere code, so every code reaching the else
		// branch must lie in 0..99. campoOnere keeps the last field seen for a code and is used as
		// the target of later diagnostics.
		long[] importoOnere = new long[100];
		int[] contatore = new int[100]; //conta per ogni onere quante volte esso compare nel quadro
		String[] campoOnere = new String[100];



		for (int indmod = 1; indmod <= doc.getMaxModulo(quadro); indmod++) {
			// Field codes for this module are built from the padded module number returned by
			// Util.formNum(8, indmod).
			String mioModello = Util.formNum(8, indmod);
			codice = creaCodiceQuadro(4, 1, mioModello);
			dichiarato = L(codice);

			// Column 0 with a positive value requires an amount in column 1. The same pairing rule
			// is applied to row 5 below.
			if (dichiarato == 0 && L(creaCodiceQuadro(4, 0, mioModello)) > 0) {
				DIA(d.getInf().BLOCCANTE_NO_BP, "1016", codice, "", "");
			}

			limite = 18076;
			if (dichiarato > limite)
				DIA(d.getInf().BLOCCANTE_NO_BP, "1027", codice, String.valueOf(dichiarato), limite);

			codice = creaCodiceQuadro(5, 1, mioModello);
			dichiarato = L(codice);

			if (dichiarato == 0 && L(creaCodiceQuadro(5, 0, mioModello)) > 0) {
				DIA(d.getInf().BLOCCANTE_NO_BP, "1016", codice, "", "");
			}

			String codiceSpeseRateizzate = creaCodiceQuadro(6, 1, mioModello);
			String codiceNRata = creaCodiceQuadro(6, 0, mioModello);
			long speseRateizzate = L(codiceSpeseRateizzate);
			long nRata = L(codiceNRata);

			// Row 6 instalment spending is accepted only in modules 1 to 3. There the count and
			// the amount must be filled together, and a non-zero amount below 15366 raises 2859.
			// From module 4 onward, any amount raises 2982.
			if (indmod <= 3) {
				if (nRata == 0 && speseRateizzate > 0)
					DIA(d.getInf().BLOCCANTE_NO_BP, "1016", codiceNRata, "", "");
				if (speseRateizzate == 0 && nRata > 0)
					DIA(d.getInf().BLOCCANTE_NO_BP, "1016", codiceSpeseRateizzate, "", "");

				limite = 15366;
				if (speseRateizzate > 0 && speseRateizzate < limite)
					DIA(d.getInf().BLOCCANTE_NO_BP, "2859", codiceSpeseRateizzate, String.valueOf(speseRateizzate), limite);
			} else {
				if (speseRateizzate > 0)
					DIA(d.getInf().BLOCCANTE_NO_BP, "2982", codiceSpeseRateizzate, "", "");
			}


			for (int indriga = 8; indriga <= 10; indriga++) {
				String quadroRiga = quadro + Util.formNum(3, indriga);

				// Only rows present in this module are read. The onere code is in column 1 and the
				// amount in column 2.
				if (doc.dich.esisteQuadroRigaModello(quadroRiga + mioModello)) {
					codice = creaCodiceQuadro(indriga, 2, mioModello);
					int codice_onere = I(creaCodiceQuadro(indriga, 1, mioModello));
					if (d.getInf().ASSISTENZA) {
						((DatiQuadroE) datiContabili).addOnere(codice, codice_onere, OnereNonAbbattutoSezI.values());
					}
					long importo = L(codice);
					if (codice_onere != 0 && importo == 0)
						DIA(d.getInf().CONFERMA, "2946", quadroRiga + "   " + mioModello, "", "");
					if (codice_onere == 0 && importo != 0)
						DIA(d.getInf().BLOCCANTE_NO_BP, "2947", quadroRiga + "   " + mioModello, "", "");
					// These four codes are checked per row against their own limit and are never
					// accumulated, so they are excluded from the duplicate warning and from the
					// combined checks below.
					if (codice_onere == AltreSpese.SPESEFUNEBRI.getCodice()) {
						limite = AltreSpese.SPESEFUNEBRI.getLimite();
						if (importo > limite)
							DIA(d.getInf().BLOCCANTE_NO_BP, "1027", codice, String.valueOf(importo), limite);
					} else if (codice_onere == AltreSpese.SPESEISTRUZIONE.getCodice()) {
						limite = AltreSpese.SPESEISTRUZIONE.getLimite();
						if (importo > limite)
							DIA(d.getInf().BLOCCANTE_NO_BP, "1027", codice, String.valueOf(importo), limite);
					} else if (codice_onere == AltreSpese.SPESESPORTIVE.getCodice()) {
						limite = AltreSpese.SPESESPORTIVE.getLimite();
						if (importo > limite)
							DIA(d.getInf().BLOCCANTE_NO_BP, "1027", codice, String.valueOf(importo), limite);
					} else if (codice_onere == AltreSpese.SPESEASILINIDO.getCodice()) {
						limite = AltreSpese.SPESEASILINIDO.getLimite();
						if (importo > limite)
							DIA(d.getInf().BLOCCANTE_NO_BP, "1027", codice, String.valueOf(importo), limite);
					} else {
						// Any other code, including 0 with an amount, is totalled across all
						// modules and rows and counted once per occurrence.
						importoOnere[codice_onere] += importo;
						campoOnere[codice_onere] = codice;
						contatore[codice_onere]++;
					}
				}
			}
		}

		(new CanoniLeasing(d, doc, quadro, 14, (new DatiFrontespizio(doc)).getDataNascita(soggetto))).liquida();
		// Warning 2600 is raised for each code found in more than one row, pointing at the last
		// field that carried it.
		for (int i = 0; i < contatore.length; i++) {
			if (contatore[i] > 1)
				DIA(d.getInf().WARNING_CONTROLLI, "2600", campoOnere[i], "", "");
		}

		// onere interessi mutuo per abitazione principale
		long interessiMutui = L(creaCodiceQuadroMod1(7, 1));
		// Mortgage interest from row 7 consumes this code's limit. If it reaches the limit, any
		// amount under the code is blocked against a limit of 0. Otherwise only the remainder is
		// allowed: with a limit of 4000 and 1500 in row 7, the code may total 2500.
		int codiceOnere = AltreSpese.INTERESSIMUTUIALTRI.getCodice();
		limite = AltreSpese.INTERESSIMUTUIALTRI.getLimite();
		if (interessiMutui >= limite) {
			if (importoOnere[codiceOnere] != 0)
				DIA(d.getInf().BLOCCANTE_NO_BP, "1027", campoOnere[codiceOnere], String.valueOf(importoOnere[codiceOnere]),
						0L);
		} else {
			limite -= interessiMutui;
			controllaLimiteOnere(campoOnere, importoOnere, limite, codiceOnere);
		}

		// interessi mutui contratti per recupero edilizio

		limite = AltreSpese.INTERESSIMUTUIRECUPERO.getLimite();
		codiceOnere = AltreSpese.INTERESSIMUTUIRECUPERO.getCodice();
		controllaLimiteOnere(campoOnere, importoOnere, limite, codiceOnere);

		// interessi mutui contratti per l'acquisto di abitazioni
		limite = AltreSpese.INTERESSIMUTUIABITAZ.getLimite();
		codiceOnere = AltreSpese.INTERESSIMUTUIABITAZ.getCodice();
		controllaLimiteOnere(campoOnere, importoOnere, limite, codiceOnere);

		// Congruence against the PL prospetto limits is skipped in assistance mode.
		if (!d.getInf().ASSISTENZA) {
			controllaCongruenzaOneriSezI(campoOnere, importoOnere, "PL");
		}

		// spese intermediazione
		codiceOnere = AltreSpese.SPESEINTERMEDIAZIONE.getCodice();
		limite = AltreSpese.SPESEINTERMEDIAZIONE.getLimite();
		controllaLimiteOnere(campoOnere, importoOnere, limite, codiceOnere);
		codiceOnere = AltreSpese.SPESECANONI.getCodice();
		limite = AltreSpese.SPESECANONI.getLimite();
		controllaLimiteOnere(campoOnere, importoOnere, limite, codiceOnere);

		// erogazioni liberali in denaro per calamità

		codiceOnere = AltreSpese.EROGAZIONICALAMITA.getCodice();
		limite = AltreSpese.EROGAZIONICALAMITA.getLimite();
		controllaLimiteOnere(campoOnere, importoOnere, limite, codiceOnere);

		// Calamity code and limit are kept because ONLUS donations share this limit below.
		int codiceCalamita = codiceOnere;
		long limiteCalamita = limite;

		// erogazioni liberali in denaro a favore ASD

		codiceOnere = AltreSpese.EROGAZIONIASD.getCodice();
		limite = AltreSpese.EROGAZIONIASD.getLimite();
		controllaLimiteOnere(campoOnere, importoOnere, limite, codiceOnere);

		// erogazioni liberali a società di mutuo soccorso

		codiceOnere = AltreSpese.EROGAZIONIMUTUOSOCC.getCodice();
		limite = AltreSpese.EROGAZIONIMUTUOSOCC.getLimite();
		controllaLimiteOnere(campoOnere, importoOnere, limite, codiceOnere);

		// erogazioni liberali ad associazioni di promozione sociale

		codiceOnere = AltreSpese.EROGAZIONIPROMOZSOCIALE.getCodice();
		limite = AltreSpese.EROGAZIONIPROMOZSOCIALE.getLimite();
		controllaLimiteOnere(campoOnere, importoOnere, limite, codiceOnere);

		// spese medico veterinarie

		codiceOnere = AltreSpese.SPESEVETERINARIE.getCodice();
		limite = AltreSpese.SPESEVETERINARIE.getLimite();
		controllaLimiteOnere(campoOnere, importoOnere, limite, codiceOnere);

		// premi di assicurazione

		codiceOnere = AltreSpese.PREMIASSICURAZIONI.getCodice();
		limite = AltreSpese.PREMIASSICURAZIONI.getLimite();
		controllaLimiteOnere(campoOnere, importoOnere, limite, codiceOnere);
		// Insurance code and limit are kept to build the disability and non-self-sufficiency
		// chains.
		int codiceAssicurazioni = codiceOnere;
		long limiteAssicurazioni = limite;

		// premi di assicurazione per disabili

		codiceOnere = AltreSpese.PREMIDISABILI.getCodice();
		limite = AltreSpese.PREMIDISABILI.getLimite();
		// With no ordinary insurance, the disability premium has its own limit. Otherwise
		// insurance counts only up to its own limit: insurance 800 with a limit of 530 contributes
		// 530, plus 300 for disability gives 830, which is compared with the disability limit
		// (2962).
		if (importoOnere[codiceAssicurazioni] == 0) {
			controllaLimiteOnere(campoOnere, importoOnere, limite, codiceOnere);
		} else {
			long somma = Math.min(importoOnere[codiceAssicurazioni], limiteAssicurazioni) + importoOnere[codiceOnere];
			if (somma > limite)
				DIA(d.getInf().BLOCCANTE_NO_BP, "2962", campoOnere[codiceOnere], String.valueOf(somma), limite);
		}

		int codiceDisabili = codiceOnere;
		long limiteDisabili = limite;

		// premi di assicurazione per disabili non autosufficienti
		codiceOnere = AltreSpese.PREMINONAUTOSUFF.getCodice();
		limite = AltreSpese.PREMINONAUTOSUFF.getLimite();
		// Same chain extended to three codes, each earlier one capped at its limit before being
		// added (2963).
		if (importoOnere[codiceAssicurazioni] + importoOnere[codiceDisabili] == 0) {
			controllaLimiteOnere(campoOnere, importoOnere, limite, codiceOnere);
		} else {
			long somma = Math.min(importoOnere[codiceAssicurazioni], limiteAssicurazioni)
					+ Math.min(importoOnere[codiceDisabili], limiteDisabili) + importoOnere[codiceOnere];
			if (somma > limite)
				DIA(d.getInf().BLOCCANTE_NO_BP, "2963", campoOnere[codiceOnere], String.valueOf(somma), limite);
		}

		// erogazioni liberali a favore delle ONLUS

		codiceOnere = AltreSpese.EROGAZIONIONLUS.getCodice();
		limite = AltreSpese.EROGAZIONIONLUS.getLimite();
		// ONLUS donations share their limit with capped calamity donations; an excess only asks
		// for confirmation (2224).
		if (importoOnere[codiceCalamita] == 0) {
			controllaLimiteOnere(campoOnere, importoOnere, limite, codiceOnere);
		} else {
			long somma = Math.min(importoOnere[codiceCalamita], limiteCalamita) + importoOnere[codiceOnere];
			if (somma > limite)
				DIA(d.getInf().CONFERMA, "2224", campoOnere[codiceOnere], String.valueOf(somma), limite);
		}

		long limiteOnlus = limite;

		// erogazioni liberali in favore di partiti politici

		codiceOnere = AltreSpese.EROGAZIONIPARTITI.getCodice();
		limite = AltreSpese.EROGAZIONIPARTITI.getLimite();
		// The party donation limit acts as a minimum here: a non-zero total below it raises 2859.
		// Otherwise the total is checked against the ONLUS limit, not its own.
		if (importoOnere[codiceOnere] != 0 && importoOnere[codiceOnere] < limite)
			DIA(d.getInf().BLOCCANTE_NO_BP, "2859", campoOnere[codiceOnere], String.valueOf(importoOnere[codiceOnere]),
					limite);
		else
			controllaLimiteOnere(campoOnere, importoOnere, limiteOnlus, codiceOnere);
	}

	/**
	 * Section II checks: fixed caps on rows 23 and 24, per-module totals of row 26 onere codes and
	 * row 32 spending, then combined contribution limits and either fixed assistance caps or the
	 * complementary pension check.
	 */
	public void liquidaESezII() {
		String codice = "";
		String colonna = DatiProspettoSoggetto.getColonnaSoggetto(soggetto);

		codice = creaCodiceQuadroMod1(23, 1);
		if (L(codice) > 1549)
			DIA(d.getInf().BLOCCANTE_NO_BP, "1027", codice, S(codice), 1549L);

		codice = creaCodiceQuadroMod1(24, 1);
		if (L(codice) > 13428)
			DIA(d.getInf().BLOCCANTE_NO_BP, "1027", codice, S(codice), 13428L);

		long[] importoOnere = new long[30];
		String[] campoOnere = new String[30];
		int[] contatore = new int[30];

		String rigoAltriOneri = Util.formNum(3, 26);
		long totaleAcquistoCostruzione = 0;

		for (int indmod = 1; indmod <= doc.getMaxModulo(quadro); indmod++) {
			String mioModello = Util.formNum(8, indmod);

			codice = creaCodiceQuadro(22, 1, mioModello);
			// A positive row 22 column 2 requires the column 1 field to exist at all, not just to
			// be non-zero.
			if (L(creaCodiceQuadro(22, 2, mioModello)) > 0 && (!doc.dich.esisteCampo(codice)))
				DIA(d.getInf().BLOCCANTE_NO_BP, "2211", codice, "", "");

			// altri oneri
			int codice_onere = I(creaCodiceQuadro(26, 1, mioModello));
			String codiceImporto = creaCodiceQuadro(26, 2, mioModello);
			// In assistance mode each row 26 entry is recorded against the section II non-reduced
			// onere list.
			if (isAssistenza()) {
				((DatiQuadroE) datiContabili).addOnere(codiceImporto, codice_onere, OnereNonAbbattutoSezII.values());
			}

			long importo = L(codiceImporto);
			if (codice_onere != 0 && importo == 0)
				DIA(d.getInf().CONFERMA, "2946", quadro + rigoAltriOneri + "   " + mioModello, "", "");
			if (codice_onere == 0 && importo != 0)
				DIA(d.getInf().BLOCCANTE_NO_BP, "2947", quadro + rigoAltriOneri + "   " + mioModello, "", "");
			// A code only matches while it is below 30, so codes 30 and above are never totalled.
			for (int i = 1; i < importoOnere.length; i++) {
				if (codice_onere == i) {
					importoOnere[i] += importo;
					campoOnere[i] = creaCodiceQuadro(26, 2, mioModello);
				}
			}
			// The counter is shifted by one, so code c is counted at c-1 and code 0 is not
			// counted. Codes up to 30 fit the 30-slot array.
			int indice = codice_onere - 1;
			if (indice >= 0)
				contatore[indice]++;

			// acquisto costruzione abitazioni

			String codiceDataStipula = creaCodiceQuadro(32, 1, mioModello);

			String codiceSpesa = creaCodiceQuadro(32, 2, mioModello);

			// A stipulation date must fall within the range given, inclusive as the helper's name
			// states; otherwise confirmation 1867 is requested. A spending field without a date is
			// blocked with 1016.
			if (doc.esisteCampo(codiceDataStipula)) {
				String dataStipula = S(codiceDataStipula);
				if (!Util.isData1compresatraData2eData3(dataStipula, "01012014", "31122017"))
					DIA(d.getInf().CONFERMA, "1867", codiceDataStipula, dataStipula, "");
			}	else {
				if(doc.esisteCampo(codiceSpesa)) {
					DIA(d.getInf().BLOCCANTE_NO_BP, "1016", codiceDataStipula, "", "");
				}
			}

			// Each module's spending is capped at 300000, and the total across modules is capped
			// too. Two modules of 200000 each pass individually, but their 400000 total raises
			// 2037 on row 32.
			long valoreSpesa = L(codiceSpesa);
			if (valoreSpesa > 300000)
				DIA(d.getInf().BLOCCANTE_NO_BP, "1027", codiceSpesa, S(codiceSpesa), 300000L);

			totaleAcquistoCostruzione += valoreSpesa;
		}
		if (totaleAcquistoCostruzione > 300000)
			DIA(d.getInf().BLOCCANTE_NO_BP, "2037", quadro + Util.formNum(3, 32), "", "");

		// One 2848 warning is raised on the quadro for each duplicated code, so the same message
		// can appear more than once.
		for (int i = 0; i < contatore.length; i++) {
			if (contatore[i] > 1)
				DIA(d.getInf().WARNING_CONTROLLI, "2848", quadro, "", "");
		}
		// contributi al servizio sanitario
		int codiceOnere = AltriOneri.CONTRIBUTISERVIZIOSANITARIO.getCodice();
		// The limit is held in an int here, unlike the long used in section I.
		int limite = AltriOneri.CONTRIBUTISERVIZIOSANITARIO.getLimite();
		controllaLimiteOnere(campoOnere, importoOnere, limite, codiceOnere);

		int codiceContributi = codiceOnere;
		long limiteContributi = limite;

		codiceOnere = AltriOneri.CONTRIBUTIPENSIONATI.getCodice();
		limite = AltriOneri.CONTRIBUTIPENSIONATI.getLimite();
		// Pensioner contributions share their limit with service contributions capped at their own
		// limit (2964).
		if (importoOnere[codiceContributi] == 0) {
			controllaLimiteOnere(campoOnere, importoOnere, limite, codiceOnere);
		} else {
			long somma = Math.min(importoOnere[codiceContributi], limiteContributi) + importoOnere[codiceOnere];
			if (somma > limite)
				DIA(d.getInf().BLOCCANTE_NO_BP, "2964", campoOnere[codiceOnere], String.valueOf(somma), limite);
		}

		// In assistance mode row 31 column 3 is registered as a pension contribution, and rows 27,
		// 28, 30 and 31 are capped at fixed values with severity 4.
		if (isAssistenza()) {
			((DatiQuadroE) datiContabili).addOnerePrevidenza(creaCodiceQuadroMod1(31, 3));
			codice = creaCodiceQuadroMod1(27, 2);
			long limite1 = 5165;
			if (L(codice) > limite1)
				DIA(4, "1027", codice, S(codice), limite1);

			long limite2 = 7747;
			codice = creaCodiceQuadroMod1(28, 2);
			if (L(codice) > limite2)
				DIA(4, "1027", codice, S(codice), limite2);
			codice = creaCodiceQuadroMod1(30, 2);
			if (L(codice) > limite1)
				DIA(4, "1027", codice, S(codice), limite1);
			codice = creaCodiceQuadroMod1(31, 3);
			if (L(codice) > limite1)
				DIA(4, "1027", codice, S(codice), limite1);
		} else {
			String idProspetto = "PL";
			// Outside assistance mode, the totals are first checked against the PL prospetto
			// limits for the section II onere list.
			controllaCongruenzaOneriSezione(OnereNonAbbattutoSezII.values(), campoOnere, importoOnere, idProspetto);

			// Taxable income is read from PL row 11 in this subject's column for module 1.
			// Employment income comes from quadro C together with the prospetto's summed income.
			long redditoComplessivo = L(idProspetto + Util.formNum(3, 11) + colonna + mod1);
			String quadroC = QuadroContabile.QUADROC.getValore(soggetto);
			DatiProspettoSoggetto datiProspetto = new DatiProspettoSoggetto(doc, soggetto, "PL");
			long redditilavoroDipendente = (new DatiLavoroDipAssimilati(doc)).calcTotaleRedditiDetrazioniLavoro(quadroC, datiProspetto.calcSommaRedditi());
			int soggettoAcarico = (new DatiFrontespizio(doc)).getSoggACarico(soggetto);
			// The complementary pension check runs on row 27 with the income figures and the
			// dependant value from the front page.
			PrevidenzaComplementare pc = new PrevidenzaComplementare(d, doc, quadro, 27, redditoComplessivo,
					soggettoAcarico, redditilavoroDipendente);
			pc.liquida();
		}

	}


	private void controllaCongruenzaOneriSezI(String[] campoOnere, long[] importoOnere, String prospetto) {
		DatiProspettoSoggetto datiProspetto = new DatiProspettoSoggetto(doc, soggetto, prospetto);
		for (OnereNonAbbattutoSezI onere : OnereNonAbbattutoSezI.values()) {
			int codiceOnere = onere.getCodiceOnere();
			switch (onere) {
			case INTERESSIMUTUIAGRARI:
				long limite = onere.getLimite(datiProspetto);
				if (importoOnere[codiceOnere] > limite) {
					DIA(d.getInf().CONFERMA, "1027", campoOnere[codiceOnere], String.valueOf(importoOnere[codiceOnere]), limite);
				}
				break;

			default:
				controllaLimiteOnere(campoOnere, importoOnere, onere.getLimite(datiProspetto), codiceOnere);
				break;
			}

		}
	}


}
