package it.zallavo.entrate.sogei.xml.reader.namespaces;

/**
 * Contesto dei namespace di un modello: oltre al prefisso tm della busta, ogni modello registra il
 * proprio namespace di destinazione, con cui si costruiscono i percorsi dei suoi elementi.
 */
public abstract class ScoNamespaceContext2014 extends ScoNamespaceContext {

	/**
	 * @return namespace URI degli elementi del modello
	 */
	public abstract String getTargetNamespaceURI();

	/**
	 * @return prefisso, registrato nel contesto, degli elementi del modello
	 */
	public abstract String getTargetNamespacePrefix();

}
