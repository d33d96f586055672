package it.zallavo.entrate.sfe.mod73018.compilazione;

import it.zallavo.entrate.sfe.diagnostica.v2.DocException;
import it.zallavo.entrate.sfe.diagnostica.v2.ErrorCode;
import it.zallavo.entrate.sfe.diagnostica.v2.IDiagnostico;

import java.util.ArrayList;
import java.util.List;

/**
 * Eccezione per gli errori sul documento <code>XML</code>.
 */
public class DocXmlException extends DocException {

    /**
     * SerialVersionUID.
     * <br>
     */
    private static final long serialVersionUID = -4360338959300678091L;

	/**
	 * Xml Errors
	 * <br>
	 */
	private List<IDiagnostico> xmlErrors = new ArrayList<>();
	
	
	/**
	 * Messaggio Xml.
	 */
	private String messaggioXml;
	
	/**
	 * Returns a new instance of this class. <br>
	 * 
	 * @param throwable Inner exception.
	 * @param errC Codice errore
	 * @param xmlErrors Errori xml
	 */
	public DocXmlException(final Throwable throwable, final ErrorCode errC, List<IDiagnostico> xmlErrors) {
		// The list is stored as given and not copied, so later changes to it show through this
		// exception.
		super(throwable, errC);
		this.xmlErrors = xmlErrors;
	}

	/**
	 * Costruttore.
	 * <br>
	 * 
	 * @param errC Codice errore
	 * @param xmlErrors Errori xml
	 */
	public DocXmlException(final ErrorCode errC, List<IDiagnostico> xmlErrors) {
		// Passing null here replaces the empty list set by the field initializer, so getXmlErrors
		// may then return null.
		super(errC);
		this.xmlErrors = xmlErrors;
	}

	/**
	 * Costruttore. <br>
	 * 
	 * @param errC Codice errore
	 * @param xmlErrors Errori xml
	 * @param messaggioXml Messaggio xml
	 */
	public DocXmlException(final ErrorCode errC, List<IDiagnostico> xmlErrors, final String messaggioXml) {
		// Only this constructor sets messaggioXml; with the other constructors it stays null.
		super(errC);
		this.xmlErrors = xmlErrors;
		this.messaggioXml = messaggioXml;
	}
	
	/**
	 * Returns a new instance of this class. <br>
	 * 
	 * @param errC
	 *            Codice errore
	 * @param errorMessage
	 *            Message used to create this.
	 * @param xmlErrors
	 *            Errori xml
	 */
	public DocXmlException(final ErrorCode errC, String errorMessage, List<IDiagnostico> xmlErrors) {
		super(errC, errorMessage);
		this.xmlErrors = xmlErrors;
	}


	/**
	 * Returns the stored list itself, not a copy.
	 */
	public List<IDiagnostico> getXmlErrors() {
		return xmlErrors;
	}

	public void setXmlErrors(List<IDiagnostico> xmlErrors) {
		this.xmlErrors = xmlErrors;
	}

	public String getMessaggioXml() {
		return messaggioXml;
	}

}
