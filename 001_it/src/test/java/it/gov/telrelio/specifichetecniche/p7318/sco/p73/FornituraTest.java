/*
 * Checks that JAXB reads a p73 supply resource into Fornitura and writes its parts back in the p73
 * namespace. The resource is unmarshalled, then the count of request results and the missing
 * summary of the second one are checked. After that the first result's document, its summary and
 * an empty ElencoFonti are each marshalled with the same marshaller, and each output is searched
 * for an expected fragment.
 */
package it.gov.telrelio.specifichetecniche.p7318.sco.p73;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.io.StringWriter;

import javax.xml.bind.JAXBContext;
import javax.xml.bind.JAXBElement;
import javax.xml.bind.Marshaller;
import javax.xml.namespace.QName;

import org.junit.Test;

public class FornituraTest {

	/**
	 * Used both to name the document element and to match the xmlns:p73 declaration expected in
	 * the summary output.
	 */
	private static final String P73 = "urn:www.telrelio.gov.it:specificheTecniche:sco:p73";

	@Test
	public void fornituraP73() throws Exception {
		JAXBContext context = JAXBContext.newInstance(Fornitura.class);
		Fornitura fornitura = (Fornitura) context.createUnmarshaller().unmarshal(getClass().getResourceAsStream("/p73/fornituraP73.xml"));
		assertEquals(2, fornitura.getEsitoRichiesta().size());
		assertNull(fornitura.getEsitoRichiesta().get(1).getSintetico730());

		// il documento e il sintetico della prima richiesta, riscritti, portano i campi letti
		EsitoRichiestaType esito = fornitura.getEsitoRichiesta().get(0);
		Marshaller marshaller = context.createMarshaller();
		StringWriter documento = new StringWriter();
		// The document type is wrapped in a JAXBElement named p73:DocumentoP73, so the marshaller
		// has an element name to write it under.
		marshaller.marshal(new JAXBElement<DocumentoP73Type>(new QName(P73, "DocumentoP73"), DocumentoP73Type.class, esito.getDocumentoP73()), documento);
		// Only the tail is matched: the UID field, then #B002, then the closing tag, in that
		// order. The message is the whole output, so a failure shows what was written.
		assertTrue(documento.toString(), documento.toString().contains("<p73:Campo codice=\"UID\">00001</p73:Campo><p73:Campo codice=\"#B002\">RSSMRA80A01H501U</p73:Campo></p73:DocumentoP73>"));
		StringWriter sintetico = new StringWriter();
		marshaller.marshal(esito.getSintetico730(), sintetico);
		// The fragment carries its own xmlns:p73 declaration, so the summary must be written as
		// the root of its output.
		assertTrue(sintetico.toString(), sintetico.toString().contains("<p73:Sintetico730 xmlns:p73=\"" + P73 + "\"><p73:Campo codice=\"RIMBORSO\">1250</p73:Campo></p73:Sintetico730>"));

		// l'ObjectFactory del pacchetto fa parte del contesto
		StringWriter elencoFonti = new StringWriter();
		// Built from an empty ElencoFontiType. Only the start of the tag is matched, so any
		// attributes or content may follow.
		marshaller.marshal(new ObjectFactory().createElencoFonti(new ElencoFontiType()), elencoFonti);
		assertTrue(elencoFonti.toString(), elencoFonti.toString().contains("<p73:ElencoFonti"));
	}

}
