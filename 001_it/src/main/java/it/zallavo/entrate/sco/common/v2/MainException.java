/*
 * Checked exception for a failure of a main program, built from a message, a cause, or both.
 */
package it.zallavo.entrate.sco.common.v2;

/**
 * Errore di un programma principale.
 */
public class MainException extends Exception {

	private static final long serialVersionUID = 1L;

	public MainException(String message) {
		super(message);
	}

	public MainException(String message, Throwable cause) {
		super(message, cause);
	}

	/**
	 * With only a cause, the message becomes the cause's toString(), or null when the cause is
	 * null.
	 */
	public MainException(Throwable cause) {
		super(cause);
	}
}
