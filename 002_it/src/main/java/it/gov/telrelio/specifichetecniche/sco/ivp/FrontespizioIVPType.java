package it.gov.telrelio.specifichetecniche.sco.ivp;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>Classe Java per Frontespizio_IVP_Type complex type.
 * 
 * <p>Il seguente frammento di schema specifica il contenuto previsto contenuto in questa classe.
 * 
 * <pre>
 * &lt;complexType name="Frontespizio_IVP_Type">
 *   &lt;complexContent>
 *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
 *       &lt;sequence>
 *         &lt;element name="CodiceFiscale" type="{http://www.w3.org/2001/XMLSchema}string"/>
 *         &lt;element name="AnnoImposta" type="{http://www.w3.org/2001/XMLSchema}string"/>
 *         &lt;element name="PartitaIVA" type="{http://www.w3.org/2001/XMLSchema}string"/>
 *         &lt;element name="PIVAControllante" type="{http://www.w3.org/2001/XMLSchema}string" minOccurs="0"/>
 *         &lt;element name="UltimoMese" minOccurs="0">
 *           &lt;simpleType>
 *             &lt;restriction base="{http://www.w3.org/2001/XMLSchema}string">
 *               &lt;enumeration value="0"/>
 *               &lt;enumeration value="1"/>
 *               &lt;enumeration value="2"/>
 *               &lt;enumeration value="3"/>
 *               &lt;enumeration value="4"/>
 *             &lt;/restriction>
 *           &lt;/simpleType>
 *         &lt;/element>
 *         &lt;element name="LiquidazioneGruppo" type="{http://www.telrelio.gov/specifichetecniche/sco/IVP}FlagFlaseVeroType" minOccurs="0"/>
 *         &lt;element name="CFDichiarante" type="{http://www.w3.org/2001/XMLSchema}string" minOccurs="0"/>
 *         &lt;element name="CodiceCaricaDichiarante" type="{http://www.w3.org/2001/XMLSchema}string" minOccurs="0"/>
 *         &lt;element name="CodiceFiscaleSocieta" type="{http://www.w3.org/2001/XMLSchema}string" minOccurs="0"/>
 *         &lt;element name="FirmaDichiarazione" type="{http://www.w3.org/2001/XMLSchema}string" minOccurs="0"/>
 *         &lt;element name="CFIntermediario" type="{http://www.w3.org/2001/XMLSchema}string" minOccurs="0"/>
 *         &lt;element name="ImpegnoPresentazione" minOccurs="0">
 *           &lt;simpleType>
 *             &lt;restriction base="{http://www.w3.org/2001/XMLSchema}string">
 *               &lt;enumeration value="0"/>
 *               &lt;enumeration value="1"/>
 *             &lt;/restriction>
 *           &lt;/simpleType>
 *         &lt;/element>
 *         &lt;element name="DataImpegno" type="{http://www.w3.org/2001/XMLSchema}string" minOccurs="0"/>
 *         &lt;element name="FirmaIntermediario" type="{http://www.w3.org/2001/XMLSchema}string" minOccurs="0"/>
 *         &lt;element name="FlagConferma" type="{}FlagVeroType" minOccurs="0"/>
 *         &lt;element name="IdentificativoProdSoftware" type="{http://www.w3.org/2001/XMLSchema}string" minOccurs="0"/>
 *       &lt;/sequence>
 *     &lt;/restriction>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 * 
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "Frontespizio_IVP_Type", propOrder = {
    "codiceFiscale",
    "annoImposta",
    "partitaIVA",
    "pivaControllante",
    "ultimoMese",
    "liquidazioneGruppo",
    "cfDichiarante",
    "codiceCaricaDichiarante",
    "codiceFiscaleSocieta",
    "firmaDichiarazione",
    "cfIntermediario",
    "impegnoPresentazione",
    "dataImpegno",
    "firmaIntermediario",
    "flagConferma",
    "identificativoProdSoftware"
})
public class FrontespizioIVPType {

    // CodiceFiscale, AnnoImposta and PartitaIVA are the three required elements of the
    // frontespizio and must stay first, in this order, in propOrder to match the schema sequence.
    @XmlElement(name = "CodiceFiscale", required = true)
    protected String codiceFiscale;
    // The tax year is kept as text, so no range or digit count is checked here.
    @XmlElement(name = "AnnoImposta", required = true)
    protected String annoImposta;
    @XmlElement(name = "PartitaIVA", required = true)
    protected String partitaIVA;
    @XmlElement(name = "PIVAControllante")
    protected String pivaControllante;
    // The schema allows only "0" to "4" for UltimoMese; the field is a String and stores any
    // value, so out-of-range text is caught only by schema validation.
    @XmlElement(name = "UltimoMese")
    protected String ultimoMese;
    // Unlike the other flags, this one is a Byte because its schema type is a separate flag type;
    // null omits the element, and any byte value, not only those the schema allows, is accepted by
    // the setter.
    @XmlElement(name = "LiquidazioneGruppo")
    protected Byte liquidazioneGruppo;
    @XmlElement(name = "CFDichiarante")
    protected String cfDichiarante;
    @XmlElement(name = "CodiceCaricaDichiarante")
    protected String codiceCaricaDichiarante;
    @XmlElement(name = "CodiceFiscaleSocieta")
    protected String codiceFiscaleSocieta;
    @XmlElement(name = "FirmaDichiarazione")
    protected String firmaDichiarazione;
    @XmlElement(name = "CFIntermediario")
    protected String cfIntermediario;
    // Restricted by the schema to "0" or "1", not enforced by the String field.
    @XmlElement(name = "ImpegnoPresentazione")
    protected String impegnoPresentazione;
    // The date is plain text with no parsing or format check.
    @XmlElement(name = "DataImpegno")
    protected String dataImpegno;
    @XmlElement(name = "FirmaIntermediario")
    protected String firmaIntermediario;
    // Also a Byte bound to a flag type; null leaves the element out, and the value is not checked
    // against what the type permits.
    @XmlElement(name = "FlagConferma")
    protected Byte flagConferma;
    // Last element of the sequence; moving it in propOrder changes the position in which it is
    // written.
    @XmlElement(name = "IdentificativoProdSoftware")
    protected String identificativoProdSoftware;

    /**
     * Recupera il valore della proprietà codiceFiscale.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getCodiceFiscale() {
        return codiceFiscale;
    }

    /**
     * Imposta il valore della proprietà codiceFiscale.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setCodiceFiscale(String value) {
        this.codiceFiscale = value;
    }

    /**
     * Recupera il valore della proprietà annoImposta.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getAnnoImposta() {
        return annoImposta;
    }

    /**
     * Imposta il valore della proprietà annoImposta.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setAnnoImposta(String value) {
        this.annoImposta = value;
    }

    /**
     * Recupera il valore della proprietà partitaIVA.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getPartitaIVA() {
        return partitaIVA;
    }

    /**
     * Imposta il valore della proprietà partitaIVA.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setPartitaIVA(String value) {
        this.partitaIVA = value;
    }

    /**
     * Recupera il valore della proprietà pivaControllante.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getPIVAControllante() {
        // The getter and setter spell the prefix in capitals while the field is lower case; since
        // access is by field, JAXB uses the field name, and renaming these methods does not change
        // the XML.
        return pivaControllante;
    }

    /**
     * Imposta il valore della proprietà pivaControllante.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setPIVAControllante(String value) {
        this.pivaControllante = value;
    }

    /**
     * Recupera il valore della proprietà ultimoMese.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getUltimoMese() {
        return ultimoMese;
    }

    /**
     * Imposta il valore della proprietà ultimoMese.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setUltimoMese(String value) {
        this.ultimoMese = value;
    }

    /**
     * Recupera il valore della proprietà liquidazioneGruppo.
     * 
     * @return
     *     possible object is
     *     {@link Byte }
     *     
     */
    public Byte getLiquidazioneGruppo() {
        // Returns null when the element was absent, so callers must not unbox it to a primitive
        // byte without a check.
        return liquidazioneGruppo;
    }

    /**
     * Imposta il valore della proprietà liquidazioneGruppo.
     * 
     * @param value
     *     allowed object is
     *     {@link Byte }
     *     
     */
    public void setLiquidazioneGruppo(Byte value) {
        this.liquidazioneGruppo = value;
    }

    /**
     * Recupera il valore della proprietà cfDichiarante.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getCFDichiarante() {
        return cfDichiarante;
    }

    /**
     * Imposta il valore della proprietà cfDichiarante.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setCFDichiarante(String value) {
        this.cfDichiarante = value;
    }

    /**
     * Recupera il valore della proprietà codiceCaricaDichiarante.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getCodiceCaricaDichiarante() {
        return codiceCaricaDichiarante;
    }

    /**
     * Imposta il valore della proprietà codiceCaricaDichiarante.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setCodiceCaricaDichiarante(String value) {
        this.codiceCaricaDichiarante = value;
    }

    /**
     * Recupera il valore della proprietà codiceFiscaleSocieta.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getCodiceFiscaleSocieta() {
        return codiceFiscaleSocieta;
    }

    /**
     * Imposta il valore della proprietà codiceFiscaleSocieta.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setCodiceFiscaleSocieta(String value) {
        this.codiceFiscaleSocieta = value;
    }

    /**
     * Recupera il valore della proprietà firmaDichiarazione.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getFirmaDichiarazione() {
        return firmaDichiarazione;
    }

    /**
     * Imposta il valore della proprietà firmaDichiarazione.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setFirmaDichiarazione(String value) {
        this.firmaDichiarazione = value;
    }

    /**
     * Recupera il valore della proprietà cfIntermediario.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getCFIntermediario() {
        return cfIntermediario;
    }

    /**
     * Imposta il valore della proprietà cfIntermediario.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setCFIntermediario(String value) {
        this.cfIntermediario = value;
    }

    /**
     * Recupera il valore della proprietà impegnoPresentazione.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getImpegnoPresentazione() {
        return impegnoPresentazione;
    }

    /**
     * Imposta il valore della proprietà impegnoPresentazione.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setImpegnoPresentazione(String value) {
        this.impegnoPresentazione = value;
    }

    /**
     * Recupera il valore della proprietà dataImpegno.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getDataImpegno() {
        return dataImpegno;
    }

    /**
     * Imposta il valore della proprietà dataImpegno.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setDataImpegno(String value) {
        this.dataImpegno = value;
    }

    /**
     * Recupera il valore della proprietà firmaIntermediario.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getFirmaIntermediario() {
        return firmaIntermediario;
    }

    /**
     * Imposta il valore della proprietà firmaIntermediario.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setFirmaIntermediario(String value) {
        this.firmaIntermediario = value;
    }

    /**
     * Recupera il valore della proprietà flagConferma.
     * 
     * @return
     *     possible object is
     *     {@link Byte }
     *     
     */
    public Byte getFlagConferma() {
        // May be null when absent; unboxing without a check throws a NullPointerException.
        return flagConferma;
    }

    /**
     * Imposta il valore della proprietà flagConferma.
     * 
     * @param value
     *     allowed object is
     *     {@link Byte }
     *     
     */
    public void setFlagConferma(Byte value) {
        this.flagConferma = value;
    }

    /**
     * Recupera il valore della proprietà identificativoProdSoftware.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getIdentificativoProdSoftware() {
        return identificativoProdSoftware;
    }

    /**
     * Imposta il valore della proprietà identificativoProdSoftware.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setIdentificativoProdSoftware(String value) {
        this.identificativoProdSoftware = value;
    }

}
