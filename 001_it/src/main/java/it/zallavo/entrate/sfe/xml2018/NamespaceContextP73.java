/*
 * Maps only the p73 prefix to the P73 module URI and reports that pair as the target namespace.
 * Unlike the 730 context, it registers no sce prefix.
 */
package it.zallavo.entrate.sfe.xml2018;

import it.zallavo.entrate.sogei.xml.reader.namespaces.ScoNamespaceContext2014;

/**
 * Implementazione dell'interfaccia NamespaceContext per il modulo P73
 * 
 */
public class NamespaceContextP73 extends ScoNamespaceContext2014 {

	/**
     * default namespace prefix
     */
    public static final String DEFAULT_PREFIX = "p73";
    /**
     * module namespace URI
     */
    public static final String MOD_URI = "urn:www.telrelio.gov.it:specificheTecniche:sco:p73";

    /**
     * Default constructor
     */
    public NamespaceContextP73() {
        // This is the only namespace added, so queries here can use p73 plus whatever the parent
        // class registers.
        addNamespace(DEFAULT_PREFIX, MOD_URI);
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
