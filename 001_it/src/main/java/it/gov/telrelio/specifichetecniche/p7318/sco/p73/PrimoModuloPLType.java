/*
 * Binds schema type PrimoModuloPLType and mirrors its nested anonymous types as static classes:
 * Prospetto holds LiquidazioneImposte, which holds three more; no class here declares a field.
 */
package it.gov.telrelio.specifichetecniche.p7318.sco.p73;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "PrimoModuloPLType")
public class PrimoModuloPLType {

    /**
     * The empty type name marks a type declared inline inside its parent element.
     */
    @XmlAccessorType(XmlAccessType.FIELD)
    @XmlType(name = "")
    public static class Prospetto {

        /**
         * One level deeper, nested inside Prospetto's type.
         */
        @XmlAccessorType(XmlAccessType.FIELD)
        @XmlType(name = "")
        public static class LiquidazioneImposte {

            /**
             * This and the next two are leaf types inside LiquidazioneImposte, each empty.
             */
            @XmlAccessorType(XmlAccessType.FIELD)
            @XmlType(name = "")
            public static class AccontoAddComunale {
            }

            @XmlAccessorType(XmlAccessType.FIELD)
            @XmlType(name = "")
            public static class EsitoAddComunale {
            }

            @XmlAccessorType(XmlAccessType.FIELD)
            @XmlType(name = "")
            public static class EsitoAddRegionale {
            }
        }
    }

    /**
     * Sibling of Prospetto, directly under the outer type.
     */
    @XmlAccessorType(XmlAccessType.FIELD)
    @XmlType(name = "")
    public static class ProspettoRideterminato {
    }
}
