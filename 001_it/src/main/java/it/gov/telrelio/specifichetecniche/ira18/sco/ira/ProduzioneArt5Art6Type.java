package it.gov.telrelio.specifichetecniche.ira18.sco.ira;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>Classe Java per Produzione_Art5_Art6_Type complex type.
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "Produzione_Art5_Art6_Type", propOrder = {
    "componentiPositivi",
    "totalePositivi",
    "componentiNegativi",
    "totaleNegativi",
    "variazioniInAumento",
    "totalevariazioniInAumento",
    "variazioniInDiminuzione",
    "totaleVariazioniInDiminuzione",
    "valoreProduzione"
})
public class ProduzioneArt5Art6Type {

    // Each group of components sits just before its total in propOrder, so the XML reads: positive
    // items, their total, negative items, their total, increases, their total, decreases, their
    // total, then ValoreProduzione.
    @XmlElement(name = "ComponentiPositivi")
    protected CompPosArt5Art6Type componentiPositivi;
    // Totals are separate strings and nothing here sums the items into them; a caller that changes
    // the component objects must update the totals too.
    @XmlElement(name = "TotalePositivi")
    protected String totalePositivi;
    @XmlElement(name = "ComponentiNegativi")
    protected CompNegArt5Art6Type componentiNegativi;
    @XmlElement(name = "TotaleNegativi")
    protected String totaleNegativi;
    @XmlElement(name = "VariazioniInAumento")
    protected VarAumArt5Art6Type variazioniInAumento;
    // The element name "TotalevariazioniInAumento" has a lower-case "v", unlike
    // "TotaleVariazioniInDiminuzione"; it has to match the schema exactly, so keep it that way.
    @XmlElement(name = "TotalevariazioniInAumento")
    protected String totalevariazioniInAumento;
    @XmlElement(name = "VariazioniInDiminuzione")
    protected VarDimArt5Art6Type variazioniInDiminuzione;
    @XmlElement(name = "TotaleVariazioniInDiminuzione")
    protected String totaleVariazioniInDiminuzione;
    // ValoreProduzione is last in propOrder and is stored as given, not computed from the totals
    // above.
    @XmlElement(name = "ValoreProduzione")
    protected String valoreProduzione;

    /**
     * Recupera il valore della propriet componentiPositivi.
     * 
     * @return
     *     possible object is
     *     {@link CompPosArt5Art6Type }
     *     
     */
    public CompPosArt5Art6Type getComponentiPositivi() {
        return componentiPositivi;
    }

    /**
     * Imposta il valore della propriet componentiPositivi.
     * 
     * @param value
     *     allowed object is
     *     {@link CompPosArt5Art6Type }
     *     
     */
    public void setComponentiPositivi(CompPosArt5Art6Type value) {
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
     *     {@link CompNegArt5Art6Type }
     *     
     */
    public CompNegArt5Art6Type getComponentiNegativi() {
        return componentiNegativi;
    }

    /**
     * Imposta il valore della propriet componentiNegativi.
     * 
     * @param value
     *     allowed object is
     *     {@link CompNegArt5Art6Type }
     *     
     */
    public void setComponentiNegativi(CompNegArt5Art6Type value) {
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
     * Recupera il valore della propriet variazioniInAumento.
     * 
     * @return
     *     possible object is
     *     {@link VarAumArt5Art6Type }
     *     
     */
    public VarAumArt5Art6Type getVariazioniInAumento() {
        return variazioniInAumento;
    }

    /**
     * Imposta il valore della propriet variazioniInAumento.
     * 
     * @param value
     *     allowed object is
     *     {@link VarAumArt5Art6Type }
     *     
     */
    public void setVariazioniInAumento(VarAumArt5Art6Type value) {
        this.variazioniInAumento = value;
    }

    /**
     * Recupera il valore della propriet totalevariazioniInAumento.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getTotalevariazioniInAumento() {
        return totalevariazioniInAumento;
    }

    /**
     * Imposta il valore della propriet totalevariazioniInAumento.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setTotalevariazioniInAumento(String value) {
        // Setter and field keep the lower-case "v" spelling; renaming either to match the other
        // totals would break the binding to the schema name.
        this.totalevariazioniInAumento = value;
    }

    /**
     * Recupera il valore della propriet variazioniInDiminuzione.
     * 
     * @return
     *     possible object is
     *     {@link VarDimArt5Art6Type }
     *     
     */
    public VarDimArt5Art6Type getVariazioniInDiminuzione() {
        return variazioniInDiminuzione;
    }

    /**
     * Imposta il valore della propriet variazioniInDiminuzione.
     * 
     * @param value
     *     allowed object is
     *     {@link VarDimArt5Art6Type }
     *     
     */
    public void setVariazioniInDiminuzione(VarDimArt5Art6Type value) {
        this.variazioniInDiminuzione = value;
    }

    /**
     * Recupera il valore della propriet totaleVariazioniInDiminuzione.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getTotaleVariazioniInDiminuzione() {
        return totaleVariazioniInDiminuzione;
    }

    /**
     * Imposta il valore della propriet totaleVariazioniInDiminuzione.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setTotaleVariazioniInDiminuzione(String value) {
        this.totaleVariazioniInDiminuzione = value;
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
