package it.gov.telrelio.specifichetecniche.p7318.sco.p73;

import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAnyElement;
import javax.xml.bind.annotation.XmlType;

import org.w3c.dom.Element;

/**
 * Documento P73. I campi del documento sono conservati come letti, cosi' che il documento
 * riscritto in XML porti gli stessi campi alla conversione in mappa.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "DocumentoP73Type", propOrder = { "any" })
public class DocumentoP73Type {

    // Each child element is held as a DOM Element, in document order and unbound to any class, so
    // marshalling writes the same elements back.
    @XmlAnyElement
    protected List<Element> any;

    // An anonymous type with an empty name, declared inline under its parent.
    @XmlAccessorType(XmlAccessType.FIELD)
    @XmlType(name = "")
    public static class EsitiContabili {
    }
}
