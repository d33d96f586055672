package it.zallavo.entrate.sogei.xml.reader.messaggio.model;

/**
 * Un documento di una fornitura, come testo XML con i propri namespace.
 */
public class Documento {

	private final String xmlString;

	/**
	 * The text is held as given, with no check that it is well-formed XML.
	 */
	public Documento(String xmlString) {
		this.xmlString = xmlString;
	}

	public String getXmlString() {
		return xmlString;
	}

}
