/*
 * Maps XPath prefixes for 730 documents: m730 to the module URI and sce to its own URI. It reports
 * m730 and the module URI as the target pair, and queries such as //m730:DichiarazioneCon depend
 * on that prefix being registered.
 */
package it.zallavo.entrate.sfe.xml2018;

import it.zallavo.entrate.sogei.xml.reader.namespaces.ScoNamespaceContext2014;

/**
 * Implementazione dell'interfaccia NamespaceContext per il modulo 730
 * 
 */
public class NamespaceContext730 extends ScoNamespaceContext2014 {

    /**
     * default namespace prefix
     */
    public static final String DEFAULT_PREFIX = "m730";
    /**
     * module namespace URI
     */
    public static final String MOD_URI = "urn:www.telrelio.gov.it:specificheTecniche:sco:730";

    /**
     * Default constructor
     */
    public NamespaceContext730() {
        addNamespace(DEFAULT_PREFIX, MOD_URI);
        addNamespace("sce", "urn:www.telrelio.gov.it:specificheTecniche:sco:sce");
    }

    @Override
    public String getTargetNamespaceURI() {
        return MOD_URI;
    }

    @Override
    public String getTargetNamespacePrefix() {
        return DEFAULT_PREFIX;
    }

}
