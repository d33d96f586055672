package it.zallavo.entrate.sco.xmlconverter.util;

import javax.xml.namespace.NamespaceContext;

/**
 * Componenti dello schema di una fornitura: i file xsd sul classpath e i percorsi XPath della
 * fornitura, dell'intestazione e dei documenti, da valutare con il contesto dei namespace.
 */
public interface SchemaComponents {

	String getSchemaIntestazione();

	String getSchemaFornitura();

	String getSchemaDocumento();

	String getPathFornitura();

	String getPathIntestazione();

	String getPathDocumento();

	/**
	 * This context resolves the prefixes used in the three paths above.
	 */
	NamespaceContext getNamespaceContext();

}
