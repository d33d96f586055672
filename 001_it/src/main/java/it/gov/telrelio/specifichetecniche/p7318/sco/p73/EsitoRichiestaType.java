/*
 * Binds one EsitoRichiesta element: JAXB sets the two fields directly, reading and writing
 * DocumentoP73 before Sintetico730 as propOrder fixes, and callers read them only through the
 * getters.
 */
package it.gov.telrelio.specifichetecniche.p7318.sco.p73;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * Esito di una richiesta della fornitura P73: il documento precompilato e il suo sintetico.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "EsitoRichiestaType", propOrder = { "documentoP73", "sintetico730" })
public class EsitoRichiestaType {

    // Stays null when the element has no DocumentoP73 child.
    @XmlElement(name = "DocumentoP73")
    protected DocumentoP73Type documentoP73;
    // Its type holds Sintetico730's children as DOM elements rather than typed fields.
    @XmlElement(name = "Sintetico730")
    protected Sintetico730 sintetico730;

    public DocumentoP73Type getDocumentoP73() {
        return documentoP73;
    }

    public Sintetico730 getSintetico730() {
        return sintetico730;
    }

    // Anonymous local type with no fields; no field of this class refers to it.
    @XmlAccessorType(XmlAccessType.FIELD)
    @XmlType(name = "")
    public static class AnagraficaContribuente {
    }
}
