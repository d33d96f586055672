package it.zallavo.entrate.sogei.xml.iconverter.schemacomponents;

import it.zallavo.entrate.sco.xmlconverter.util.SchemaComponents;
import it.zallavo.entrate.sogei.xml.reader.namespaces.ScoNamespaceContext2014;

import javax.xml.namespace.NamespaceContext;

/**
 * Base dei componenti dello schema di un modello: il contesto dei namespace e' creato una volta
 * sola, alla prima richiesta, e da esso viene il prefisso dei percorsi.
 */
public abstract class AbstractSchemaComponents implements SchemaComponents {

	private NamespaceContext namespaceContext;

	/**
	 * @return il contesto dei namespace del modello, che lega il prefisso di destinazione
	 */
	protected abstract NamespaceContext initNameSpaceContext();

	@Override
	public NamespaceContext getNamespaceContext() {
		// A null result is not cached, so initNameSpaceContext runs again on the next call.
		if (namespaceContext == null) {
			namespaceContext = initNameSpaceContext();
		}
		return namespaceContext;
	}

	/**
	 * @return il prefisso di destinazione del contesto, usato in tutti i percorsi
	 */
	protected String getTargetPrefix() {
		// Throws ClassCastException unless initNameSpaceContext returned a
		// ScoNamespaceContext2014.
		return ((ScoNamespaceContext2014) getNamespaceContext()).getTargetNamespacePrefix();
	}

}
