package it.smi.adex.itvatdeclaration.xml;

import org.xml.sax.ErrorHandler;
import org.xml.sax.Locator;
import org.xml.sax.SAXException;
import org.xml.sax.SAXParseException;
import org.xml.sax.helpers.LocatorImpl;

/**
 * Gestore degli errori del validatore XSD: al primo errore ne memorizza la posizione, letta poi
 * da estraiErrore, e interrompe la validazione rilanciando l'eccezione.
 */
public class ValidationErrorHandler implements ErrorHandler {

	/**
	 * Zero line and column and a null system id until an error arrives; read it only after a
	 * failed validation.
	 */
	private final LocatorImpl locator = new LocatorImpl();

	public Locator getLocator() {
		return locator;
	}

	/**
	 * Warnings neither stop validation nor move the locator.
	 */
	@Override
	public void warning(SAXParseException exception) {
	}

	@Override
	public void error(SAXParseException exception) throws SAXException {
		segnaPosizione(exception);
		// Rethrowing ends validation at the first error, so the locator holds that one.
		throw exception;
	}

	@Override
	public void fatalError(SAXParseException exception) throws SAXException {
		segnaPosizione(exception);
		throw exception;
	}

	private void segnaPosizione(SAXParseException exception) {
		locator.setSystemId(exception.getSystemId());
		locator.setLineNumber(exception.getLineNumber());
		locator.setColumnNumber(exception.getColumnNumber());
	}
}
