package it.zallavo.entrate.sco.common.v2;

/**
 * Trace of one run of the checks: holds the Information in use and the most severe return code
 * of the current document. This base class records no diagnostic text; its subclasses do it in
 * {@link #superDia}.
 */
public class Trace {

	/**
	 * Swapped by newInstance, so callers should keep the Trace and read the Information through
	 * getInf each time.
	 */
	private Information inf;

	private int rc;

	public Trace() {
		this(new Information());
	}

	public Trace(Information inf) {
		this.inf = inf;
	}

	public Information getInf() {
		return inf;
	}

	/**
	 * Replaces the Information; the run mode (ASSISTENZA, currentSystem) of the old one is kept.
	 */
	public void newInstance(Information nuova) {
		// Run mode copied before the swap; every other field comes from the new Information.
		nuova.ASSISTENZA = inf.ASSISTENZA;
		nuova.currentSystem = inf.currentSystem;
		inf = nuova;
	}

	public void azzeraRC() {
		rc = 0;
	}

	/** Keeps the more severe of the current and the given code. */
	public void aggiornaRC(int rc) {
		// The code only grows until azzeraRC: after 8 and then 4 it stays 8.
		this.rc = Util.aggRc(this.rc, rc);
	}

	public int restituisciRC() {
		return rc;
	}

	/**
	 * Records one diagnostic.
	 *
	 * @param rc gravita'
	 * @param cf codice fiscale del dichiarante
	 * @param codErr codice errore
	 * @param campo codice del campo, "" se non legato a un campo
	 * @param dichiarato valore dichiarato
	 * @param calcolato valore calcolato
	 * @param tipo tipo del diagnostico ("0" dai controlli)
	 * @param nota nota ("" dai controlli)
	 */
	public void superDia(int rc, String cf, String codErr, String campo, String dichiarato, String calcolato,
			String tipo, String nota) {
	}
}
