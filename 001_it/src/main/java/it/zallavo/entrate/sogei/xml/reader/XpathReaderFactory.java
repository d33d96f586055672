package it.zallavo.entrate.sogei.xml.reader;

import java.io.IOException;
import java.io.InputStream;
import java.io.Reader;
import java.io.StringReader;
import java.io.StringWriter;

import javax.xml.namespace.NamespaceContext;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;
import javax.xml.transform.OutputKeys;
import javax.xml.transform.Transformer;
import javax.xml.transform.TransformerException;
import javax.xml.transform.TransformerFactory;
import javax.xml.transform.dom.DOMSource;
import javax.xml.transform.stream.StreamResult;

import org.w3c.dom.Node;
import org.xml.sax.InputSource;
import org.xml.sax.SAXException;

/**
 * Crea i lettori XPath dei documenti XML, letti con il supporto dei namespace, e riscrive un nodo
 * come testo XML.
 */
public class XpathReaderFactory {

	public static XMLReader getXMLReader(Reader reader, NamespaceContext namespaceContext) throws ParserConfigurationException, SAXException, IOException {
		// The characters are already decoded, so the encoding named in the XML declaration plays
		// no part.
		return getXMLReader(new InputSource(reader), namespaceContext);
	}

	public static XMLReader getXMLReader(InputStream inputStream, NamespaceContext namespaceContext) throws ParserConfigurationException, SAXException, IOException {
		// The parser finds the encoding from the bytes and the XML declaration.
		return getXMLReader(new InputSource(inputStream), namespaceContext);
	}

	/**
	 * @param xml il contenuto XML (non il nome di un file)
	 */
	public static XMLReader getXMLReader(String xml, NamespaceContext namespaceContext) throws ParserConfigurationException, SAXException, IOException {
		return getXMLReader(new StringReader(xml), namespaceContext);
	}

	private static XMLReader getXMLReader(InputSource source, NamespaceContext namespaceContext) throws ParserConfigurationException, SAXException, IOException {
		DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
		// Without namespace awareness the nodes carry no namespace URI, so prefixed expressions
		// such as tm:Messaggio would match nothing.
		factory.setNamespaceAware(true);
		return new XMLReader(factory.newDocumentBuilder().parse(source), namespaceContext);
	}

	/**
	 * Il nodo e' riscritto senza dichiarazione XML, con i namespace che i suoi elementi usano.
	 */
	public static String toXMLString(Node node) throws IOException {
		try {
			// A new Transformer is made on each call because a Transformer is not meant for
			// concurrent use.
			Transformer transformer = TransformerFactory.newInstance().newTransformer();
			transformer.setOutputProperty(OutputKeys.OMIT_XML_DECLARATION, "yes");
			StringWriter writer = new StringWriter();
			transformer.transform(new DOMSource(node), new StreamResult(writer));
			return writer.toString();
		} catch (TransformerException e) {
			// Wrapped so that callers handle only IOException here.
			throw new IOException(e);
		}
	}

}
