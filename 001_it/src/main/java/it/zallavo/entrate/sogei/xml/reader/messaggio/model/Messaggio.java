package it.zallavo.entrate.sogei.xml.reader.messaggio.model;

import it.zallavo.entrate.sogei.xml.reader.XMLReader;

/**
 * Una fornitura letta: il nome con cui e' stata letta e il lettore XPath del suo contenuto, la cui
 * radice e' l'elemento Fornitura anche quando la fornitura arriva in una busta tm:Messaggio.
 */
public class Messaggio {

	private final String nome;
	private final XMLReader reader;

	/**
	 * Neither argument is checked. The reader is kept as given and stays shared with the caller.
	 */
	public Messaggio(String nome, XMLReader reader) {
		this.nome = nome;
		this.reader = reader;
	}

	public String getNome() {
		return nome;
	}

	public XMLReader getReader() {
		return reader;
	}

}
