package it.gov.telrelio.specifichetecniche.p7318.sco.p73;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

/**
 * Elemento radice della fornitura P73: una o piu' EsitoRichiesta, ciascuna con il proprio
 * DocumentoP73 e il Sintetico730.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = { "esitoRichiesta" })
@XmlRootElement(name = "Fornitura")
public class Fornitura {

    @XmlElement(name = "EsitoRichiesta", required = true)
    protected List<EsitoRichiestaType> esitoRichiesta;

    /**
     * Lista viva degli esiti nell'ordine della fornitura; vuota se la fornitura non ne contiene.
     */
    public List<EsitoRichiestaType> getEsitoRichiesta() {
        // Created on first access, so callers never get null. The list is live, and anything added
        // to it is marshalled.
        if (esitoRichiesta == null) {
            esitoRichiesta = new ArrayList<EsitoRichiestaType>();
        }
        return this.esitoRichiesta;
    }

}
