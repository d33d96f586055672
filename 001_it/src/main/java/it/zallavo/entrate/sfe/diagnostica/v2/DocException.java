package it.zallavo.entrate.sfe.diagnostica.v2;

/**
 * Errore di un'operazione sul documento; il messaggio e' la descrizione del codice se non ne e'
 * dato uno.
 */
public class DocException extends Exception {

	private static final long serialVersionUID = 1L;

	private final ErrorCode errorCode;

	/**
	 * The description is read before the code is stored, so a null errC throws
	 * NullPointerException.
	 */
	public DocException(final ErrorCode errC) {
		super(errC.getDescription());
		this.errorCode = errC;
	}

	public DocException(final Throwable throwable, final ErrorCode errC) {
		super(errC.getDescription(), throwable);
		this.errorCode = errC;
	}

	/**
	 * The given message replaces the description, and the code stays available through
	 * getErrorCode.
	 */
	public DocException(final ErrorCode errC, final String errorMessage) {
		super(errorMessage);
		this.errorCode = errC;
	}

	public ErrorCode getErrorCode() {
		return errorCode;
	}
}
