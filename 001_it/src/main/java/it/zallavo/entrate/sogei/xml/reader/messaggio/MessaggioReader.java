package it.zallavo.entrate.sogei.xml.reader.messaggio;

import it.zallavo.entrate.sco.xmlconverter.util.SchemaComponents;
import it.zallavo.entrate.sogei.xml.reader.XMLReader;
import it.zallavo.entrate.sogei.xml.reader.XpathReaderFactory;
import it.zallavo.entrate.sogei.xml.reader.messaggio.model.Documento;
import it.zallavo.entrate.sogei.xml.reader.messaggio.model.Messaggio;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;
import javax.xml.xpath.XPathExpressionException;

import org.w3c.dom.Document;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;
import org.xml.sax.SAXException;

/**
 * Legge una fornitura con i percorsi dei suoi componenti dello schema: i documenti e, dai campi
 * dell'intestazione, il codice fiscale e il tipo del fornitore. I campi sono elementi con il
 * codice della mappa nell'attributo codice (per esempio codice="#A005").
 */
public class MessaggioReader {

	/**
	 * percorso, nella busta di trasmissione, del contenuto che porta la fornitura
	 */
	public static final String PATH_CONTENUTO = "/tm:Messaggio/tm:Contenuto";

	private static final String CAMPO = "/*[@codice='%s']";
	private static final String CF_FORNITORE = "#A005";
	private static final String TIPO_FORNITORE = "#A004";

	/**
	 * Una fornitura che arriva in una busta tm:Messaggio viene staccata dalla busta, cosi' che i
	 * percorsi assoluti dello schema valgano anche per essa.
	 */
	public Messaggio getMessaggio(String nome, InputStream inputStream, SchemaComponents sc) throws ParserConfigurationException, SAXException, IOException, XPathExpressionException {
		XMLReader reader = XpathReaderFactory.getXMLReader(inputStream, sc.getNamespaceContext());
		// This is null when the file has no envelope, or when the envelope holds no supply at this
		// path. The parsed document is then used as it is.
		Node fornitura = reader.getNode(PATH_CONTENUTO + sc.getPathFornitura());
		if (fornitura != null) {
			DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
			factory.setNamespaceAware(true);
			Document document = factory.newDocumentBuilder().newDocument();
			// The deep import copies the whole supply subtree into a new document, where it
			// becomes the root element.
			document.appendChild(document.importNode(fornitura, true));
			// This reader sees only the supply, so paths that start at its root now match.
			reader = new XMLReader(document, sc.getNamespaceContext());
		}
		return new Messaggio(nome, reader);
	}

	/**
	 * @return i documenti della fornitura, nel loro ordine, ciascuno come testo XML
	 */
	public List<Documento> getElencoDocumenti(Messaggio messaggio, SchemaComponents sc) throws XPathExpressionException, IOException {
		// No match gives an empty list, never null.
		NodeList nodi = messaggio.getReader().getNodes(sc.getPathDocumento());
		List<Documento> elencoDocumenti = new ArrayList<Documento>();
		for (int i = 0; i < nodi.getLength(); i++) {
			// Each node is serialized on its own, so each text carries the namespace declarations
			// its elements use.
			elencoDocumenti.add(new Documento(XpathReaderFactory.toXMLString(nodi.item(i))));
		}
		return elencoDocumenti;
	}

	/**
	 * @return il codice fiscale del fornitore, null se l'intestazione non lo porta
	 */
	public String getCfFornitore(Messaggio messaggio, SchemaComponents sc) throws XPathExpressionException {
		return getCampoIntestazione(messaggio, sc, CF_FORNITORE);
	}

	/**
	 * @return il tipo del fornitore, null se l'intestazione non lo porta
	 */
	public String getTipoFornitore(Messaggio messaggio, SchemaComponents sc) throws XPathExpressionException {
		return getCampoIntestazione(messaggio, sc, TIPO_FORNITORE);
	}

	private String getCampoIntestazione(Messaggio messaggio, SchemaComponents sc, String codice) throws XPathExpressionException {
		// A code repeated in the header yields its first value, and a missing code yields null.
		return messaggio.getReader().getSingleValue(sc.getPathIntestazione() + String.format(CAMPO, codice));
	}

}
