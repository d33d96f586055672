package it.gov.telrelio.specifichetecniche.ira18.sco.ira;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>Classe Java per Produzione_Art5_Bis_IQ_Type complex type.
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "Produzione_Art5_Bis_IQ_Type", propOrder = {
    "componentiPositivi",
    "totalePositivi",
    "componentiNegativi",
    "totaleNegativi",
    "quotaValProdAttAgricola",
    "valoreProduzione"
})
public class ProduzioneArt5BisIQType {

    // In this variant QuotaValProdAttAgricola comes after TotaleNegativi, while in
    // ProduzioneArt5BisType the agricultural share comes before it; each class follows its own
    // schema type, so do not share field order between them.
    @XmlElement(name = "ComponentiPositivi")
    protected ComponentiPositiviIQType componentiPositivi;
    @XmlElement(name = "TotalePositivi")
    protected String totalePositivi;
    @XmlElement(name = "ComponentiNegativi")
    protected ComponentiNegativiIQType componentiNegativi;
    @XmlElement(name = "TotaleNegativi")
    protected String totaleNegativi;
    // Text amount kept with no parsing; nothing here checks its relation to the totals or to
    // ValoreProduzione.
    @XmlElement(name = "QuotaValProdAttAgricola")
    protected String quotaValProdAttAgricola;
    // Written last, and taken from the field as set, not derived from the totals and the
    // agricultural share.
    @XmlElement(name = "ValoreProduzione")
    protected String valoreProduzione;

    /**
     * Recupera il valore della propriet componentiPositivi.
     * 
     * @return
     *     possible object is
     *     {@link ComponentiPositiviIQType }
     *     
     */
    public ComponentiPositiviIQType getComponentiPositivi() {
        // Returns the stored reference; callers that change it also change this object's output.
        return componentiPositivi;
    }

    /**
     * Imposta il valore della propriet componentiPositivi.
     * 
     * @param value
     *     allowed object is
     *     {@link ComponentiPositiviIQType }
     *     
     */
    public void setComponentiPositivi(ComponentiPositiviIQType value) {
        this.componentiPositivi = value;
    }

    /**
     * Recupera il valore della propriet totalePositivi.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getTotalePositivi() {
        return totalePositivi;
    }

    /**
     * Imposta il valore della propriet totalePositivi.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setTotalePositivi(String value) {
        this.totalePositivi = value;
    }

    /**
     * Recupera il valore della propriet componentiNegativi.
     * 
     * @return
     *     possible object is
     *     {@link ComponentiNegativiIQType }
     *     
     */
    public ComponentiNegativiIQType getComponentiNegativi() {
        return componentiNegativi;
    }

    /**
     * Imposta il valore della propriet componentiNegativi.
     * 
     * @param value
     *     allowed object is
     *     {@link ComponentiNegativiIQType }
     *     
     */
    public void setComponentiNegativi(ComponentiNegativiIQType value) {
        this.componentiNegativi = value;
    }

    /**
     * Recupera il valore della propriet totaleNegativi.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getTotaleNegativi() {
        return totaleNegativi;
    }

    /**
     * Imposta il valore della propriet totaleNegativi.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setTotaleNegativi(String value) {
        this.totaleNegativi = value;
    }

    /**
     * Recupera il valore della propriet quotaValProdAttAgricola.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getQuotaValProdAttAgricola() {
        return quotaValProdAttAgricola;
    }

    /**
     * Imposta il valore della propriet quotaValProdAttAgricola.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setQuotaValProdAttAgricola(String value) {
        this.quotaValProdAttAgricola = value;
    }

    /**
     * Recupera il valore della propriet valoreProduzione.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getValoreProduzione() {
        return valoreProduzione;
    }

    /**
     * Imposta il valore della propriet valoreProduzione.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setValoreProduzione(String value) {
        this.valoreProduzione = value;
    }

}
