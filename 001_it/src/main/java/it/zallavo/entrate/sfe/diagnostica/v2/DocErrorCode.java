package it.zallavo.entrate.sfe.diagnostica.v2;

/**
 * Errori delle operazioni sul documento.
 */
public enum DocErrorCode implements ErrorCode {

	/** operazione non supportata. */
	UNSUPPORTED_OP("Operazione non supportata"),

	/** errore nella conversione della mappa del documento. */
	MAP_ERR("Errore nella conversione della mappa del documento"),

	/** errori bloccanti nella liquidazione; il messaggio elenca i quadri errati. */
	LIQ_ERR("Errori nella liquidazione del documento"),

	/** errore imprevisto. */
	DOC_EXCEPTION("Si è verificato un errore tecnico, contattare l'assistenza.");

	/**
	 * Holds the description text, not a code. DocException uses it as its default message.
	 */
	private final String code;

	DocErrorCode(final String codeIn) {
		code = codeIn;
	}

	@Override
	public String getDescription() {
		return code;
	}
}
