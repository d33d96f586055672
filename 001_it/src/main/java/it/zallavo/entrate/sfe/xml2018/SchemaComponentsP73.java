/*
 * Tells the converter where the 2016 P73 schemas live and how to reach the supply, header and
 * document nodes, pairing them with a NamespaceContextP73. As in the 730 components, the schema
 * getters concatenate schemaPath and a file name per call. The XPath getters qualify each step
 * with getTargetPrefix().
 */
package it.zallavo.entrate.sfe.xml2018;

import it.zallavo.entrate.sogei.xml.iconverter.schemacomponents.AbstractSchemaComponents;

import javax.xml.namespace.NamespaceContext;

/**
 * Implementazione dell'interfaccia SchemaComponents per il modulo P73
 * 
 */
public class SchemaComponentsP73 extends AbstractSchemaComponents {

    /**
     * @link #getSchemaIntestazione
     * @link #getSchemaFornitura
     * @link #getSchemaDocumento
     */
    public static String schemaPath = "/p73/2016/";
	

    /**
     * @see it.zallavo.entrate.sogei.xml.iconverter.schemacomponents.AbstractSchemaComponents#initNameSpaceContext
     */
    @Override
    protected NamespaceContext initNameSpaceContext() {
        return new NamespaceContextP73();
    }

    /**
     * @see it.zallavo.entrate.sogei.xml.iconverter.schemacomponents.AbstractSchemaComponents#getSchemaIntestazione
     */
    @Override
    public String getSchemaIntestazione() {
        // schemaPath can be reassigned from outside, so each schema getter here follows its
        // current value rather than a fixed folder.
        return schemaPath + "intestazioneP73_2016_v1.xsd";
    }

    /**
     * @see it.zallavo.entrate.sogei.xml.iconverter.schemacomponents.AbstractSchemaComponents#getSchemaFornitura
     */
    @Override
    public String getSchemaFornitura() {
        return schemaPath + "fornituraP73_2016_v1.xsd";
    }
    /**
     * 
     * @see it.zallavo.entrate.sogei.xml.iconverter.schemacomponents.AbstractSchemaComponents#getSchemaDocumento
     */
    @Override
    public String getSchemaDocumento() {
        return schemaPath + "documentoP73_2016_v1.xsd";
    }

    /**
     * @see it.zallavo.entrate.sogei.xml.iconverter.schemacomponents.AbstractSchemaComponents#getPathFornitura
     */
    @Override
    public String getPathFornitura() {
        // Root path; the header and document paths below extend it.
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
        // Documents sit one level deeper than in the 730 layout, under EsitoRichiesta. With prefix
        // p73 this gives /p73:Fornitura/p73:EsitoRichiesta/p73:DocumentoP73.
        return "/" + getTargetPrefix() + ":Fornitura/" + getTargetPrefix() + ":EsitoRichiesta/" + getTargetPrefix() + ":DocumentoP73";
    }

}
