package it.zallavo.entrate.sfe.xmlconverter.beanutils.utils;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;

import javax.xml.bind.JAXBContext;
import javax.xml.bind.JAXBElement;
import javax.xml.bind.JAXBException;
import javax.xml.bind.Unmarshaller;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlSchema;
import javax.xml.bind.annotation.XmlType;
import javax.xml.namespace.QName;

/**
 * Lettura e scrittura XML degli oggetti JAXB delle forniture.
 */
public class ConverterFileUtils {

	/**
	 * @param valida true per fermare la lettura al primo evento di validazione (per esempio un
	 *            elemento inatteso), false per ignorare quello che le classi non conoscono
	 */
	public Object unmarshal(byte[] xml, Class<?> clazz, boolean valida) throws JAXBException {
		// A new JAXBContext is created on every call.
		Unmarshaller unmarshaller = JAXBContext.newInstance(clazz).createUnmarshaller();
		if (valida) {
			// Returning false aborts unmarshalling with an exception at the first validation event
			// of any severity.
			unmarshaller.setEventHandler(event -> false);
		}
		return unmarshaller.unmarshal(new ByteArrayInputStream(xml));
	}

	/**
	 * Un oggetto di un tipo che non e' elemento radice (per esempio DocumentoP73Type) e' scritto
	 * come l'elemento del suo namespace con il nome del tipo senza il suffisso Type (DocumentoP73).
	 */
	@SuppressWarnings("unchecked")
	public byte[] toBytes(Object jaxbObject) throws JAXBException {
		Class<Object> clazz = (Class<Object>) jaxbObject.getClass();
		Object elemento = jaxbObject;
		if (!clazz.isAnnotationPresent(XmlRootElement.class)) {
			// The class's package must carry @XmlSchema and the class must carry @XmlType, or this
			// fails with a NullPointerException.
			String namespace = clazz.getPackage().getAnnotation(XmlSchema.class).namespace();
			// Only a trailing "Type" is removed, so DocumentoP73Type becomes DocumentoP73 and a
			// name without the suffix stays as it is.
			String nome = clazz.getAnnotation(XmlType.class).name().replaceAll("Type$", "");
			elemento = new JAXBElement<Object>(new QName(namespace, nome), clazz, jaxbObject);
		}
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		JAXBContext.newInstance(clazz).createMarshaller().marshal(elemento, out);
		return out.toByteArray();
	}

}
