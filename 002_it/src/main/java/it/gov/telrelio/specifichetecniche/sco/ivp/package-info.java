// Namespace della fornitura IVP: gli elementi sono qualificati, come richiesto dallo schema.
@javax.xml.bind.annotation.XmlSchema(namespace = "http://www.telrelio.gov/specifichetecniche/sco/IVP", elementFormDefault = javax.xml.bind.annotation.XmlNsForm.QUALIFIED)
package it.gov.telrelio.specifichetecniche.sco.ivp;
