package it.gov.telrelio.specifichetecniche.p7318.sco.p73;

import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAnyElement;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

import org.w3c.dom.Element;

/**
 * Sintetico del 730 di una EsitoRichiesta; il contenuto e' conservato come letto, cosi' che
 * riscritto in XML restituisca gli stessi dati.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = { "any" })
@XmlRootElement(name = "Sintetico730")
public class Sintetico730 {

    // Keeps every child element as a DOM Element, in document order. There is no accessor, so only
    // JAXB reads or fills it.
    @XmlAnyElement
    protected List<Element> any;

}
