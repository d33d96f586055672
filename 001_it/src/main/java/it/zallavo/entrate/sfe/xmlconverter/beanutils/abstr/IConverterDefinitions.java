package it.zallavo.entrate.sfe.xmlconverter.beanutils.abstr;

import it.zallavo.entrate.sfe.xmlconverter.beanutils.jaxb.ConverterMarshallerOptions;

import java.io.IOException;
import java.util.Map;

import javax.xml.parsers.ParserConfigurationException;
import javax.xml.stream.XMLStreamException;
import javax.xml.xpath.XPathExpressionException;

import org.xml.sax.SAXException;

/**
 * Conversione tra l'XML di una fornitura (o di un suo documento) e le mappe dei campi. Nell'XML
 * ogni campo e' un elemento Campo con il codice della mappa nell'attributo codice, per esempio
 * <code>&lt;m730:Campo codice="#B002"&gt;RSSMRA80A01H501U&lt;/m730:Campo&gt;</code>.
 */
public interface IConverterDefinitions {

	/**
	 * @return una mappa dei campi per ogni documento, con chiave il suo identificativo (il campo
	 *         UID, per esempio "00001"), e la mappa dell'intestazione con chiave "#A"
	 */
	Map<String, Map<String, String>> fromXmlToMap(byte[] fornituraXml) throws ParserConfigurationException, SAXException, IOException, XPathExpressionException;

	/**
	 * @param fornitura le mappe dei documenti e, con chiave "#A", quella dell'intestazione
	 */
	byte[] fromMapToBytes(Map<String, Map<String, String>> fornitura) throws XMLStreamException;

	/**
	 * @return i campi di un solo documento
	 */
	Map<String, String> fromXmlDocumentoToMap(byte[] documentoXml) throws ParserConfigurationException, SAXException, IOException;

	/**
	 * @return l'XML di un solo documento
	 */
	byte[] fromMapDocumentoToBytes(Map<String, String> documento, ConverterMarshallerOptions options) throws XMLStreamException;

}
