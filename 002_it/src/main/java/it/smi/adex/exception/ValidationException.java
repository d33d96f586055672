package it.smi.adex.exception;

/**
 * Errore di validazione di un XML rispetto al suo schema.
 */
public class ValidationException extends Exception {

	private static final long serialVersionUID = 1L;

	/**
	 * Only the message is kept; no cause can be attached.
	 */
	public ValidationException(String message) {
		super(message);
	}
}
