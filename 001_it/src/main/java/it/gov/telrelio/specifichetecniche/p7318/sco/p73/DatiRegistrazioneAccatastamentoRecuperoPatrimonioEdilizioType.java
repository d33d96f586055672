/*
 * Binds the XML complex type DatiRegistrazioneAccatastamentoRecuperoPatrimonioEdilizioType to a
 * JAXB class that has field access but declares no fields.
 */
package it.gov.telrelio.specifichetecniche.p7318.sco.p73;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "DatiRegistrazioneAccatastamentoRecuperoPatrimonioEdilizioType")
public class DatiRegistrazioneAccatastamentoRecuperoPatrimonioEdilizioType {
}
