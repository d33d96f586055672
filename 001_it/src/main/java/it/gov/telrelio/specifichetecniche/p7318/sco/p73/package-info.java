/**
 * Tipi JAXB della fornitura P73: tutti gli elementi sono qualificati nel namespace p73, che viene
 * scritto con lo stesso prefisso usato dalle espressioni XPath di NamespaceContextP73.
 */
@XmlSchema(namespace = "urn:www.telrelio.gov.it:specificheTecniche:sco:p73", elementFormDefault = XmlNsForm.QUALIFIED,
        xmlns = @XmlNs(prefix = "p73", namespaceURI = "urn:www.telrelio.gov.it:specificheTecniche:sco:p73"))
package it.gov.telrelio.specifichetecniche.p7318.sco.p73;

import javax.xml.bind.annotation.XmlNs;
import javax.xml.bind.annotation.XmlNsForm;
import javax.xml.bind.annotation.XmlSchema;
