/*
 * Round-trips a 730 declaration through the 73018 converter. The XML becomes a map of maps keyed
 * by record, is written back as XML that the supply schema accepts, and is read again into an
 * equal map. XPath reads on the written XML show where declarant and spouse fields land.
 */
package it.zallavo.entrate.sfe.xmlconverter.beanutils.caller;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import it.zallavo.entrate.sfe.services.v2.ControlloService;
import it.zallavo.entrate.sfe.xml2018.NamespaceContext730;
import it.zallavo.entrate.sfe.xml2018.SchemaComponents730;
import it.zallavo.entrate.sfe.xmlconverter.beanutils.abstr.IConverterDefinitions;
import it.zallavo.entrate.sogei.xml.reader.XMLReader;
import it.zallavo.entrate.sogei.xml.reader.XpathReaderFactory;

import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.Map;

import org.apache.commons.io.IOUtils;
import org.junit.Test;

public class ConverterFactoryTest {

	/**
	 * Come creaDocumento730Map e creaMessaggioXml: la fornitura alle sue mappe, e le mappe a una
	 * fornitura valida per lo schema, con i quadri del coniuge nella DichiarazioneCon.
	 */
	@Test
	public void fornitura730() throws Exception {
		IConverterDefinitions converter = ConverterFactory.getInstance("73018");
		byte[] xml;
		try (InputStream in = getClass().getResourceAsStream("/730/dichiarazione730.xml")) {
			xml = IOUtils.toByteArray(in);
		}
		// The outer keys are "#A" for the header, which holds supplier fields such as #A005, and
		// the document UID "00001" for the declaration.
		Map<String, Map<String, String>> fornitura = converter.fromXmlToMap(xml);
		assertEquals("[#A, 00001]", fornitura.keySet().toString());
		assertEquals("RSSMRA80A01H501U", fornitura.get("#A").get("#A005"));
		Map<String, String> dichiarazione = fornitura.get("00001");
		// Spouse and declarant fields share one flat map, and only the field code tells them
		// apart.
		assertEquals("{#B002=RSSMRA80A01H501U, #B011=1, CC00100100000001=18000, CD00100100000001=25000, UID=00001}", dichiarazione.toString());

		String scritta = new String(converter.fromMapToBytes(fornitura), StandardCharsets.UTF_8);
		assertTrue(scritta, scritta.startsWith("<?xml"));
		assertTrue(new ControlloService().validaContenuto(scritta, new SchemaComponents730().getSchemaFornitura()).isEmpty());
		XMLReader reader = XpathReaderFactory.getXMLReader(scritta, new NamespaceContext730());
		// When written, the CC field goes inside DichiarazioneCon while the CD field stays
		// directly under Documento730.
		assertEquals("18000", reader.getSingleValue("/m730:Fornitura/m730:Documento730/m730:DichiarazioneCon/m730:Campo[@codice='CC00100100000001']"));
		assertEquals("25000", reader.getSingleValue("/m730:Fornitura/m730:Documento730/m730:Campo[@codice='CD00100100000001']"));
		// Reading the written XML must give back exactly the first map, header included.
		assertEquals(fornitura, converter.fromXmlToMap(scritta.getBytes(StandardCharsets.UTF_8)));
	}

}
