package it.gov.telrelio.specifichetecniche.ira18.sco.ira;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>Classe Java per Produzione_Art5_Bis_Type complex type.
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "Produzione_Art5_Bis_Type", propOrder = {
    "componentiPositivi",
    "totalePositivi",
    "componentiNegativi",
    "quotaAttivitaAgricola",
    "totaleNegativi",
    "valoreProduzione"
})
public class ProduzioneArt5BisType {

    // propOrder puts QuotaAttivitaAgricola between ComponentiNegativi and TotaleNegativi; moving
    // it in the list changes where it is written and how XML is validated against the schema.
    @XmlElement(name = "ComponentiPositivi")
    protected ComponentiPositiviArt5BisType componentiPositivi;
    @XmlElement(name = "TotalePositivi")
    protected String totalePositivi;
    @XmlElement(name = "ComponentiNegativi")
    protected ComponentiNegativiArt5BisType componentiNegativi;
    // The agricultural share is a free-text amount stored with no check, sitting in the list
    // before the negative total.
    @XmlElement(name = "QuotaAttivitaAgricola")
    protected String quotaAttivitaAgricola;
    @XmlElement(name = "TotaleNegativi")
    protected String totaleNegativi;
    // ValoreProduzione is set directly by the caller; nothing here recomputes it from the positive
    // total, the negative total or the agricultural share.
    @XmlElement(name = "ValoreProduzione")
    protected String valoreProduzione;

    /**
     * Recupera il valore della propriet componentiPositivi.
     * 
     * @return
     *     possible object is
     *     {@link ComponentiPositiviArt5BisType }
     *     
     */
    public ComponentiPositiviArt5BisType getComponentiPositivi() {
        return componentiPositivi;
    }

    /**
     * Imposta il valore della propriet componentiPositivi.
     * 
     * @param value
     *     allowed object is
     *     {@link ComponentiPositiviArt5BisType }
     *     
     */
    public void setComponentiPositivi(ComponentiPositiviArt5BisType value) {
        // Stores the reference as given; passing null leaves ComponentiPositivi out of the output.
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
     *     {@link ComponentiNegativiArt5BisType }
     *     
     */
    public ComponentiNegativiArt5BisType getComponentiNegativi() {
        return componentiNegativi;
    }

    /**
     * Imposta il valore della propriet componentiNegativi.
     * 
     * @param value
     *     allowed object is
     *     {@link ComponentiNegativiArt5BisType }
     *     
     */
    public void setComponentiNegativi(ComponentiNegativiArt5BisType value) {
        this.componentiNegativi = value;
    }

    /**
     * Recupera il valore della propriet quotaAttivitaAgricola.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getQuotaAttivitaAgricola() {
        return quotaAttivitaAgricola;
    }

    /**
     * Imposta il valore della propriet quotaAttivitaAgricola.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setQuotaAttivitaAgricola(String value) {
        this.quotaAttivitaAgricola = value;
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
