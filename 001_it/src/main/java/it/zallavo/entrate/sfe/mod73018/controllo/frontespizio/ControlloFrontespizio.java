package it.zallavo.entrate.sfe.mod73018.controllo.frontespizio;

import it.zallavo.entrate.sco.common.v2.Trace;
import it.zallavo.entrate.sfe.mod73018.calcolo.DatiFrontespizio;

/**
 * ControlloFrontespizio.java
 *
 */
public abstract class ControlloFrontespizio {

	/**
	 * dati frontespizio.
	 */
	protected DatiFrontespizio dati;

	/**
	 * trace.
	 */
	protected Trace d;

	/**
	 * @param d trace
	 * @param dati dati
	 */
	public ControlloFrontespizio(Trace d, DatiFrontespizio dati) {
		this.d = d;
		this.dati = dati;
	}

	/**
	 * @param valore
	 *            valore
	 * @param index
	 *            index
	 */
	protected void inserisciValore(String valore, int index) {
		// Writes into the data only in assistance mode; otherwise the call does nothing.
		if (d.getInf().ASSISTENZA) {
			dati.inserisciValore(valore, index);
		}
	}

	/**
	 * @param index
	 *            index
	 */
	protected void controllaPresenzaCampo(int index) {
		if (!dati.esisteCampo(index)) {
			DIA(d.getInf().BLOCCANTE_NO_BP, "1016", index, "", "");
		}
	}

	/**
	 * @param rc rc
	 * @param coderr coderr
	 * @param indiceCampo indiceCampo
	 * @param dichiarato dichiarato
	 * @param calcolato calcolato
	 */
	protected void DIA(int rc, String coderr, int indiceCampo, String dichiarato, String calcolato) {
		// Every diagnostic is both recorded and folded into the overall return code via
		// aggiornaRC.
		d.superDia(rc, dati.getCfDichiarante(), coderr, dati.getCodiceCampo(indiceCampo), dichiarato, calcolato, "0",
				"");
		d.aggiornaRC(rc);
	}

	/**
	 * @param rc rc
	 * @param coderr coderr
	 * @param dichiarato dichiarato
	 * @param calcolato calcolato
	 */
	protected void DIA(int rc, String coderr, String dichiarato, String calcolato) {
		// Variant for errors not tied to a single field: the field code is passed as empty.
		d.superDia(rc, dati.getCfDichiarante(), coderr, "", dichiarato, calcolato, "0", "");
		d.aggiornaRC(rc);
	}

	/**
	 * liquida.
	 */
	public abstract void liquida();
}
