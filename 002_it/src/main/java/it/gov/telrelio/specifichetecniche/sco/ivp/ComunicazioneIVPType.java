package it.gov.telrelio.specifichetecniche.sco.ivp;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>Classe Java per Comunicazione_IVP_Type complex type.
 * 
 * <pre>
 * &lt;complexType name="Comunicazione_IVP_Type">
 *   &lt;sequence>
 *     &lt;element name="Frontespizio" type="{http://www.telrelio.gov/specifichetecniche/sco/IVP}Frontespizio_IVP_Type"/>
 *     &lt;element name="DatiContabili" type="{http://www.telrelio.gov/specifichetecniche/sco/IVP}DatiContabili_IVP_Type"/>
 *   &lt;/sequence>
 *   &lt;attribute name="identificativo" use="required" type="{http://www.w3.org/2001/XMLSchema}string"/>
 * &lt;/complexType>
 * </pre>
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "Comunicazione_IVP_Type", propOrder = {
    "frontespizio",
    "datiContabili"
})
public class ComunicazioneIVPType {

    // propOrder fixes the output order: Frontespizio is always written before DatiContabili, as
    // the schema sequence needs.
    @XmlElement(name = "Frontespizio", required = true)
    protected FrontespizioIVPType frontespizio;
    @XmlElement(name = "DatiContabili", required = true)
    protected DatiContabiliIVPType datiContabili;
    // Marshalling does not enforce required: a null identificativo is simply left out, and only
    // validation against the schema rejects it.
    @XmlAttribute(name = "identificativo", required = true)
    protected String identificativo;

    /**
     * Imposta il valore della proprietà frontespizio.
     * 
     */
    public void setFrontespizio(FrontespizioIVPType value) {
        // No check here: null is accepted and, on output, drops the required element.
        this.frontespizio = value;
    }

    /**
     * Imposta il valore della proprietà datiContabili.
     * 
     */
    public void setDatiContabili(DatiContabiliIVPType value) {
        this.datiContabili = value;
    }

    /**
     * Imposta il valore della proprietà identificativo.
     * 
     */
    public void setIdentificativo(String value) {
        this.identificativo = value;
    }

}
