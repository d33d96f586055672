package it.gov.telrelio.specifichetecniche.ira18.sco.ira;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>Classe Java per AdegStudiSettore_Type complex type.
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "AdegStudiSettore_Type")
public class AdegStudiSettoreType {

}
