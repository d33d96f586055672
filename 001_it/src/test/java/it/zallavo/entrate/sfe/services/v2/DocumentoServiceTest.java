/*
 * Exercises DocumentoService on both XML families it reads. The P73 test unmarshals a P73 supply
 * and maps the first request's DocumentoP73. It writes that map back through the P7318 converter
 * without an XML header and maps it again, expecting the same map. The second test reads the first
 * Documento730 of a 730 declaration through MessaggioReader and turns it into a
 * ContenutoDocumento.
 */
package it.zallavo.entrate.sfe.services.v2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import it.gov.telrelio.specifichetecniche.p7318.sco.p73.Fornitura;
import it.zallavo.entrate.sfe.documento.v2.ContenutoDocumento;
import it.zallavo.entrate.sfe.xml2018.SchemaComponents730;
import it.zallavo.entrate.sfe.xmlconverter.beanutils.caller.ConverterFactory;
import it.zallavo.entrate.sfe.xmlconverter.beanutils.jaxb.ConverterMarshallerOptions;
import it.zallavo.entrate.sfe.xmlconverter.beanutils.utils.ConverterFileUtils;
import it.zallavo.entrate.sogei.xml.reader.messaggio.MessaggioReader;
import it.zallavo.entrate.sogei.xml.reader.messaggio.model.Documento;

import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.Map;

import org.apache.commons.io.IOUtils;
import org.junit.Test;

public class DocumentoServiceTest {

	/**
	 * Come getDocumentoFromP73fornitura e creaDocumentoP73Xml: il DocumentoP73 della prima richiesta
	 * alla sua mappa, e la mappa di nuovo al documento P73 senza dichiarazione XML.
	 */
	@Test
	public void documentoP73() throws Exception {
		ConverterFileUtils utils = new ConverterFileUtils();
		byte[] p73;
		try (InputStream in = getClass().getResourceAsStream("/p73/fornituraP73.xml")) {
			p73 = IOUtils.toByteArray(in);
		}
		Fornitura fornitura = (Fornitura) utils.unmarshal(p73, Fornitura.class, false);
		DocumentoService service = new DocumentoService();
		// Only the DocumentoP73 of the first EsitoRichiesta is serialized back to bytes and
		// mapped, and its two fields, #B002 and UID, make up the whole map.
		Map<String, String> map = service.createDocumentoP73Map(utils.toBytes(fornitura.getEsitoRichiesta().get(0).getDocumentoP73()), "P7318");
		assertEquals("{#B002=RSSMRA80A01H501U, UID=00001}", map.toString());

		ConverterMarshallerOptions options = new ConverterMarshallerOptions();
		// With the header switched off the output begins directly with the p73 root element, which
		// the startsWith check relies on.
		options.setPrintHeader(false);
		byte[] documento = ConverterFactory.getInstance("P7318").fromMapDocumentoToBytes(map, options);
		assertTrue(new String(documento, StandardCharsets.UTF_8).startsWith("<p73:DocumentoP73 xmlns:p73="));
		// Round trip: mapping the written document gives back the map it was written from.
		assertEquals(map, service.createDocumentoP73Map(documento, "P7318"));
	}

	/**
	 * Come controllaMessaggio: un documento letto dalla fornitura diventa il contenuto del modello.
	 */
	@Test
	public void contenutoDocumento() throws Exception {
		SchemaComponents730 sc = new SchemaComponents730();
		MessaggioReader reader = new MessaggioReader();
		List<Documento> documenti;
		try (InputStream in = getClass().getResourceAsStream("/730/dichiarazione730.xml")) {
			documenti = reader.getElencoDocumenti(reader.getMessaggio("", in, sc), sc);
		}
		// The spouse's CC field, which the converter test finds inside DichiarazioneCon of the
		// same file, lands in one content together with the declarant's CD field.
		ContenutoDocumento contenuto = new DocumentoService().getContenutoDocumento(documenti.get(0), "73018");
		assertEquals("RSSMRA80A01H501U", contenuto.getCfDichiarante());
		assertEquals(25000, contenuto.L("CD00100100000001"));
		assertEquals(18000, contenuto.L("CC00100100000001"));
	}

}
