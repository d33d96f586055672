package it.gov.telrelio.specifichetecniche.sco.ivp;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>Classe Java per DatiContabili_IVP_Type complex type.
 * 
 * <p>Il seguente frammento di schema specifica il contenuto previsto contenuto in questa classe.
 * 
 * <pre>
 * &lt;complexType name="DatiContabili_IVP_Type">
 *   &lt;complexContent>
 *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
 *       &lt;sequence>
 *         &lt;element name="Modulo" maxOccurs="unbounded">
 *           &lt;complexType>
 *             &lt;complexContent>
 *               &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
 *                 &lt;sequence>
 *                   &lt;element name="NumeroModulo" type="{http://www.w3.org/2001/XMLSchema}string"/>
 *                   &lt;element name="Mese" type="{http://www.w3.org/2001/XMLSchema}string" minOccurs="0"/>
 *                   &lt;element name="Trimestre" type="{http://www.w3.org/2001/XMLSchema}string" minOccurs="0"/>
 *                   &lt;element name="Subfornitura" type="{http://www.w3.org/2001/XMLSchema}string" minOccurs="0"/>
 *                   &lt;element name="EventiEccezionali" minOccurs="0">
 *                     &lt;simpleType>
 *                       &lt;restriction base="{http://www.w3.org/2001/XMLSchema}string">
 *                         &lt;enumeration value="0"/>
 *                         &lt;enumeration value="1"/>
 *                       &lt;/restriction>
 *                     &lt;/simpleType>
 *                   &lt;/element>
 *                   &lt;element name="OperazioniStraordinarie" minOccurs="0">
 *                     &lt;simpleType>
 *                       &lt;restriction base="{http://www.w3.org/2001/XMLSchema}string">
 *                         &lt;enumeration value="0"/>
 *                         &lt;enumeration value="1"/>
 *                       &lt;/restriction>
 *                     &lt;/simpleType>
 *                   &lt;/element>
 *                   &lt;element name="TotaleOperazioniAttive" type="{http://www.w3.org/2001/XMLSchema}string" minOccurs="0"/>
 *                   &lt;element name="TotaleOperazioniPassive" type="{http://www.w3.org/2001/XMLSchema}string" minOccurs="0"/>
 *                   &lt;element name="IvaEsigibile" type="{http://www.w3.org/2001/XMLSchema}string" minOccurs="0"/>
 *                   &lt;element name="IvaDetratta" type="{http://www.w3.org/2001/XMLSchema}string" minOccurs="0"/>
 *                   &lt;element name="IvaDovuta" type="{http://www.w3.org/2001/XMLSchema}string" minOccurs="0"/>
 *                   &lt;element name="IvaCredito" type="{http://www.w3.org/2001/XMLSchema}string" minOccurs="0"/>
 *                   &lt;element name="DebitoPrecedente" type="{http://www.w3.org/2001/XMLSchema}string" minOccurs="0"/>
 *                   &lt;element name="CreditoPeriodoPrecedente" type="{http://www.w3.org/2001/XMLSchema}string" minOccurs="0"/>
 *                   &lt;element name="CreditoAnnoPrecedente" type="{http://www.w3.org/2001/XMLSchema}string" minOccurs="0"/>
 *                   &lt;element name="VersamentiAutoUE" type="{http://www.w3.org/2001/XMLSchema}string" minOccurs="0"/>
 *                   &lt;element name="CreditiImposta" type="{http://www.w3.org/2001/XMLSchema}string" minOccurs="0"/>
 *                   &lt;element name="InteressiDovuti" type="{http://www.w3.org/2001/XMLSchema}string" minOccurs="0"/>
 *                   &lt;element name="Metodo" minOccurs="0">
 *                     &lt;simpleType>
 *                       &lt;restriction base="{http://www.w3.org/2001/XMLSchema}string">
 *                         &lt;enumeration value="0"/>
 *                         &lt;enumeration value="1"/>
 *                       &lt;/restriction>
 *                     &lt;/simpleType>
 *                   &lt;/element>
 *                   &lt;element name="Acconto" minOccurs="0">
 *                     &lt;simpleType>
 *                       &lt;restriction base="{http://www.w3.org/2001/XMLSchema}string">
 *                         &lt;enumeration value="0"/>
 *                         &lt;enumeration value="1"/>
 *                       &lt;/restriction>
 *                     &lt;/simpleType>
 *                   &lt;/element>
 *                   &lt;element name="ImportoDaVersare" type="{http://www.w3.org/2001/XMLSchema}string" minOccurs="0"/>
 *                   &lt;element name="ImportoACredito" type="{http://www.w3.org/2001/XMLSchema}string" minOccurs="0"/>
 *                 &lt;/sequence>
 *               &lt;/restriction>
 *             &lt;/complexContent>
 *           &lt;/complexType>
 *         &lt;/element>
 *       &lt;/sequence>
 *     &lt;/restriction>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 * 
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "DatiContabili_IVP_Type", propOrder = {
    "modulo"
})
public class DatiContabiliIVPType {

    // This list is the only field of the type, so its position in the propOrder above is trivially
    // fixed; the schema says at least one Modulo must appear, but nothing here enforces that, and
    // an empty list is accepted by the accessor and by the setter-less design alike.
    @XmlElement(name = "Modulo", required = true)
    protected List<DatiContabiliIVPType.Modulo> modulo;

    /**
     * Gets the value of the modulo property.
     * 
     * <p>
     * This accessor method returns a reference to the live list,
     * not a snapshot. Therefore any modification you make to the
     * returned list will be present inside the JAXB object.
     * This is why there is not a <CODE>set</CODE> method for the modulo property.
     * 
     * <p>
     * For example, to add a new item, do as follows:
     * <pre>
     *    getModulo().add(newItem);
     * </pre>
     * 
     * 
     * <p>
     * Objects of the following type(s) are allowed in the list
     * {@link DatiContabiliIVPType.Modulo }
     * 
     * 
     */
    public List<DatiContabiliIVPType.Modulo> getModulo() {
        // The list is created lazily, so an instance built by hand or unmarshalled from a document
        // with no Modulo element starts with a null field; every read must go through this getter
        // rather than the field to avoid a NullPointerException.
        if (modulo == null) {
            // A plain ArrayList keeps insertion order, and JAXB writes the Modulo elements in that
            // same order, so the order in which callers add modules is the order they appear in
            // the output.
            modulo = new ArrayList<DatiContabiliIVPType.Modulo>();
        }
        // The live list is returned, not a copy: adding, removing or clearing through it changes
        // what gets marshalled, and there is no setter, so replacing the whole list means clearing
        // this one and adding the new items.
        return this.modulo;
    }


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
     *         &lt;element name="NumeroModulo" type="{http://www.w3.org/2001/XMLSchema}string"/>
     *         &lt;element name="Mese" type="{http://www.w3.org/2001/XMLSchema}string" minOccurs="0"/>
     *         &lt;element name="Trimestre" type="{http://www.w3.org/2001/XMLSchema}string" minOccurs="0"/>
     *         &lt;element name="Subfornitura" type="{http://www.w3.org/2001/XMLSchema}string" minOccurs="0"/>
     *         &lt;element name="EventiEccezionali" minOccurs="0">
     *           &lt;simpleType>
     *             &lt;restriction base="{http://www.w3.org/2001/XMLSchema}string">
     *               &lt;enumeration value="0"/>
     *               &lt;enumeration value="1"/>
     *             &lt;/restriction>
     *           &lt;/simpleType>
     *         &lt;/element>
     *         &lt;element name="OperazioniStraordinarie" minOccurs="0">
     *           &lt;simpleType>
     *             &lt;restriction base="{http://www.w3.org/2001/XMLSchema}string">
     *               &lt;enumeration value="0"/>
     *               &lt;enumeration value="1"/>
     *             &lt;/restriction>
     *           &lt;/simpleType>
     *         &lt;/element>
     *         &lt;element name="TotaleOperazioniAttive" type="{http://www.w3.org/2001/XMLSchema}string" minOccurs="0"/>
     *         &lt;element name="TotaleOperazioniPassive" type="{http://www.w3.org/2001/XMLSchema}string" minOccurs="0"/>
     *         &lt;element name="IvaEsigibile" type="{http://www.w3.org/2001/XMLSchema}string" minOccurs="0"/>
     *         &lt;element name="IvaDetratta" type="{http://www.w3.org/2001/XMLSchema}string" minOccurs="0"/>
     *         &lt;element name="IvaDovuta" type="{http://www.w3.org/2001/XMLSchema}string" minOccurs="0"/>
     *         &lt;element name="IvaCredito" type="{http://www.w3.org/2001/XMLSchema}string" minOccurs="0"/>
     *         &lt;element name="DebitoPrecedente" type="{http://www.w3.org/2001/XMLSchema}string" minOccurs="0"/>
     *         &lt;element name="CreditoPeriodoPrecedente" type="{http://www.w3.org/2001/XMLSchema}string" minOccurs="0"/>
     *         &lt;element name="CreditoAnnoPrecedente" type="{http://www.w3.org/2001/XMLSchema}string" minOccurs="0"/>
     *         &lt;element name="VersamentiAutoUE" type="{http://www.w3.org/2001/XMLSchema}string" minOccurs="0"/>
     *         &lt;element name="CreditiImposta" type="{http://www.w3.org/2001/XMLSchema}string" minOccurs="0"/>
     *         &lt;element name="InteressiDovuti" type="{http://www.w3.org/2001/XMLSchema}string" minOccurs="0"/>
     *         &lt;element name="Metodo" minOccurs="0">
     *           &lt;simpleType>
     *             &lt;restriction base="{http://www.w3.org/2001/XMLSchema}string">
     *               &lt;enumeration value="0"/>
     *               &lt;enumeration value="1"/>
     *             &lt;/restriction>
     *           &lt;/simpleType>
     *         &lt;/element>
     *         &lt;element name="Acconto" minOccurs="0">
     *           &lt;simpleType>
     *             &lt;restriction base="{http://www.w3.org/2001/XMLSchema}string">
     *               &lt;enumeration value="0"/>
     *               &lt;enumeration value="1"/>
     *             &lt;/restriction>
     *           &lt;/simpleType>
     *         &lt;/element>
     *         &lt;element name="ImportoDaVersare" type="{http://www.w3.org/2001/XMLSchema}string" minOccurs="0"/>
     *         &lt;element name="ImportoACredito" type="{http://www.w3.org/2001/XMLSchema}string" minOccurs="0"/>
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
        "numeroModulo",
        "mese",
        "trimestre",
        "subfornitura",
        "eventiEccezionali",
        "operazioniStraordinarie",
        "totaleOperazioniAttive",
        "totaleOperazioniPassive",
        "ivaEsigibile",
        "ivaDetratta",
        "ivaDovuta",
        "ivaCredito",
        "debitoPrecedente",
        "creditoPeriodoPrecedente",
        "creditoAnnoPrecedente",
        "versamentiAutoUE",
        "creditiImposta",
        "interessiDovuti",
        "metodo",
        "acconto",
        "importoDaVersare",
        "importoACredito"
    })
    public static class Modulo {

        // Fields are bound directly because of XmlAccessType.FIELD, so renaming a field is safe
        // only if its name in the propOrder of this class is renamed too; a mismatch makes JAXB
        // fail when the context is built.
        @XmlElement(name = "NumeroModulo", required = true)
        protected String numeroModulo;
        // Mese and Trimestre are both optional strings with no pattern here; the class does not
        // check that either is filled, nor that they are not both present, so any such rule has to
        // be kept by the code that fills the module.
        @XmlElement(name = "Mese")
        protected String mese;
        @XmlElement(name = "Trimestre")
        protected String trimestre;
        @XmlElement(name = "Subfornitura")
        protected String subfornitura;
        // The schema limits this element to the strings "0" and "1", but the field is a plain
        // String, so a value such as "true" or "2" is stored and marshalled without complaint;
        // only schema validation would reject it.
        @XmlElement(name = "EventiEccezionali")
        protected String eventiEccezionali;
        // Same "0" or "1" restriction as EventiEccezionali, equally unchecked by the Java type.
        @XmlElement(name = "OperazioniStraordinarie")
        protected String operazioniStraordinarie;
        // Amounts are carried as text rather than numbers, so no arithmetic, rounding or number
        // format is applied here; whatever string is set is written out exactly, including any
        // decimal separator or sign it holds.
        @XmlElement(name = "TotaleOperazioniAttive")
        protected String totaleOperazioniAttive;
        @XmlElement(name = "TotaleOperazioniPassive")
        protected String totaleOperazioniPassive;
        // IvaEsigibile, IvaDetratta, IvaDovuta and IvaCredito are independent strings; the class
        // keeps no relation between them, so a caller computing one from the others must format
        // the result itself before setting it.
        @XmlElement(name = "IvaEsigibile")
        protected String ivaEsigibile;
        @XmlElement(name = "IvaDetratta")
        protected String ivaDetratta;
        @XmlElement(name = "IvaDovuta")
        protected String ivaDovuta;
        @XmlElement(name = "IvaCredito")
        protected String ivaCredito;
        // The values carried over from earlier periods are optional strings as well; leaving one
        // null omits the element entirely, which is different from setting it to a zero amount.
        @XmlElement(name = "DebitoPrecedente")
        protected String debitoPrecedente;
        @XmlElement(name = "CreditoPeriodoPrecedente")
        protected String creditoPeriodoPrecedente;
        @XmlElement(name = "CreditoAnnoPrecedente")
        protected String creditoAnnoPrecedente;
        @XmlElement(name = "VersamentiAutoUE")
        protected String versamentiAutoUE;
        @XmlElement(name = "CreditiImposta")
        protected String creditiImposta;
        @XmlElement(name = "InteressiDovuti")
        protected String interessiDovuti;
        // Metodo is restricted by the schema to "0" or "1"; as with the other flags the String
        // field accepts any text.
        @XmlElement(name = "Metodo")
        protected String metodo;
        // Acconto follows the same "0" or "1" rule, unchecked here.
        @XmlElement(name = "Acconto")
        protected String acconto;
        // ImportoDaVersare and ImportoACredito are last in propOrder and therefore last in each
        // written module; both are optional and neither excludes the other in this class.
        @XmlElement(name = "ImportoDaVersare")
        protected String importoDaVersare;
        @XmlElement(name = "ImportoACredito")
        protected String importoACredito;

        /**
         * Recupera il valore della proprietà numeroModulo.
         * 
         * @return
         *     possible object is
         *     {@link String }
         *     
         */
        public String getNumeroModulo() {
            // Returns the field as is, which is null until set or unmarshalled.
            return numeroModulo;
        }

        /**
         * Imposta il valore della proprietà numeroModulo.
         * 
         * @param value
         *     allowed object is
         *     {@link String }
         *     
         */
        public void setNumeroModulo(String value) {
            // No trimming, length check or null check is done; the value is stored as given.
            this.numeroModulo = value;
        }

        /**
         * Recupera il valore della proprietà mese.
         * 
         * @return
         *     possible object is
         *     {@link String }
         *     
         */
        public String getMese() {
            return mese;
        }

        /**
         * Imposta il valore della proprietà mese.
         * 
         * @param value
         *     allowed object is
         *     {@link String }
         *     
         */
        public void setMese(String value) {
            this.mese = value;
        }

        /**
         * Recupera il valore della proprietà trimestre.
         * 
         * @return
         *     possible object is
         *     {@link String }
         *     
         */
        public String getTrimestre() {
            return trimestre;
        }

        /**
         * Imposta il valore della proprietà trimestre.
         * 
         * @param value
         *     allowed object is
         *     {@link String }
         *     
         */
        public void setTrimestre(String value) {
            this.trimestre = value;
        }

        /**
         * Recupera il valore della proprietà subfornitura.
         * 
         * @return
         *     possible object is
         *     {@link String }
         *     
         */
        public String getSubfornitura() {
            return subfornitura;
        }

        /**
         * Imposta il valore della proprietà subfornitura.
         * 
         * @param value
         *     allowed object is
         *     {@link String }
         *     
         */
        public void setSubfornitura(String value) {
            this.subfornitura = value;
        }

        /**
         * Recupera il valore della proprietà eventiEccezionali.
         * 
         * @return
         *     possible object is
         *     {@link String }
         *     
         */
        public String getEventiEccezionali() {
            // May return any string the caller set, not only "0" or "1".
            return eventiEccezionali;
        }

        /**
         * Imposta il valore della proprietà eventiEccezionali.
         * 
         * @param value
         *     allowed object is
         *     {@link String }
         *     
         */
        public void setEventiEccezionali(String value) {
            this.eventiEccezionali = value;
        }

        /**
         * Recupera il valore della proprietà operazioniStraordinarie.
         * 
         * @return
         *     possible object is
         *     {@link String }
         *     
         */
        public String getOperazioniStraordinarie() {
            return operazioniStraordinarie;
        }

        /**
         * Imposta il valore della proprietà operazioniStraordinarie.
         * 
         * @param value
         *     allowed object is
         *     {@link String }
         *     
         */
        public void setOperazioniStraordinarie(String value) {
            this.operazioniStraordinarie = value;
        }

        /**
         * Recupera il valore della proprietà totaleOperazioniAttive.
         * 
         * @return
         *     possible object is
         *     {@link String }
         *     
         */
        public String getTotaleOperazioniAttive() {
            return totaleOperazioniAttive;
        }

        /**
         * Imposta il valore della proprietà totaleOperazioniAttive.
         * 
         * @param value
         *     allowed object is
         *     {@link String }
         *     
         */
        public void setTotaleOperazioniAttive(String value) {
            this.totaleOperazioniAttive = value;
        }

        /**
         * Recupera il valore della proprietà totaleOperazioniPassive.
         * 
         * @return
         *     possible object is
         *     {@link String }
         *     
         */
        public String getTotaleOperazioniPassive() {
            return totaleOperazioniPassive;
        }

        /**
         * Imposta il valore della proprietà totaleOperazioniPassive.
         * 
         * @param value
         *     allowed object is
         *     {@link String }
         *     
         */
        public void setTotaleOperazioniPassive(String value) {
            this.totaleOperazioniPassive = value;
        }

        /**
         * Recupera il valore della proprietà ivaEsigibile.
         * 
         * @return
         *     possible object is
         *     {@link String }
         *     
         */
        public String getIvaEsigibile() {
            return ivaEsigibile;
        }

        /**
         * Imposta il valore della proprietà ivaEsigibile.
         * 
         * @param value
         *     allowed object is
         *     {@link String }
         *     
         */
        public void setIvaEsigibile(String value) {
            this.ivaEsigibile = value;
        }

        /**
         * Recupera il valore della proprietà ivaDetratta.
         * 
         * @return
         *     possible object is
         *     {@link String }
         *     
         */
        public String getIvaDetratta() {
            return ivaDetratta;
        }

        /**
         * Imposta il valore della proprietà ivaDetratta.
         * 
         * @param value
         *     allowed object is
         *     {@link String }
         *     
         */
        public void setIvaDetratta(String value) {
            this.ivaDetratta = value;
        }

        /**
         * Recupera il valore della proprietà ivaDovuta.
         * 
         * @return
         *     possible object is
         *     {@link String }
         *     
         */
        public String getIvaDovuta() {
            return ivaDovuta;
        }

        /**
         * Imposta il valore della proprietà ivaDovuta.
         * 
         * @param value
         *     allowed object is
         *     {@link String }
         *     
         */
        public void setIvaDovuta(String value) {
            this.ivaDovuta = value;
        }

        /**
         * Recupera il valore della proprietà ivaCredito.
         * 
         * @return
         *     possible object is
         *     {@link String }
         *     
         */
        public String getIvaCredito() {
            return ivaCredito;
        }

        /**
         * Imposta il valore della proprietà ivaCredito.
         * 
         * @param value
         *     allowed object is
         *     {@link String }
         *     
         */
        public void setIvaCredito(String value) {
            this.ivaCredito = value;
        }

        /**
         * Recupera il valore della proprietà debitoPrecedente.
         * 
         * @return
         *     possible object is
         *     {@link String }
         *     
         */
        public String getDebitoPrecedente() {
            return debitoPrecedente;
        }

        /**
         * Imposta il valore della proprietà debitoPrecedente.
         * 
         * @param value
         *     allowed object is
         *     {@link String }
         *     
         */
        public void setDebitoPrecedente(String value) {
            this.debitoPrecedente = value;
        }

        /**
         * Recupera il valore della proprietà creditoPeriodoPrecedente.
         * 
         * @return
         *     possible object is
         *     {@link String }
         *     
         */
        public String getCreditoPeriodoPrecedente() {
            return creditoPeriodoPrecedente;
        }

        /**
         * Imposta il valore della proprietà creditoPeriodoPrecedente.
         * 
         * @param value
         *     allowed object is
         *     {@link String }
         *     
         */
        public void setCreditoPeriodoPrecedente(String value) {
            this.creditoPeriodoPrecedente = value;
        }

        /**
         * Recupera il valore della proprietà creditoAnnoPrecedente.
         * 
         * @return
         *     possible object is
         *     {@link String }
         *     
         */
        public String getCreditoAnnoPrecedente() {
            return creditoAnnoPrecedente;
        }

        /**
         * Imposta il valore della proprietà creditoAnnoPrecedente.
         * 
         * @param value
         *     allowed object is
         *     {@link String }
         *     
         */
        public void setCreditoAnnoPrecedente(String value) {
            this.creditoAnnoPrecedente = value;
        }

        /**
         * Recupera il valore della proprietà versamentiAutoUE.
         * 
         * @return
         *     possible object is
         *     {@link String }
         *     
         */
        public String getVersamentiAutoUE() {
            return versamentiAutoUE;
        }

        /**
         * Imposta il valore della proprietà versamentiAutoUE.
         * 
         * @param value
         *     allowed object is
         *     {@link String }
         *     
         */
        public void setVersamentiAutoUE(String value) {
            this.versamentiAutoUE = value;
        }

        /**
         * Recupera il valore della proprietà creditiImposta.
         * 
         * @return
         *     possible object is
         *     {@link String }
         *     
         */
        public String getCreditiImposta() {
            return creditiImposta;
        }

        /**
         * Imposta il valore della proprietà creditiImposta.
         * 
         * @param value
         *     allowed object is
         *     {@link String }
         *     
         */
        public void setCreditiImposta(String value) {
            this.creditiImposta = value;
        }

        /**
         * Recupera il valore della proprietà interessiDovuti.
         * 
         * @return
         *     possible object is
         *     {@link String }
         *     
         */
        public String getInteressiDovuti() {
            return interessiDovuti;
        }

        /**
         * Imposta il valore della proprietà interessiDovuti.
         * 
         * @param value
         *     allowed object is
         *     {@link String }
         *     
         */
        public void setInteressiDovuti(String value) {
            this.interessiDovuti = value;
        }

        /**
         * Recupera il valore della proprietà metodo.
         * 
         * @return
         *     possible object is
         *     {@link String }
         *     
         */
        public String getMetodo() {
            return metodo;
        }

        /**
         * Imposta il valore della proprietà metodo.
         * 
         * @param value
         *     allowed object is
         *     {@link String }
         *     
         */
        public void setMetodo(String value) {
            // Stores the value without checking it against the allowed "0" or "1".
            this.metodo = value;
        }

        /**
         * Recupera il valore della proprietà acconto.
         * 
         * @return
         *     possible object is
         *     {@link String }
         *     
         */
        public String getAcconto() {
            return acconto;
        }

        /**
         * Imposta il valore della proprietà acconto.
         * 
         * @param value
         *     allowed object is
         *     {@link String }
         *     
         */
        public void setAcconto(String value) {
            this.acconto = value;
        }

        /**
         * Recupera il valore della proprietà importoDaVersare.
         * 
         * @return
         *     possible object is
         *     {@link String }
         *     
         */
        public String getImportoDaVersare() {
            return importoDaVersare;
        }

        /**
         * Imposta il valore della proprietà importoDaVersare.
         * 
         * @param value
         *     allowed object is
         *     {@link String }
         *     
         */
        public void setImportoDaVersare(String value) {
            this.importoDaVersare = value;
        }

        /**
         * Recupera il valore della proprietà importoACredito.
         * 
         * @return
         *     possible object is
         *     {@link String }
         *     
         */
        public String getImportoACredito() {
            return importoACredito;
        }

        /**
         * Imposta il valore della proprietà importoACredito.
         * 
         * @param value
         *     allowed object is
         *     {@link String }
         *     
         */
        public void setImportoACredito(String value) {
            this.importoACredito = value;
        }

    }

}
