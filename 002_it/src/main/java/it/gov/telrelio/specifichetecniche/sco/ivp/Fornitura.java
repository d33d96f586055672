package it.gov.telrelio.specifichetecniche.sco.ivp;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

import org.w3._2000._09.xmldsig_.SignatureType;

/**
 * <p>Classe Java per anonymous complex type.
 * 
 * <p>Il seguente frammento di schema specifica il contenuto previsto contenuto in questa classe.
 * 
 * <pre>
 * &lt;complexType>
 *   &lt;complexContent>
 *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
 *       &lt;sequence>
 *         &lt;element name="Intestazione" type="{http://www.telrelio.gov/specifichetecniche/sco/IVP}Intestazione_IVP_Type"/>
 *         &lt;element name="Comunicazione" type="{http://www.telrelio.gov/specifichetecniche/sco/IVP}Comunicazione_IVP_Type"/>
 *         &lt;element ref="{http://www.w3.org/2000/09/xmldsig#}Signature" minOccurs="0"/>
 *       &lt;/sequence>
 *     &lt;/restriction>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 * 
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = {
    "intestazione",
    "comunicazione",
    "signature"
})
@XmlRootElement(name = "Fornitura")
public class Fornitura {
	  // Intestazione and Comunicazione are both marked required and must be written in this order
	  // before any signature; the setters still accept null.
	  @XmlElement(name = "Intestazione", required = true)
	  protected IntestazioneIVPType intestazione;
	  @XmlElement(name = "Comunicazione", required = true)
	  protected ComunicazioneIVPType comunicazione;
	  // The signature lives in the XML digital signature namespace, not the namespace of the other
	  // elements, so the namespace attribute must stay for the element to be bound correctly; it
	  // is optional and omitted when null.
	  @XmlElement(name = "Signature", namespace = "http://www.w3.org/2000/09/xmldsig#")
	  protected SignatureType signature;
	  
	  /**
	     * Recupera il valore della proprietà intestazione.
	     * 
	     * @return
	     *     possible object is
	     *     {@link IntestazioneIVPType }
	     *     
	     */
	    public IntestazioneIVPType getIntestazione() {
	        return intestazione;
	    }

	    /**
	     * Imposta il valore della proprietà intestazione.
	     * 
	     * @param value
	     *     allowed object is
	     *     {@link IntestazioneIVPType }
	     *     
	     */
	    public void setIntestazione(IntestazioneIVPType value) {
	        this.intestazione = value;
	    }

	    /**
	     * Recupera il valore della proprietà comunicazione.
	     * 
	     * @return
	     *     possible object is
	     *     {@link ComunicazioneIVPType }
	     *     
	     */
	    public ComunicazioneIVPType getComunicazione() {
	        return comunicazione;
	    }

	    /**
	     * Imposta il valore della proprietà comunicazione.
	     * 
	     * @param value
	     *     allowed object is
	     *     {@link ComunicazioneIVPType }
	     *     
	     */
	    public void setComunicazione(ComunicazioneIVPType value) {
	        this.comunicazione = value;
	    }

	    /**
	     * Recupera il valore della proprietà signature.
	     * 
	     * @return
	     *     possible object is
	     *     {@link SignatureType }
	     *     
	     */
	    public SignatureType getSignature() {
	        return signature;
	    }

	    /**
	     * Imposta il valore della proprietà signature.
	     * 
	     * @param value
	     *     allowed object is
	     *     {@link SignatureType }
	     *     
	     */
	    public void setSignature(SignatureType value) {
	        // Setting a signature does not compute or check it; the object is written out as
	        // given.
	        this.signature = value;
	    }

}
