package it.zallavo.entrate.sfe.services.v2;

/**
 * Errore di un servizio della procedura di controllo: avvolge la causa, cosi' che i chiamanti
 * vedano una sola eccezione.
 */
public class ServiceException extends Exception {

	private static final long serialVersionUID = 1L;

	/**
	 * The message is the cause's toString, as set by Throwable(Throwable).
	 */
	public ServiceException(Throwable cause) {
		super(cause);
	}

}
