package it.zallavo.entrate.sco.common.v2;

/**
 * Values shared by the checks of one run: severity codes, years and run mode.
 * <p>
 * The fields are instance fields, read and written through {@link Trace#getInf()}; only
 * ANNO_CORRENTE, set once by the program windows, is static. A trace that gets a new
 * Information through {@link Trace#newInstance(Information)} keeps its run mode (ASSISTENZA,
 * currentSystem), so settings made before the liquidation survive it.
 * Return codes: 0 ok, 4 warning, 8 confirmed error, 12 excluded from assistance, 14 not
 * confirmed, 16 and more blocking.
 */
public class Information {

	/** anno della procedura, impostato dalle finestre dei programmi. */
	public static String ANNO_CORRENTE;

	/** errore bloccante. */
	public int BLOCCANTE_NO_BP = 16;

	/** errore confermato (8) o non confermato (14), secondo la casella di conferma del documento. */
	public int CONFERMA = 8;

	/** segnalazione di anomalia. */
	public int WARNING_CONTROLLI = 4;

	/** modalita' assistenza: i valori calcolati sono scritti nel documento. */
	public boolean ASSISTENZA = false;

	/** anno dei redditi. */
	public int ANNO_RIFERIMENTO;

	/** anno di presentazione. */
	public int ANNO_PRESENTAZIONE;

	/** sistema in uso: 0 controllo ordinario, 1 convalida del messaggio. */
	public int currentSystem = 0;
}
