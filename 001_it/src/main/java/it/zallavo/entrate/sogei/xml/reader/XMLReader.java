package it.zallavo.entrate.sogei.xml.reader;

import javax.xml.namespace.NamespaceContext;
import javax.xml.xpath.XPath;
import javax.xml.xpath.XPathConstants;
import javax.xml.xpath.XPathExpressionException;
import javax.xml.xpath.XPathFactory;

import org.w3c.dom.Document;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

/**
 * Lettore XPath di un documento XML gia' caricato; i prefissi delle espressioni sono risolti con
 * il contesto dei namespace dato alla creazione.
 */
public class XMLReader {

	private final Document document;
	private final XPath xpath;

	public XMLReader(Document document, NamespaceContext namespaceContext) {
		this.document = document;
		// Each reader builds its own XPath. An XPath object is not meant to be shared between
		// threads, so neither is a reader.
		this.xpath = XPathFactory.newInstance().newXPath();
		this.xpath.setNamespaceContext(namespaceContext);
	}

	public Document getDocument() {
		return document;
	}

	/**
	 * @return il primo nodo trovato dall'espressione, null se non ne trova
	 */
	public Node getNode(String expression) throws XPathExpressionException {
		// NODE gives the first match in document order and ignores any further matches.
		return (Node) xpath.evaluate(expression, document, XPathConstants.NODE);
	}

	/**
	 * @return i nodi trovati dall'espressione, nell'ordine del documento
	 */
	public NodeList getNodes(String expression) throws XPathExpressionException {
		return (NodeList) xpath.evaluate(expression, document, XPathConstants.NODESET);
	}

	/**
	 * @return il testo del primo nodo trovato (il valore, per un attributo), null se non ne trova
	 */
	public String getSingleValue(String expression) throws XPathExpressionException {
		Node node = getNode(expression);
		// For an element, getTextContent joins the text of all its descendants with no separator.
		return node == null ? null : node.getTextContent();
	}

}
