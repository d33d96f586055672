/*
 * Registers with JAXB one no-argument factory method per bound type of the IVP package, including
 * the nested Modulo of DatiContabiliIVPType; each call returns a new empty instance, which the
 * caller fills through the setters.
 */
package it.gov.telrelio.specifichetecniche.sco.ivp;

import javax.xml.bind.annotation.XmlRegistry;

/**
 * Factory degli oggetti del package it.gov.telrelio.specifichetecniche.sco.ivp.
 * 
 */
@XmlRegistry
public class ObjectFactory {

    public Fornitura createFornitura() {
        return new Fornitura();
    }

    public IntestazioneIVPType createIntestazioneIVPType() {
        return new IntestazioneIVPType();
    }

    public ComunicazioneIVPType createComunicazioneIVPType() {
        return new ComunicazioneIVPType();
    }

    public FrontespizioIVPType createFrontespizioIVPType() {
        return new FrontespizioIVPType();
    }

    public DatiContabiliIVPType createDatiContabiliIVPType() {
        return new DatiContabiliIVPType();
    }

    public DatiContabiliIVPType.Modulo createDatiContabiliIVPTypeModulo() {
        return new DatiContabiliIVPType.Modulo();
    }

}
