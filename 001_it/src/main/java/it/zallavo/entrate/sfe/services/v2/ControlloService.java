package it.zallavo.entrate.sfe.services.v2;

import it.zallavo.entrate.sfe.diagnostica.v2.DgnControllo;
import it.zallavo.entrate.sfe.diagnostica.v2.IDiagnostico;

import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.StringReader;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;

import javax.xml.XMLConstants;
import javax.xml.transform.stream.StreamSource;
import javax.xml.validation.SchemaFactory;
import javax.xml.validation.Validator;

import org.xml.sax.ErrorHandler;
import org.xml.sax.SAXException;
import org.xml.sax.SAXParseException;

/**
 * Controllo formale di un messaggio: la validazione con uno schema XSD del classpath.
 */
public class ControlloService {

	/**
	 * return code di un errore di schema (bloccante)
	 */
	private static final int RC_SCHEMA = 16;

	/**
	 * @param schemaPath percorso dello schema nel classpath, per esempio
	 *            /730/2018/fornitura730_2018_v1.xsd
	 * @return un diagnostico per ogni errore di schema, con riga, colonna e testo dell'errore come
	 *         valore dichiarato; vuota se il messaggio e' valido. Un messaggio non ben formato
	 *         si ferma al primo errore.
	 */
	public List<IDiagnostico> validaContenuto(String xml, String schemaPath) throws ServiceException {
		final List<IDiagnostico> errori = new ArrayList<IDiagnostico>();
		try {
			URL schema = ControlloService.class.getResource(schemaPath);
			if (schema == null) {
				// A schema missing from the classpath ends as a ServiceException, never as an
				// empty list.
				throw new FileNotFoundException(schemaPath);
			}
			// The schema is parsed again on every call.
			Validator validator = SchemaFactory.newInstance(XMLConstants.W3C_XML_SCHEMA_NS_URI).newSchema(schema).newValidator();
			validator.setErrorHandler(new ErrorHandler() {
				// Warnings are dropped and never reported.
				@Override
				public void warning(SAXParseException e) {
				}

				@Override
				public void error(SAXParseException e) {
					// Validation goes on after an error, so one pass collects every error.
					errori.add(getDiagnostico(e));
				}

				@Override
				public void fatalError(SAXParseException e) throws SAXParseException {
					// The error is recorded before the rethrow, which stops validation. It is
					// caught below, so the list is still returned.
					errori.add(getDiagnostico(e));
					throw e;
				}
			});
			validator.validate(new StreamSource(new StringReader(xml)));
		} catch (SAXParseException e) {
			// gia' tra gli errori
		} catch (SAXException | IOException e) {
			throw new ServiceException(e);
		}
		return errori;
	}

	private static DgnControllo getDiagnostico(SAXParseException e) {
		// The declared value reads like "riga 3 colonna 12: " followed by the parser message.
		return new DgnControllo(RC_SCHEMA, "", "", "", "riga " + e.getLineNumber() + " colonna " + e.getColumnNumber() + ": " + e.getMessage(), "");
	}

}
