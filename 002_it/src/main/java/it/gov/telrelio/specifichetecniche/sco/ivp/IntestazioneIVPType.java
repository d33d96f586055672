package it.gov.telrelio.specifichetecniche.sco.ivp;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>Classe Java per Intestazione_IVP_Type complex type.
 * 
 * <pre>
 * &lt;complexType name="Intestazione_IVP_Type">
 *   &lt;sequence>
 *     &lt;element name="CodiceFornitura" type="{http://www.w3.org/2001/XMLSchema}string"/>
 *     &lt;element name="CodiceFiscaleDichiarante" type="{http://www.w3.org/2001/XMLSchema}string" minOccurs="0"/>
 *     &lt;element name="CodiceCarica" type="{http://www.w3.org/2001/XMLSchema}string" minOccurs="0"/>
 *   &lt;/sequence>
 * &lt;/complexType>
 * </pre>
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "Intestazione_IVP_Type", propOrder = {
    "codiceFornitura",
    "codiceFiscaleDichiarante",
    "codiceCarica"
})
public class IntestazioneIVPType {

    // Written first, per propOrder; a null value is omitted on output, leaving a document the
    // schema rejects.
    @XmlElement(name = "CodiceFornitura", required = true)
    protected String codiceFornitura;
    // Optional (minOccurs 0): null leaves the element out, while an empty string writes an empty
    // element that the schema still checks.
    @XmlElement(name = "CodiceFiscaleDichiarante")
    protected String codiceFiscaleDichiarante;
    // Same as above: set null, not "", to leave CodiceCarica out.
    @XmlElement(name = "CodiceCarica")
    protected String codiceCarica;

    /**
     * Imposta il valore della proprietà codiceFornitura.
     * 
     */
    public void setCodiceFornitura(String value) {
        this.codiceFornitura = value;
    }

    /**
     * Imposta il valore della proprietà codiceFiscaleDichiarante.
     * 
     */
    public void setCodiceFiscaleDichiarante(String value) {
        this.codiceFiscaleDichiarante = value;
    }

    /**
     * Imposta il valore della proprietà codiceCarica.
     * 
     */
    public void setCodiceCarica(String value) {
        this.codiceCarica = value;
    }

}
