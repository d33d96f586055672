package it.gov.telrelio.specifichetecniche.ira18.sco.ira;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>Classe Java per Primo_Modulo_IS_Type complex type.
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "Primo_Modulo_IS_Type", propOrder = {
    "deduzioniArt11",
    "ripartizioneTerritoriale",
    "soggettiNonOperativi",
    "disallFusioneScissione",
    "datiConvenzioneUsa",
    "ridetermAcconto",
    "opzioni",
    "codiciAtt",
    "operazioniStraordinarie",
    "totaleOperazioni",
    "geie",
    "totaleGeie",
    "deduzioniDetrazioniCreditiReg",
    "zoneFrancheUrbane",
    "irTotaleZfu",
    "credAceTerzoPerPrecedente",
    "credAceSecondoPerPrecedente",
    "credAcePrimoPerPrecedente",
    "credAcePresentePer",
    "credResiduoTerzoPerPrecedenteDaIrap17",
    "credResiduoSecondoPerPrecedenteDaIrap16",
    "credResiduoPrimoPerPrecedenteDaIrap16",
    "creditoResiduoTerzoPerPrecedente",
    "credResiduoSecondoPerPrecedente",
    "credResiduoPrimoPerPrecedente",
    "credResiduoPresentePer",
    "recDedExtraCompNeg",
    "patBoxValProdEscluso",
    "patBoxPlusvEscluso",
    "patBoxAgevAnniPrec",
    "creditoEccedPrecDichiarazione",
    "creditoEccedPrecDichiarazioneCompensata",
    "creditoPresenteDichiarazione",
    "creditoCompensazione",
    "creditoCedutoConsolidato",
    "dichiarazioneIntegrativa"
})
public class PrimoModuloISType {

    // Fields map one-to-one onto child elements; the propOrder list above fixes their order in the
    // XML, so a field added, removed or renamed here must also change in that list or the JAXB
    // context fails to build.
    @XmlElement(name = "DeduzioniArt11")
    protected DeduzioniArt11Type deduzioniArt11;
    // Each field is null until set or read from XML, and a null field is left out when marshalled,
    // so every element of this module is optional on the Java side.
    @XmlElement(name = "RipartizioneTerritoriale")
    protected RipartizioneTerritorialeType ripartizioneTerritoriale;
    @XmlElement(name = "SoggettiNonOperativi")
    protected SoggettiNonOperativiType soggettiNonOperativi;
    @XmlElement(name = "DisallFusioneScissione")
    protected DisallFusioneScissioneType disallFusioneScissione;
    @XmlElement(name = "DatiConvenzioneUsa")
    protected DatiConvenzioneUsaType datiConvenzioneUsa;
    @XmlElement(name = "RidetermAcconto")
    protected RidetermAccontoType ridetermAcconto;
    @XmlElement(name = "Opzioni")
    protected OpzioniType opzioni;
    @XmlElement(name = "CodiciAtt")
    protected CodiciAttType codiciAtt;
    @XmlElement(name = "OperazioniStraordinarie")
    protected OperazioniStraordinarieType operazioniStraordinarie;
    // Amounts are kept as String, not numbers, so no parsing, rounding or range check happens
    // here; whatever text is set is written to the XML as it stands.
    @XmlElement(name = "TotaleOperazioni")
    protected String totaleOperazioni;
    @XmlElement(name = "Geie")
    protected GeieType geie;
    @XmlElement(name = "TotaleGeie")
    protected TotaleGeieType totaleGeie;
    @XmlElement(name = "DeduzioniDetrazioniCreditiReg")
    protected DeduzioniDetrazioniCreditiRegType deduzioniDetrazioniCreditiReg;
    @XmlElement(name = "ZoneFrancheUrbane")
    protected ZoneFrancheUrbaneType zoneFrancheUrbane;
    // This is the only field without an XmlElement annotation, so JAXB uses the field name itself,
    // irTotaleZfu, as the element name, lower-case first letter and all. Renaming the field
    // changes the XML element name.
    protected String irTotaleZfu;
    // The credAce fields run from the third previous period down to the present one, in the order
    // set by propOrder; keep that order when adding a period.
    @XmlElement(name = "CredAceTerzoPerPrecedente")
    protected String credAceTerzoPerPrecedente;
    @XmlElement(name = "CredAceSecondoPerPrecedente")
    protected String credAceSecondoPerPrecedente;
    @XmlElement(name = "CredAcePrimoPerPrecedente")
    protected String credAcePrimoPerPrecedente;
    @XmlElement(name = "CredAcePresentePer")
    protected String credAcePresentePer;
    // These names spell the prefix in two ways, "CredResiduo" and "CreditoResiduo", and carry
    // suffixes Irap17 and Irap16. Each XmlElement name must match the schema exactly, so leave the
    // spelling as it is.
    @XmlElement(name = "CredResiduoTerzoPerPrecedenteDaIrap17")
    protected String credResiduoTerzoPerPrecedenteDaIrap17;
    @XmlElement(name = "CredResiduoSecondoPerPrecedenteDaIrap16")
    protected String credResiduoSecondoPerPrecedenteDaIrap16;
    @XmlElement(name = "CredResiduoPrimoPerPrecedenteDaIrap16")
    protected String credResiduoPrimoPerPrecedenteDaIrap16;
    // This one is spelled "CreditoResiduo" while the fields next to it use "CredResiduo"; the
    // element name binds to the schema, so the two spellings cannot be made uniform.
    @XmlElement(name = "CreditoResiduoTerzoPerPrecedente")
    protected String creditoResiduoTerzoPerPrecedente;
    @XmlElement(name = "CredResiduoSecondoPerPrecedente")
    protected String credResiduoSecondoPerPrecedente;
    @XmlElement(name = "CredResiduoPrimoPerPrecedente")
    protected String credResiduoPrimoPerPrecedente;
    @XmlElement(name = "CredResiduoPresentePer")
    protected String credResiduoPresentePer;
    @XmlElement(name = "RecDedExtraCompNeg")
    protected String recDedExtraCompNeg;
    @XmlElement(name = "PatBoxValProdEscluso")
    protected String patBoxValProdEscluso;
    @XmlElement(name = "PatBoxPlusvEscluso")
    protected String patBoxPlusvEscluso;
    @XmlElement(name = "PatBoxAgevAnniPrec")
    protected String patBoxAgevAnniPrec;
    // The credit fields below are plain strings with no link between them; any total or balance
    // across them has to be worked out by the caller.
    @XmlElement(name = "CreditoEccedPrecDichiarazione")
    protected String creditoEccedPrecDichiarazione;
    @XmlElement(name = "CreditoEccedPrecDichiarazioneCompensata")
    protected String creditoEccedPrecDichiarazioneCompensata;
    @XmlElement(name = "CreditoPresenteDichiarazione")
    protected String creditoPresenteDichiarazione;
    @XmlElement(name = "CreditoCompensazione")
    protected String creditoCompensazione;
    @XmlElement(name = "CreditoCedutoConsolidato")
    protected String creditoCedutoConsolidato;
    // DichiarazioneIntegrativa is last in propOrder, so it is always written after every credit
    // field.
    @XmlElement(name = "DichiarazioneIntegrativa")
    protected DichiarazioneIntegrativaType dichiarazioneIntegrativa;

    /**
     * Recupera il valore della propriet deduzioniArt11.
     * 
     * @return
     *     possible object is
     *     {@link DeduzioniArt11Type }
     *     
     */
    public DeduzioniArt11Type getDeduzioniArt11() {
        // Returns the stored reference, not a copy, so changes made through it show up in this
        // object.
        return deduzioniArt11;
    }

    /**
     * Imposta il valore della propriet deduzioniArt11.
     * 
     * @param value
     *     allowed object is
     *     {@link DeduzioniArt11Type }
     *     
     */
    public void setDeduzioniArt11(DeduzioniArt11Type value) {
        // Stores the reference as given; passing null clears the element so it is left out of the
        // output.
        this.deduzioniArt11 = value;
    }

    /**
     * Recupera il valore della propriet ripartizioneTerritoriale.
     * 
     * @return
     *     possible object is
     *     {@link RipartizioneTerritorialeType }
     *     
     */
    public RipartizioneTerritorialeType getRipartizioneTerritoriale() {
        return ripartizioneTerritoriale;
    }

    /**
     * Imposta il valore della propriet ripartizioneTerritoriale.
     * 
     * @param value
     *     allowed object is
     *     {@link RipartizioneTerritorialeType }
     *     
     */
    public void setRipartizioneTerritoriale(RipartizioneTerritorialeType value) {
        this.ripartizioneTerritoriale = value;
    }

    /**
     * Recupera il valore della propriet soggettiNonOperativi.
     * 
     * @return
     *     possible object is
     *     {@link SoggettiNonOperativiType }
     *     
     */
    public SoggettiNonOperativiType getSoggettiNonOperativi() {
        return soggettiNonOperativi;
    }

    /**
     * Imposta il valore della propriet soggettiNonOperativi.
     * 
     * @param value
     *     allowed object is
     *     {@link SoggettiNonOperativiType }
     *     
     */
    public void setSoggettiNonOperativi(SoggettiNonOperativiType value) {
        this.soggettiNonOperativi = value;
    }

    /**
     * Recupera il valore della propriet disallFusioneScissione.
     * 
     * @return
     *     possible object is
     *     {@link DisallFusioneScissioneType }
     *     
     */
    public DisallFusioneScissioneType getDisallFusioneScissione() {
        return disallFusioneScissione;
    }

    /**
     * Imposta il valore della propriet disallFusioneScissione.
     * 
     * @param value
     *     allowed object is
     *     {@link DisallFusioneScissioneType }
     *     
     */
    public void setDisallFusioneScissione(DisallFusioneScissioneType value) {
        this.disallFusioneScissione = value;
    }

    /**
     * Recupera il valore della propriet datiConvenzioneUsa.
     * 
     * @return
     *     possible object is
     *     {@link DatiConvenzioneUsaType }
     *     
     */
    public DatiConvenzioneUsaType getDatiConvenzioneUsa() {
        return datiConvenzioneUsa;
    }

    /**
     * Imposta il valore della propriet datiConvenzioneUsa.
     * 
     * @param value
     *     allowed object is
     *     {@link DatiConvenzioneUsaType }
     *     
     */
    public void setDatiConvenzioneUsa(DatiConvenzioneUsaType value) {
        this.datiConvenzioneUsa = value;
    }

    /**
     * Recupera il valore della propriet ridetermAcconto.
     * 
     * @return
     *     possible object is
     *     {@link RidetermAccontoType }
     *     
     */
    public RidetermAccontoType getRidetermAcconto() {
        return ridetermAcconto;
    }

    /**
     * Imposta il valore della propriet ridetermAcconto.
     * 
     * @param value
     *     allowed object is
     *     {@link RidetermAccontoType }
     *     
     */
    public void setRidetermAcconto(RidetermAccontoType value) {
        this.ridetermAcconto = value;
    }

    /**
     * Recupera il valore della propriet opzioni.
     * 
     * @return
     *     possible object is
     *     {@link OpzioniType }
     *     
     */
    public OpzioniType getOpzioni() {
        return opzioni;
    }

    /**
     * Imposta il valore della propriet opzioni.
     * 
     * @param value
     *     allowed object is
     *     {@link OpzioniType }
     *     
     */
    public void setOpzioni(OpzioniType value) {
        this.opzioni = value;
    }

    /**
     * Recupera il valore della propriet codiciAtt.
     * 
     * @return
     *     possible object is
     *     {@link CodiciAttType }
     *     
     */
    public CodiciAttType getCodiciAtt() {
        return codiciAtt;
    }

    /**
     * Imposta il valore della propriet codiciAtt.
     * 
     * @param value
     *     allowed object is
     *     {@link CodiciAttType }
     *     
     */
    public void setCodiciAtt(CodiciAttType value) {
        this.codiciAtt = value;
    }

    /**
     * Recupera il valore della propriet operazioniStraordinarie.
     * 
     * @return
     *     possible object is
     *     {@link OperazioniStraordinarieType }
     *     
     */
    public OperazioniStraordinarieType getOperazioniStraordinarie() {
        return operazioniStraordinarie;
    }

    /**
     * Imposta il valore della propriet operazioniStraordinarie.
     * 
     * @param value
     *     allowed object is
     *     {@link OperazioniStraordinarieType }
     *     
     */
    public void setOperazioniStraordinarie(OperazioniStraordinarieType value) {
        this.operazioniStraordinarie = value;
    }

    /**
     * Recupera il valore della propriet totaleOperazioni.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getTotaleOperazioni() {
        return totaleOperazioni;
    }

    /**
     * Imposta il valore della propriet totaleOperazioni.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setTotaleOperazioni(String value) {
        this.totaleOperazioni = value;
    }

    /**
     * Recupera il valore della propriet geie.
     * 
     * @return
     *     possible object is
     *     {@link GeieType }
     *     
     */
    public GeieType getGeie() {
        return geie;
    }

    /**
     * Imposta il valore della propriet geie.
     * 
     * @param value
     *     allowed object is
     *     {@link GeieType }
     *     
     */
    public void setGeie(GeieType value) {
        this.geie = value;
    }

    /**
     * Recupera il valore della propriet totaleGeie.
     * 
     * @return
     *     possible object is
     *     {@link TotaleGeieType }
     *     
     */
    public TotaleGeieType getTotaleGeie() {
        return totaleGeie;
    }

    /**
     * Imposta il valore della propriet totaleGeie.
     * 
     * @param value
     *     allowed object is
     *     {@link TotaleGeieType }
     *     
     */
    public void setTotaleGeie(TotaleGeieType value) {
        this.totaleGeie = value;
    }

    /**
     * Recupera il valore della propriet deduzioniDetrazioniCreditiReg.
     * 
     * @return
     *     possible object is
     *     {@link DeduzioniDetrazioniCreditiRegType }
     *     
     */
    public DeduzioniDetrazioniCreditiRegType getDeduzioniDetrazioniCreditiReg() {
        return deduzioniDetrazioniCreditiReg;
    }

    /**
     * Imposta il valore della propriet deduzioniDetrazioniCreditiReg.
     * 
     * @param value
     *     allowed object is
     *     {@link DeduzioniDetrazioniCreditiRegType }
     *     
     */
    public void setDeduzioniDetrazioniCreditiReg(DeduzioniDetrazioniCreditiRegType value) {
        this.deduzioniDetrazioniCreditiReg = value;
    }

    /**
     * Recupera il valore della propriet zoneFrancheUrbane.
     * 
     * @return
     *     possible object is
     *     {@link ZoneFrancheUrbaneType }
     *     
     */
    public ZoneFrancheUrbaneType getZoneFrancheUrbane() {
        return zoneFrancheUrbane;
    }

    /**
     * Imposta il valore della propriet zoneFrancheUrbane.
     * 
     * @param value
     *     allowed object is
     *     {@link ZoneFrancheUrbaneType }
     *     
     */
    public void setZoneFrancheUrbane(ZoneFrancheUrbaneType value) {
        this.zoneFrancheUrbane = value;
    }

    /**
     * Recupera il valore della propriet irTotaleZfu.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getIrTotaleZfu() {
        return irTotaleZfu;
    }

    /**
     * Imposta il valore della propriet irTotaleZfu.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setIrTotaleZfu(String value) {
        // Stored with no format check; this value goes into the irTotaleZfu element, whose name
        // comes from the field name.
        this.irTotaleZfu = value;
    }

    /**
     * Recupera il valore della propriet credAceTerzoPerPrecedente.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getCredAceTerzoPerPrecedente() {
        return credAceTerzoPerPrecedente;
    }

    /**
     * Imposta il valore della propriet credAceTerzoPerPrecedente.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setCredAceTerzoPerPrecedente(String value) {
        this.credAceTerzoPerPrecedente = value;
    }

    /**
     * Recupera il valore della propriet credAceSecondoPerPrecedente.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getCredAceSecondoPerPrecedente() {
        return credAceSecondoPerPrecedente;
    }

    /**
     * Imposta il valore della propriet credAceSecondoPerPrecedente.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setCredAceSecondoPerPrecedente(String value) {
        this.credAceSecondoPerPrecedente = value;
    }

    /**
     * Recupera il valore della propriet credAcePrimoPerPrecedente.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getCredAcePrimoPerPrecedente() {
        return credAcePrimoPerPrecedente;
    }

    /**
     * Imposta il valore della propriet credAcePrimoPerPrecedente.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setCredAcePrimoPerPrecedente(String value) {
        this.credAcePrimoPerPrecedente = value;
    }

    /**
     * Recupera il valore della propriet credAcePresentePer.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getCredAcePresentePer() {
        return credAcePresentePer;
    }

    /**
     * Imposta il valore della propriet credAcePresentePer.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setCredAcePresentePer(String value) {
        this.credAcePresentePer = value;
    }

    /**
     * Recupera il valore della propriet credResiduoTerzoPerPrecedenteDaIrap17.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getCredResiduoTerzoPerPrecedenteDaIrap17() {
        return credResiduoTerzoPerPrecedenteDaIrap17;
    }

    /**
     * Imposta il valore della propriet credResiduoTerzoPerPrecedenteDaIrap17.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setCredResiduoTerzoPerPrecedenteDaIrap17(String value) {
        this.credResiduoTerzoPerPrecedenteDaIrap17 = value;
    }

    /**
     * Recupera il valore della propriet credResiduoSecondoPerPrecedenteDaIrap16.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getCredResiduoSecondoPerPrecedenteDaIrap16() {
        return credResiduoSecondoPerPrecedenteDaIrap16;
    }

    /**
     * Imposta il valore della propriet credResiduoSecondoPerPrecedenteDaIrap16.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setCredResiduoSecondoPerPrecedenteDaIrap16(String value) {
        this.credResiduoSecondoPerPrecedenteDaIrap16 = value;
    }

    /**
     * Recupera il valore della propriet credResiduoPrimoPerPrecedenteDaIrap16.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getCredResiduoPrimoPerPrecedenteDaIrap16() {
        return credResiduoPrimoPerPrecedenteDaIrap16;
    }

    /**
     * Imposta il valore della propriet credResiduoPrimoPerPrecedenteDaIrap16.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setCredResiduoPrimoPerPrecedenteDaIrap16(String value) {
        this.credResiduoPrimoPerPrecedenteDaIrap16 = value;
    }

    /**
     * Recupera il valore della propriet creditoResiduoTerzoPerPrecedente.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getCreditoResiduoTerzoPerPrecedente() {
        return creditoResiduoTerzoPerPrecedente;
    }

    /**
     * Imposta il valore della propriet creditoResiduoTerzoPerPrecedente.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setCreditoResiduoTerzoPerPrecedente(String value) {
        this.creditoResiduoTerzoPerPrecedente = value;
    }

    /**
     * Recupera il valore della propriet credResiduoSecondoPerPrecedente.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getCredResiduoSecondoPerPrecedente() {
        return credResiduoSecondoPerPrecedente;
    }

    /**
     * Imposta il valore della propriet credResiduoSecondoPerPrecedente.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setCredResiduoSecondoPerPrecedente(String value) {
        this.credResiduoSecondoPerPrecedente = value;
    }

    /**
     * Recupera il valore della propriet credResiduoPrimoPerPrecedente.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getCredResiduoPrimoPerPrecedente() {
        return credResiduoPrimoPerPrecedente;
    }

    /**
     * Imposta il valore della propriet credResiduoPrimoPerPrecedente.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setCredResiduoPrimoPerPrecedente(String value) {
        this.credResiduoPrimoPerPrecedente = value;
    }

    /**
     * Recupera il valore della propriet credResiduoPresentePer.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getCredResiduoPresentePer() {
        return credResiduoPresentePer;
    }

    /**
     * Imposta il valore della propriet credResiduoPresentePer.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setCredResiduoPresentePer(String value) {
        this.credResiduoPresentePer = value;
    }

    /**
     * Recupera il valore della propriet recDedExtraCompNeg.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getRecDedExtraCompNeg() {
        return recDedExtraCompNeg;
    }

    /**
     * Imposta il valore della propriet recDedExtraCompNeg.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setRecDedExtraCompNeg(String value) {
        this.recDedExtraCompNeg = value;
    }

    /**
     * Recupera il valore della propriet patBoxValProdEscluso.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getPatBoxValProdEscluso() {
        return patBoxValProdEscluso;
    }

    /**
     * Imposta il valore della propriet patBoxValProdEscluso.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setPatBoxValProdEscluso(String value) {
        this.patBoxValProdEscluso = value;
    }

    /**
     * Recupera il valore della propriet patBoxPlusvEscluso.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getPatBoxPlusvEscluso() {
        return patBoxPlusvEscluso;
    }

    /**
     * Imposta il valore della propriet patBoxPlusvEscluso.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setPatBoxPlusvEscluso(String value) {
        this.patBoxPlusvEscluso = value;
    }

    /**
     * Recupera il valore della propriet patBoxAgevAnniPrec.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getPatBoxAgevAnniPrec() {
        return patBoxAgevAnniPrec;
    }

    /**
     * Imposta il valore della propriet patBoxAgevAnniPrec.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setPatBoxAgevAnniPrec(String value) {
        this.patBoxAgevAnniPrec = value;
    }

    /**
     * Recupera il valore della propriet creditoEccedPrecDichiarazione.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getCreditoEccedPrecDichiarazione() {
        return creditoEccedPrecDichiarazione;
    }

    /**
     * Imposta il valore della propriet creditoEccedPrecDichiarazione.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setCreditoEccedPrecDichiarazione(String value) {
        this.creditoEccedPrecDichiarazione = value;
    }

    /**
     * Recupera il valore della propriet creditoEccedPrecDichiarazioneCompensata.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getCreditoEccedPrecDichiarazioneCompensata() {
        return creditoEccedPrecDichiarazioneCompensata;
    }

    /**
     * Imposta il valore della propriet creditoEccedPrecDichiarazioneCompensata.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setCreditoEccedPrecDichiarazioneCompensata(String value) {
        this.creditoEccedPrecDichiarazioneCompensata = value;
    }

    /**
     * Recupera il valore della propriet creditoPresenteDichiarazione.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getCreditoPresenteDichiarazione() {
        return creditoPresenteDichiarazione;
    }

    /**
     * Imposta il valore della propriet creditoPresenteDichiarazione.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setCreditoPresenteDichiarazione(String value) {
        this.creditoPresenteDichiarazione = value;
    }

    /**
     * Recupera il valore della propriet creditoCompensazione.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getCreditoCompensazione() {
        return creditoCompensazione;
    }

    /**
     * Imposta il valore della propriet creditoCompensazione.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setCreditoCompensazione(String value) {
        this.creditoCompensazione = value;
    }

    /**
     * Recupera il valore della propriet creditoCedutoConsolidato.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getCreditoCedutoConsolidato() {
        return creditoCedutoConsolidato;
    }

    /**
     * Imposta il valore della propriet creditoCedutoConsolidato.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setCreditoCedutoConsolidato(String value) {
        this.creditoCedutoConsolidato = value;
    }

    /**
     * Recupera il valore della propriet dichiarazioneIntegrativa.
     * 
     * @return
     *     possible object is
     *     {@link DichiarazioneIntegrativaType }
     *     
     */
    public DichiarazioneIntegrativaType getDichiarazioneIntegrativa() {
        return dichiarazioneIntegrativa;
    }

    /**
     * Imposta il valore della propriet dichiarazioneIntegrativa.
     * 
     * @param value
     *     allowed object is
     *     {@link DichiarazioneIntegrativaType }
     *     
     */
    public void setDichiarazioneIntegrativa(DichiarazioneIntegrativaType value) {
        this.dichiarazioneIntegrativa = value;
    }

}
