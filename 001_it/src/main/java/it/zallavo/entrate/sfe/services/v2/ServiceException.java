package it.zallavo.entrate.sfe.services.v2;

/**
 * Errore di un servizio: la causa originale resta legata all'eccezione.
 */
public class ServiceException extends Exception {
	private static final long serialVersionUID = 1L;

	public ServiceException(String message) {
		super(message);
	}

	public ServiceException(Throwable cause) {
		super(cause);
	}
}
