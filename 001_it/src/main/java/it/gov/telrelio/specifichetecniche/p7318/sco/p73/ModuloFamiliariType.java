/*
 * Binds schema type ModuloFamiliariType; it and both nested anonymous types declare no fields, so
 * none of them keep content.
 */
package it.gov.telrelio.specifichetecniche.p7318.sco.p73;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "ModuloFamiliariType")
public class ModuloFamiliariType {

    /**
     * Anonymous local type for Familiari; no field here refers to it.
     */
    @XmlAccessorType(XmlAccessType.FIELD)
    @XmlType(name = "")
    public static class Familiari {
    }

    /**
     * Anonymous local type for PrimoFiglio, likewise empty.
     */
    @XmlAccessorType(XmlAccessType.FIELD)
    @XmlType(name = "")
    public static class PrimoFiglio {
    }
}
