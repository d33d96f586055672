/*
 * Tells the converter where the 2018 730 schemas live and how to reach the supply, header and
 * document nodes, pairing them with a NamespaceContext730. The schema getters join schemaPath to a
 * fixed file name on every call. The XPath getters build absolute paths, with each step qualified
 * by getTargetPrefix().
 */
package it.zallavo.entrate.sfe.xml2018;

import it.zallavo.entrate.sogei.xml.iconverter.schemacomponents.AbstractSchemaComponents;

import javax.xml.namespace.NamespaceContext;

/**
 * Implementazione dell'interfaccia SchemaComponents per il modulo 730
 * 
 */
public class SchemaComponents730 extends AbstractSchemaComponents {

    /**
     * @link #getSchemaIntestazione
     * @link #getSchemaFornitura
     * @link #getSchemaDocumento
     */
    public static String schemaPath = "/730/2018/";

    /**
     * @see it.zallavo.entrate.sogei.xml.iconverter.schemacomponents.AbstractSchemaComponents#initNameSpaceContext
     */
    @Override
    protected NamespaceContext initNameSpaceContext() {
        return new NamespaceContext730();
    }

    /**
     * @see it.zallavo.entrate.sogei.xml.iconverter.schemacomponents.AbstractSchemaComponents#getSchemaIntestazione
     */
    @Override
    public String getSchemaIntestazione() {
        // schemaPath is public, static and not final, so assigning it anywhere changes the path
        // returned here and by the other two schema getters.
        return schemaPath + "intestazione730_2018_v1.xsd";
    }

    /**
     * @see it.zallavo.entrate.sogei.xml.iconverter.schemacomponents.AbstractSchemaComponents#getSchemaFornitura
     */
    @Override
    public String getSchemaFornitura() {
        return schemaPath + "fornitura730_2018_v1.xsd";
    }
    /**
     * 
     * @see it.zallavo.entrate.sogei.xml.iconverter.schemacomponents.AbstractSchemaComponents#getSchemaDocumento
     */
    @Override
    public String getSchemaDocumento() {
        return schemaPath + "documento730_2018_v1.xsd";
    }

    /**
     * @see it.zallavo.entrate.sogei.xml.iconverter.schemacomponents.AbstractSchemaComponents#getPathFornitura
     */
    @Override
    public String getPathFornitura() {
        // Root path; the header and document paths below extend it by one step.
        return "/" + getTargetPrefix() + ":Fornitura";
    }

    /**
     * @see it.zallavo.entrate.sogei.xml.iconverter.schemacomponents.AbstractSchemaComponents#getPathIntestazione
     */
    @Override
    public String getPathIntestazione() {
        return "/" + getTargetPrefix() + ":Fornitura/" + getTargetPrefix() + ":Intestazione";
    }

    /**
     * @see it.zallavo.entrate.sogei.xml.iconverter.schemacomponents.AbstractSchemaComponents#getPathDocumento
     */
    @Override
    public String getPathDocumento() {
        // With a target prefix of m730 this gives /m730:Fornitura/m730:Documento730, one level
        // below Fornitura, like the header path.
        return "/" + getTargetPrefix() + ":Fornitura/" + getTargetPrefix() + ":Documento730";
    }
}
