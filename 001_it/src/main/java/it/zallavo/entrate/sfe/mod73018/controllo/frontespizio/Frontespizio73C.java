package it.zallavo.entrate.sfe.mod73018.controllo.frontespizio;

import it.zallavo.entrate.sco.common.v2.Trace;
import it.zallavo.entrate.sfe.mod73018.calcolo.DatiFrontespizio;
import it.zallavo.entrate.sfe.mod73018.controllo.Soggetto;
import it.zallavo.entrate.sfe.mod73018.controllo.costanti.IndexSoggettoAss;
import it.zallavo.entrate.sfe.mod73018.controllo.costanti.IndexSostituto;
import it.zallavo.entrate.sfe.mod73018.controllo.enums.IndexAnagrafica;
import it.zallavo.entrate.sfe.mod73018.controllo.enums.IndexDomicilioAcconto;

/**
 * Frontespizio73C.java
 *
 */
public class Frontespizio73C extends Frontespizio implements IndexSoggettoAss, IndexSostituto {

	/**
	 * @param dati dati
	 * @param d trace
	 * @param tipoFornitore tipoFornitore
	 * @param cfFornitore cfFornitore
	 * @param anno anno
	 */
	public Frontespizio73C(DatiFrontespizio dati, Trace d, int tipoFornitore, String cfFornitore, String anno) {
		super(dati, d, tipoFornitore, cfFornitore, anno);
	}

	/**
	 * liquida.
	 */
	@Override
	public void liquida() {
		// controllo dati anagrafici e residenza del dichiarante
		new Anagrafica(d, dati, Soggetto.DIC, false).liquida();

		// controllo dati anagrafici e residenza del coniuge
		if (dati.isCongiunta()) {
			new Anagrafica(d, dati, Soggetto.CON, false).liquida();
		} else {
			if (dati.esisteSezione(IndexAnagrafica.CF.getValue(Soggetto.CON),
							IndexDomicilioAcconto.CODCAT.getValue(Soggetto.CON))) {
				DIA(d.getInf().BLOCCANTE_NO_BP, "2841", CONGIUNTA, "", "");
			}
		}

		// controllo sostituto
		int indexCfSostituto = SOST_CF;
		// In this variant the withholding agent section, fields 63 to 78, must be empty.
		if (dati.esisteSezione(indexCfSostituto, SOST_CODICESEDE)) {
			DIA(d.getInf().BLOCCANTE_NO_BP, "2706", indexCfSostituto, "", "");
		}

		// controllo rappresentante
		new Rappresentante(d, dati).liquida();

		// sezioni che non devono essere compilate
		if (dati.esisteSezione(38, 55) || dati.esisteSezione(57, 62)
				|| dati.esisteSezione(109, 126)
				|| dati.esisteSezione(128, 133)
				|| dati.esisteSezione(148, 151)
				|| dati.esisteSezione(201, 214) || dati.esisteSezione(217, 220)) {
			DIA(d.getInf().BLOCCANTE_NO_BP, "2710", "", "");
		}

		int soggettoAssistenza = dati.getTipoSoggettoAss();
		// Only assistance subject types 2 to 4 are accepted; otherwise the assistance fields are
		// not checked at all.
		if (soggettoAssistenza < 2 || soggettoAssistenza > 4) {
			DIA(d.getInf().BLOCCANTE_NO_BP, "2820", SOGG_TIPO, "", "");
		} else {
			// verifica sulla presenza dei campi dell'assistenza fiscale
			new SoggettoAssistenza(d, dati, anno, tipoFornitore, cfFornitore).liquida();
		}
	}

}
