/*
 * Checks the assistance-provider part of a front-page record against the year, supplier type and
 * supplier tax code given to the constructor. liquida reads every value through dati, which the
 * first constructor builds from the document, and calls DIA with a code and field index for each
 * rule that fails. It first checks fields 170 and 171 and the date range. It then matches the
 * supplier type and each filled section against the soggetto type, and last runs the field checks
 * for the chosen type, 1 to 4.
 */
package it.zallavo.entrate.sfe.mod73018.controllo.frontespizio;

import it.zallavo.entrate.sco.common.v2.Trace;
import it.zallavo.entrate.sco.common.v2.Util;
import it.zallavo.entrate.sfe.documento.v2.ContenutoDocumento;
import it.zallavo.entrate.sfe.mod73018.calcolo.DatiFrontespizio;
import it.zallavo.entrate.sfe.mod73018.controllo.Costanti730;
import it.zallavo.entrate.sfe.mod73018.controllo.costanti.IndexCasella;
import it.zallavo.entrate.sfe.mod73018.controllo.costanti.IndexSoggettoAss;
import it.zallavo.entrate.sfe.mod73018.controllo.costanti.IndexSostituto;

public class SoggettoAssistenza extends ControlloFrontespizio implements Costanti730, IndexCasella, IndexSoggettoAss,IndexSostituto {

	/**
	 * Set once by the constructor and only read in liquida; cfFornitore is compared with the
	 * provider's tax code for types 2, 3 and 4.
	 */
	String anno;
	int tipoFornitore;
	String cfFornitore;

	/**
	 * Wraps the raw document in a DatiFrontespizio and delegates, so both constructors end with
	 * the same state.
	 */
	public SoggettoAssistenza(Trace d, ContenutoDocumento doc, String anno,  int tipoFornitore, String cfFornitore) {
		this(d, new DatiFrontespizio(doc), anno, tipoFornitore,cfFornitore);
	}

	public SoggettoAssistenza(Trace d, DatiFrontespizio dati, String anno,  int tipoFornitore, String cfFornitore) {
		super(d, dati);

		this.anno = anno;
		this.tipoFornitore = tipoFornitore;
		this.cfFornitore = cfFornitore;
	}

	@Override
	public void liquida() {
		int soggettoAssistenza;
		boolean sezioneSostituto, sezioneCaf, sezioneProfessionista, sezioneAssociazione;
		String data;
		int indexCfCaf, indexSedeCentrale, indexProgSede;
		boolean isSedeCentrale, presenzaProgSede;
		String cfCaf, progSede;
		int casellaIntegrativa;

		//servono settati 170 e 171
		controllaPresenzaCampo(170);
		controllaPresenzaCampo(171);

		soggettoAssistenza = dati.getTipoSoggettoAss();
		data = dati.S(170);
		// The bounds are built by appending anno to fixed prefixes; on failure the read value is
		// passed to DIA.
		if (!Util.isData1compresatraData2eData3(data, "310120" + anno, "101120" + anno)) {
			DIA(d.getInf().BLOCCANTE_NO_BP, "1012", 170, data, "");
		}

		// Supplier type 1 only accepts soggetto type 1.
		if (tipoFornitore == 1 && soggettoAssistenza != 1) {
			DIA(d.getInf().BLOCCANTE_NO_BP, "2016", 171, "", "");
		}

		// Type 5 needs supplier type 2, and the integrativa value may only be zero or less, or
		// exactly 2: for example 1 or 3 fail, while 0 and 2 pass.
		if (soggettoAssistenza == 5) {
			if (tipoFornitore != 2) {
				DIA(d.getInf().BLOCCANTE_NO_BP, "2694", 171, dati.S(171), "");
			}

			casellaIntegrativa = dati.getIntegrativa();

			if (casellaIntegrativa > 0 && ! (casellaIntegrativa == 2)) {
				DIA(d.getInf().BLOCCANTE_NO_BP, "2695", 13, dati.S(13), "");
			}

		}
		// A section counts as filled when its field is valued (172) or its index range has data;
		// CAF data may also sit in 154–156.
		sezioneSostituto = !Util.isNonValorizzato(dati.S(172));
		sezioneCaf = dati.esisteSezione(173, 178) || dati.esisteSezione(154, 156);
		sezioneProfessionista = dati.esisteSezione(179, 185);
		sezioneAssociazione = dati.esisteSezione(186, 194);

		// Each filled section must match the soggetto type, so data in 179–185 with type 2 gives
		// code 2114.
		if (sezioneSostituto && soggettoAssistenza != 1) {
			DIA(d.getInf().BLOCCANTE_NO_BP, "2116", 171, "", "");
		}
		if (sezioneCaf && soggettoAssistenza != 2) {
			DIA(d.getInf().BLOCCANTE_NO_BP, "2113", 171, "", "");
		}
		if (sezioneProfessionista && soggettoAssistenza != 3) {
			DIA(d.getInf().BLOCCANTE_NO_BP, "2114", 171, "", "");
		}
		if (sezioneAssociazione && soggettoAssistenza != 4) {
			DIA(d.getInf().BLOCCANTE_NO_BP, "2115", 171, "", "");
		}

		// Type 1: field 172 must be valued and equal field 63, and I(14) may not exceed 1.
		if(soggettoAssistenza == 1) {
			if (Util.isNonValorizzato(dati.S(172)))
				DIA(d.getInf().BLOCCANTE_NO_BP, "1016",172, "", "");
			else {
				if (!dati.S(172).equals(dati.S(63)))
					DIA(d.getInf().BLOCCANTE_NO_BP, "2017", 172, "", "");
			}

			if (dati.I(14) > 1)
				DIA(d.getInf().BLOCCANTE_NO_BP, "2824", 14, "", "");
		}else if(soggettoAssistenza == 2) {
			indexCfCaf = SOGG_CF_CAF;
			cfCaf = dati.S(indexCfCaf);
			controllaPresenzaCampo(indexCfCaf);

			// A CAF code that differs from the supplier's is passed with the CONFERMA level, not
			// BLOCCANTE_NO_BP.
			if (!cfCaf.equals(cfFornitore))
				DIA(d.getInf().CONFERMA, "2019", indexCfCaf,"", "");

			if (Util.isNonValorizzato(dati.S(176)))
				DIA(d.getInf().BLOCCANTE_NO_BP, "1016",176,"","");

			indexSedeCentrale = SOGG_SEDE_CENTRALE;
			isSedeCentrale = dati.esisteCampo(indexSedeCentrale);
			indexProgSede = SOGG_PROG_SEDE;
			progSede =  dati.getProgressivoSede();
			// A non-empty progressive must be five numeric characters: "123" gives 2987, and
			// "12A45" gives 1011.
			presenzaProgSede = progSede.length() > 0;
			if (presenzaProgSede) {

				if (progSede.length() != 5) {
					DIA(d.getInf().BLOCCANTE_NO_BP, "2987", indexProgSede,"", "");
				}
				if (!Util.isNumericoAssoluto(progSede)) {
					DIA(d.getInf().BLOCCANTE_NO_BP, "1011", indexProgSede,"", "");
				}
				if (Util.isNonValorizzato(progSede)) {
					DIA(d.getInf().BLOCCANTE_NO_BP, "2988", indexProgSede,"", "");
				}
			}

			// With neither field 154 nor a progressive, the sede centrale field is required; with
			// either one, it must be empty.
			if (!dati.esisteCampo(154) && !presenzaProgSede) {
				if (!isSedeCentrale) {
					DIA(d.getInf().BLOCCANTE_NO_BP, "2986", indexSedeCentrale,"", "");
				}
			} else {
				if (isSedeCentrale) {
					DIA(d.getInf().BLOCCANTE_NO_BP, "2985", indexSedeCentrale,"", "");
				}
			}
		}else if(soggettoAssistenza == 3) {
			// Types 3 and 4 compare their tax-code field with cfFornitore at CONFERMA level, then
			// require each field of a fixed run.
			controllaPresenzaCampo(179);
			if (!dati.S(179).equals(cfFornitore))
				DIA(d.getInf().CONFERMA, "2019", 179,"", "");

			controllaPresenzaCampo(180);
			controllaPresenzaCampo(181);
			controllaPresenzaCampo(182);
			controllaPresenzaCampo(183);
			controllaPresenzaCampo(184);
		}else if(soggettoAssistenza == 4) {
			controllaPresenzaCampo(186);
			if (!dati.S(186).equals(cfFornitore))
				DIA(d.getInf().CONFERMA, "2019", 186,"", "");
			controllaPresenzaCampo(187);
			controllaPresenzaCampo(188);
			controllaPresenzaCampo(189);
			controllaPresenzaCampo(190);
			controllaPresenzaCampo(191);
			controllaPresenzaCampo(192);
			controllaPresenzaCampo(193);
		}
	}
}
