package it.zallavo.entrate.sfe.mod73018.controllo.frontespizio;

import it.zallavo.entrate.sco.common.v2.Trace;
import it.zallavo.entrate.sfe.mod73018.calcolo.DatiFrontespizio;
import it.zallavo.entrate.sfe.mod73018.controllo.Costanti730;
import it.zallavo.entrate.sfe.mod73018.controllo.Soggetto;
import it.zallavo.entrate.sfe.mod73018.controllo.costanti.IndexCasella;
import it.zallavo.entrate.sfe.mod73018.controllo.enums.IndexAnagrafica;
import it.zallavo.entrate.sfe.mod73018.controllo.enums.IndexDomicilioAcconto;

/**
 * Frontespizio.java
 *
 */
public class Frontespizio extends ControlloFrontespizio implements Costanti730, IndexCasella {
	/**
	 * tipo fornitore.
	 */
	protected int tipoFornitore;

	/**
	 * codice fornitore.
	 */
	protected String cfFornitore;
	/**
	 * anno.
	 */
	protected String anno;

	/**
	 * @param dati
	 *            dati
	 * @param d
	 *            trace
	 * @param tipoFornitore
	 *            tipoFornitore
	 * @param cfFornitore
	 *            cfFornitore
	 * @param anno
	 *            anno
	 */
	public Frontespizio(DatiFrontespizio dati, Trace d, int tipoFornitore, String cfFornitore, String anno) {
		super(d, dati);
		this.tipoFornitore = tipoFornitore;
		this.cfFornitore = cfFornitore;
		this.anno = anno;
	}

	/**
	 * liquida.
	 */
	@Override
	public void liquida() {

		// controllo dati anagrafici e residenza del dichiarante
		new Anagrafica(d, dati, Soggetto.DIC, true).liquida();

		// controllo dati anagrafici e residenza del coniuge
		if (dati.isCongiunta()) {
			// The spouse is checked only for a joint return; otherwise any spouse data is itself
			// an error.
			new Anagrafica(d, dati, Soggetto.CON, true).liquida();
		} else {
			// Any field from the spouse tax code up to the spouse advance cadastral code counts as
			// spouse data being present.
			if (dati.esisteSezione(IndexAnagrafica.CF.getValue(Soggetto.CON),
							IndexDomicilioAcconto.CODCAT.getValue(Soggetto.CON))) {
				// Reported on field 11 regardless of which spouse field was filled.
				DIA(d.getInf().BLOCCANTE_NO_BP, "2841", CONGIUNTA, "", "");
			}
		}

		// controllo sostituto
		new Sostituto(d, dati).liquida();

		// controllo rappresentante
		new Rappresentante(d, dati).liquida();

		// controllo scelte
		new Scelte730(d, dati.getDocumento(), tipoFornitore).liquida();

		// controllo soggetto che presta l'assistenza
		new SoggettoAssistenza(d, dati, anno, tipoFornitore, cfFornitore).liquida();
	}
}
