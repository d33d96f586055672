package it.zallavo.entrate.sfe.services.v2;

import it.zallavo.entrate.sco.common.v2.Util;
import it.zallavo.entrate.sfe.diagnostica.v2.DgnControllo;
import it.zallavo.entrate.sfe.diagnostica.v2.IDiagnostico;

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
 * Controllo formale di un messaggio: validazione con uno schema XSD del classpath.
 */
public class ControlloService {

	/**
	 * @param schemaPath the classpath path of the schema, for example /730/2018/fornitura730_2018_v1.xsd
	 * @return one blocking diagnostic per schema error (the text of the error as declared value),
	 *         empty when the message is valid
	 */
	public List<IDiagnostico> validaContenuto(String xml, String schemaPath) throws ServiceException {
		URL schema = ControlloService.class.getResource(schemaPath);
		if (schema == null)
			throw new ServiceException("Schema non trovato: " + schemaPath);
		final List<IDiagnostico> errori = new ArrayList<IDiagnostico>();
		Validator validator;
		try {
			validator = SchemaFactory.newInstance(XMLConstants.W3C_XML_SCHEMA_NS_URI).newSchema(schema).newValidator();
		} catch (SAXException e) {
			throw new ServiceException(e);
		}
		try {
			validator.setErrorHandler(new ErrorHandler() {
				public void warning(SAXParseException e) {
				}

				public void error(SAXParseException e) {
					errori.add(errore(e));
				}

				public void fatalError(SAXParseException e) throws SAXParseException {
					throw e;
				}
			});
			validator.validate(new StreamSource(new StringReader(xml)));
		} catch (SAXParseException e) {
			// A message that is not well formed stops at its first error.
			errori.add(errore(e));
		} catch (SAXException | IOException e) {
			throw new ServiceException(e);
		}
		return errori;
	}

	/**
	 * The supply code written in the message as CodiceFornitura="73018", null when there is none.
	 */
	public static String getCodiceFornitura(String xml) {
		String tag = "CodiceFornitura=\"";
		int pos = xml.indexOf(tag);
		return pos < 0 ? null : xml.substring(pos + tag.length(), pos + tag.length() + 5);
	}

	private static DgnControllo errore(SAXParseException e) {
		return new DgnControllo(16, "", Util.formNum(4, DiagnosticoService.COD_MSG_SCHEMA), "",
				"riga " + e.getLineNumber() + ": " + e.getMessage(), "");
	}
}
