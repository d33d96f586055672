/*
 * Converts between field maps keyed by the codice attribute and the XML of a whole supply or of
 * one document. Element paths and the namespace come from the schema components given to the
 * constructor. Reading collects every element carrying a codice attribute, at any depth, into one
 * sorted map per header or document. Writing rebuilds the elements named by the schema paths
 * between apri and chiudi, writing each field as a Campo element in code order. The namespace
 * context must be a ScoNamespaceContext2014, since every write casts to it.
 */
package it.zallavo.entrate.sfe.xmlconverter.beanutils.caller;

import it.zallavo.entrate.sco.xmlconverter.util.SchemaComponents;
import it.zallavo.entrate.sfe.xmlconverter.beanutils.abstr.IConverterDefinitions;
import it.zallavo.entrate.sfe.xmlconverter.beanutils.jaxb.ConverterMarshallerOptions;
import it.zallavo.entrate.sogei.xml.reader.XMLReader;
import it.zallavo.entrate.sogei.xml.reader.XpathReaderFactory;
import it.zallavo.entrate.sogei.xml.reader.messaggio.MessaggioReader;
import it.zallavo.entrate.sogei.xml.reader.namespaces.ScoNamespaceContext2014;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.TreeMap;

import javax.xml.parsers.ParserConfigurationException;
import javax.xml.stream.XMLOutputFactory;
import javax.xml.stream.XMLStreamException;
import javax.xml.stream.XMLStreamWriter;
import javax.xml.xpath.XPathExpressionException;

import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;
import org.xml.sax.SAXException;

/**
 * Convertitore di una fornitura i cui componenti sono ai percorsi dei suoi componenti dello schema.
 * L'intestazione e ogni documento portano i campi come elementi Campo con il codice della mappa
 * nell'attributo codice; in un documento i campi dei quadri del coniuge (codici di 16 caratteri
 * con la seconda lettera C, per esempio AC00100100000001) stanno nell'elemento DichiarazioneCon.
 */
class ConverterCampi implements IConverterDefinitions {

	static final String CAMPO = "Campo";
	static final String CODICE = "codice";
	static final String CONIUGE = "DichiarazioneCon";
	/**
	 * Key of the header map in a supply map. In a TreeMap it sorts before five-digit document
	 * keys, because '#' precedes the digits.
	 */
	static final String INTESTAZIONE = "#A";
	/**
	 * Field code whose value, when present, becomes the document key in fromXmlToMap.
	 */
	static final String UID = "UID";

	/**
	 * Supplies the supply, header and document paths and the namespace context used by every
	 * conversion.
	 */
	private final SchemaComponents sc;

	ConverterCampi(SchemaComponents sc) {
		this.sc = sc;
	}

	/**
	 * La fornitura puo' arrivare anche in una busta tm:Messaggio. Un documento senza UID prende
	 * come identificativo la sua posizione, di 5 cifre.
	 */
	@Override
	public Map<String, Map<String, String>> fromXmlToMap(byte[] fornituraXml) throws ParserConfigurationException, SAXException, IOException, XPathExpressionException {
		XMLReader reader = new MessaggioReader().getMessaggio("", new ByteArrayInputStream(fornituraXml), sc).getReader();
		Map<String, Map<String, String>> fornitura = new LinkedHashMap<String, Map<String, String>>();
		Node intestazione = reader.getNode(sc.getPathIntestazione());
		// A supply without a header yields no "#A" entry.
		if (intestazione != null) {
			fornitura.put(INTESTAZIONE, getCampi((Element) intestazione));
		}
		NodeList documenti = reader.getNodes(sc.getPathDocumento());
		for (int i = 0; i < documenti.getLength(); i++) {
			Map<String, String> documento = getCampi((Element) documenti.item(i));
			String uid = documento.get(UID);
			// Keys follow document order thanks to the LinkedHashMap; a third document without UID
			// gets "00003". Two documents with the same key leave one entry, holding the later
			// map, at the position of the first.
			fornitura.put(uid != null ? uid : String.format("%05d", i + 1), documento);
		}
		return fornitura;
	}

	/**
	 * I documenti sono scritti nell'ordine delle loro chiavi, dopo l'intestazione.
	 */
	@Override
	public byte[] fromMapToBytes(Map<String, Map<String, String>> fornitura) throws XMLStreamException {
		String[] intestazione = getPassi(sc.getPathIntestazione());
		String[] documento = getPassi(sc.getPathDocumento());
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		// Only the first step of the supply path becomes the root. The header and document paths
		// are expected to start with that same step, which scriviElemento skips.
		XMLStreamWriter writer = apri(out, new ConverterMarshallerOptions(), getPassi(sc.getPathFornitura())[0]);
		// The sorted copy leaves the caller's map untouched and orders documents by key text. So
		// "00010" follows "00009", but an unpadded "10" would come before "9". A null key makes
		// the copy throw.
		Map<String, Map<String, String>> documenti = new TreeMap<String, Map<String, String>>(fornitura);
		Map<String, String> campiIntestazione = documenti.remove(INTESTAZIONE);
		if (campiIntestazione != null) {
			scriviElemento(writer, intestazione, campiIntestazione);
		}
		for (Map<String, String> campi : documenti.values()) {
			scriviElemento(writer, documento, campi);
		}
		return chiudi(writer, out);
	}

	@Override
	public Map<String, String> fromXmlDocumentoToMap(byte[] documentoXml) throws ParserConfigurationException, SAXException, IOException {
		// The bytes are parsed as a bare document, with no envelope handling.
		XMLReader reader = XpathReaderFactory.getXMLReader(new ByteArrayInputStream(documentoXml), sc.getNamespaceContext());
		// Only descendants of the root are scanned, so a codice attribute on the root itself is
		// not read.
		return getCampi(reader.getDocument().getDocumentElement());
	}

	@Override
	public byte[] fromMapDocumentoToBytes(Map<String, String> documento, ConverterMarshallerOptions options) throws XMLStreamException {
		String[] passi = getPassi(sc.getPathDocumento());
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		// A single document is rooted at the last step of the document path, with none of the
		// outer steps around it.
		XMLStreamWriter writer = apri(out, options, passi[passi.length - 1]);
		scriviCampi(writer, documento);
		return chiudi(writer, out);
	}

	/**
	 * @return i campi dell'elemento e dei suoi discendenti, per codice
	 */
	private static Map<String, String> getCampi(Element elemento) {
		Map<String, String> campi = new TreeMap<String, String>();
		// Matches every descendant element in any namespace, in document order. Fields inside the
		// spouse element therefore land in the same flat map, and a repeated code keeps the later
		// value.
		NodeList nodi = elemento.getElementsByTagNameNS("*", "*");
		for (int i = 0; i < nodi.getLength(); i++) {
			Element campo = (Element) nodi.item(i);
			if (campo.hasAttribute(CODICE)) {
				// getTextContent joins all the text below the element, not only its direct text.
				campi.put(campo.getAttribute(CODICE), campo.getTextContent());
			}
		}
		return campi;
	}

	/**
	 * @return i nomi locali degli elementi del percorso, da Fornitura in poi
	 */
	private static String[] getPassi(String percorso) {
		// The leading slash is dropped and each step loses its prefix, so
		// "/f:Fornitura/f:Documento" gives Fornitura and Documento. A step with no colon is kept
		// whole, because indexOf returns -1 and the substring starts at 0.
		String[] passi = percorso.substring(1).split("/");
		for (int i = 0; i < passi.length; i++) {
			passi[i] = passi[i].substring(passi[i].indexOf(':') + 1);
		}
		return passi;
	}

	private XMLStreamWriter apri(ByteArrayOutputStream out, ConverterMarshallerOptions options, String radice) throws XMLStreamException {
		ScoNamespaceContext2014 context = (ScoNamespaceContext2014) sc.getNamespaceContext();
		XMLStreamWriter writer = XMLOutputFactory.newInstance().createXMLStreamWriter(out, "UTF-8");
		// Binding the prefix makes later start elements in this namespace use it. writeNamespace
		// then declares it on the root, so it must come after the root start tag.
		writer.setPrefix(context.getTargetNamespacePrefix(), context.getTargetNamespaceURI());
		if (options.isPrintHeader()) {
			writer.writeStartDocument("UTF-8", "1.0");
		}
		writer.writeStartElement(context.getTargetNamespaceURI(), radice);
		writer.writeNamespace(context.getTargetNamespacePrefix(), context.getTargetNamespaceURI());
		return writer;
	}

	private static byte[] chiudi(XMLStreamWriter writer, ByteArrayOutputStream out) throws XMLStreamException {
		// writeEndDocument closes every element still open, including the root left open by apri.
		writer.writeEndDocument();
		writer.close();
		return out.toByteArray();
	}

	/**
	 * Scrive i campi dentro gli elementi del percorso che seguono Fornitura.
	 */
	private void scriviElemento(XMLStreamWriter writer, String[] passi, Map<String, String> campi) throws XMLStreamException {
		String uri = ((ScoNamespaceContext2014) sc.getNamespaceContext()).getTargetNamespaceURI();
		// Steps from index 1 on are opened, because the root is already open. The path Fornitura,
		// Documento wraps each document in one Documento element, and the loop below closes the
		// same number.
		for (int i = 1; i < passi.length; i++) {
			writer.writeStartElement(uri, passi[i]);
		}
		scriviCampi(writer, campi);
		for (int i = 1; i < passi.length; i++) {
			writer.writeEndElement();
		}
	}

	/**
	 * I campi sono scritti in ordine di codice; i campi senza valore non sono scritti.
	 */
	private void scriviCampi(XMLStreamWriter writer, Map<String, String> campi) throws XMLStreamException {
		String uri = ((ScoNamespaceContext2014) sc.getNamespaceContext()).getTargetNamespaceURI();
		Map<String, String> coniuge = new TreeMap<String, String>();
		// The copy sorts by code whatever map type the caller passes. Spouse fields are set aside
		// and written after all the others.
		for (Map.Entry<String, String> campo : new TreeMap<String, String>(campi).entrySet()) {
			String codice = campo.getKey();
			// A spouse code has exactly 16 characters, does not start with '#', and has 'C' as its
			// second character. "AC00100100000001" qualifies; "#B002" does not.
			if (codice.length() == 16 && !codice.startsWith("#") && codice.charAt(1) == 'C') {
				coniuge.put(codice, campo.getValue());
			} else {
				scriviCampo(writer, uri, codice, campo.getValue());
			}
		}
		// No spouse element is written when the document has no spouse fields.
		if (!coniuge.isEmpty()) {
			writer.writeStartElement(uri, CONIUGE);
			for (Map.Entry<String, String> campo : coniuge.entrySet()) {
				scriviCampo(writer, uri, campo.getKey(), campo.getValue());
			}
			writer.writeEndElement();
		}
	}

	private static void scriviCampo(XMLStreamWriter writer, String uri, String codice, String valore) throws XMLStreamException {
		// A null value writes nothing. An empty string still yields an empty Campo element, which
		// reads back as an empty value.
		if (valore == null) {
			return;
		}
		writer.writeStartElement(uri, CAMPO);
		writer.writeAttribute(CODICE, codice);
		writer.writeCharacters(valore);
		writer.writeEndElement();
	}

}
