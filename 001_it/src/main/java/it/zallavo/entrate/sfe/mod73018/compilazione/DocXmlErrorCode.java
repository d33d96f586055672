package it.zallavo.entrate.sfe.mod73018.compilazione;

import it.zallavo.entrate.sfe.diagnostica.v2.ErrorCode;

/**
 * Enum per gli errori <code>XML</code>.
 */
public enum DocXmlErrorCode implements ErrorCode {

	/**
	 * Errore nella creazione del documento <code>XML</code>.
	 */
	XML_ERR("Errore nella creazione del documento XML"),

	/**
	 * Errore nella validazione dello <code>schema</code>.
	 */
	SCHEMA_ERR("Si è verificato un errore tecnico, contattare l'assistenza.");

	/**
	 * Codice errore.
	 */
	private final String code;

	/**
	 * Costruttore. <br>
	 * 
	 * @param codeIn
	 *            Codice di errore
	 */
	DocXmlErrorCode(final String codeIn) {
		code = codeIn;
	}

	/**
	 * The error text itself is used as the description.
	 */
	@Override
	public String getDescription() {
		return code;
	}

}
