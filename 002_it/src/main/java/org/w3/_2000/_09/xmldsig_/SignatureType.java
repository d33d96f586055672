package org.w3._2000._09.xmldsig_;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>Classe Java per SignatureType complex type.
 * 
 * <p>Binding minimo: l'export IVP non firma la fornitura, per cui del tipo serve solo il nome,
 * come tipo dell'elemento facoltativo Signature di Fornitura.
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "SignatureType")
public class SignatureType {

}
