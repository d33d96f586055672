package it.zallavo.entrate.sfe.main.v2;

/**
 * Stato di un'elaborazione: il codice di ritorno piu' grave dei documenti controllati.
 */
public class MainStatus {

	/**
	 * This stays 0 until a run of Main completes.
	 */
	private int rc = 0;

	public int getRc() {
		return rc;
	}

	public void setRc(int rc) {
		this.rc = rc;
	}
}
