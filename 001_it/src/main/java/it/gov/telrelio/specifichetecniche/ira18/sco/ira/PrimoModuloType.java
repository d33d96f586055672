package it.gov.telrelio.specifichetecniche.ira18.sco.ira;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlSeeAlso;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>Classe Java per Primo_Modulo_Type complex type.
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "Primo_Modulo_Type", propOrder = {
    "adegStudiSettore"
})

@XmlSeeAlso({
	// XmlSeeAlso makes JAXB load these subclasses along with this type, so xsi:type on an instance
	// can resolve to them; a new subclass must be listed here or it cannot be unmarshalled through
	// this base type.
	PrimoModuloIEType.class,
    PrimoModuloIQType.class,
    PrimoModuloIPType.class
})

public class PrimoModuloType {

    // The only element on the base type; subclasses named in XmlSeeAlso add their own elements
    // after it.
    @XmlElement(name = "AdegStudiSettore")
    protected AdegStudiSettoreType adegStudiSettore;

    /**
     * Recupera il valore della propriet adegStudiSettore.
     * 
     * @return
     *     possible object is
     *     {@link AdegStudiSettoreType }
     *     
     */
    public AdegStudiSettoreType getAdegStudiSettore() {
        // Null when the AdegStudiSettore element was absent in the input XML or never set.
        return adegStudiSettore;
    }

    /**
     * Imposta il valore della propriet adegStudiSettore.
     * 
     * @param value
     *     allowed object is
     *     {@link AdegStudiSettoreType }
     *     
     */
    public void setAdegStudiSettore(AdegStudiSettoreType value) {
        // Passing null leaves AdegStudiSettore out of the marshalled output.
        this.adegStudiSettore = value;
    }

}
