package it.zallavo.entrate.sfe.diagnostica.v2;

/**
 * Codice di errore con la sua descrizione.
 */
public interface ErrorCode {

	/**
	 * Used as the default message of a DocException.
	 */
	String getDescription();
}
