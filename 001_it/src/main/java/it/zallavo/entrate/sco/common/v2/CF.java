package it.zallavo.entrate.sco.common.v2;

/**
 * Dati ricavati dal codice fiscale delle persone fisiche.
 */
public class CF {

	/** lettere del mese di nascita, gennaio per primo. */
	private static final String MESI = "ABCDEHLMPRST";

	/**
	 * @return mese di nascita 1-12 (lettera in nona posizione), 0 se il codice non lo contiene
	 */
	public static int getMeseInt(String cf) {
		if (cf == null || cf.trim().length() < 9) {
			return 0;
		}
		// A ninth letter not in MESI gives indexOf -1, so the result is 0 as well.
		return MESI.indexOf(Character.toUpperCase(cf.trim().charAt(8))) + 1;
	}
}
