package it.zallavo.entrate.sfe.mod73018.controllo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import it.zallavo.entrate.sfe.diagnostica.v2.DgnControllo;
import it.zallavo.entrate.sfe.diagnostica.v2.DocErrorCode;
import it.zallavo.entrate.sfe.diagnostica.v2.DocException;
import it.zallavo.entrate.sfe.mod73018.compilazione.DocXmlErrorCode;
import it.zallavo.entrate.sfe.mod73018.compilazione.DocXmlException;

import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.Map;
import java.util.TreeMap;

import org.apache.commons.io.IOUtils;
import org.junit.Test;

/**
 * The XML jobs of ControlloDocumento on the declaration of ControlloDocumentoTest: the supply
 * message and back, the P73 document and back, and the content and summary of a P73 supply.
 */
public class ControlloDocumentoXmlTest {

	/**
	 * Declarant code that the checked declaration is expected to carry as supplier #A005, in both
	 * the message header and the document.
	 */
	private static final String CF = "RSSMRA80C15F205P";

	/**
	 * JUnit 4 builds a new test instance for each test method, so this instance is shared only by
	 * the steps of one test.
	 */
	private final ControlloDocumento controllo = new ControlloDocumento();

	/**
	 * Reads a classpath resource fully. The stream is closed by try-with-resources even when
	 * reading fails.
	 */
	private byte[] leggi(String risorsa) throws Exception {
		try (InputStream in = getClass().getResourceAsStream(risorsa)) {
			return IOUtils.toByteArray(in);
		}
	}

	/** The checked declaration, delivered within the campaign (31/01 - 10/11/2018). */
	private Map<String, String> controllata() throws Exception {
		// The caller may change this map; every test below adds or removes fields on its own copy
		// from a fresh check.
		Map<String, String> m = controllo.controllaDocumento(ControlloDocumentoTest.dichiarazione()).getDocumentoMap();
		m.put("#B170", "10062018");
		return m;
	}

	@Test
	public void messaggioXml() throws Exception {
		Map<String, String> m = controllata();
		byte[] xml = controllo.creaMessaggioXml(m);
		// intestazione con fornitore il dichiarante e tipo "02" senza lo zero, ripetuta nel documento
		String intestazione = "<m730:Campo codice=\"#A001\">A</m730:Campo><m730:Campo codice=\"#A003\">73018</m730:Campo>"
				+ "<m730:Campo codice=\"#A004\">2</m730:Campo><m730:Campo codice=\"#A005\">" + CF + "</m730:Campo>";
		String messaggio = new String(xml, StandardCharsets.UTF_8);
		assertTrue(messaggio, messaggio.contains("<m730:Intestazione>" + intestazione + "</m730:Intestazione><m730:Documento730>" + intestazione));

		// A TreeMap copy lets the header fields and UID be added without touching m. Map.equals
		// compares entries whatever the map class.
		Map<String, String> attesa = new TreeMap<String, String>(m);
		attesa.put("#A001", "A");
		attesa.put("#A003", "73018");
		attesa.put("#A004", "2");
		attesa.put("#A005", CF);
		// The read-back map also carries UID 00001, the key of the only document in the message.
		attesa.put("UID", "00001");
		assertEquals(attesa, controllo.creaDocumento730Map(xml));

		try {
			// A supply file is not a message, and reading it this way fails with MAP_ERR rather
			// than an XML error.
			controllo.creaDocumento730Map(leggi("/730/fornitura730.xml"));
			fail();
		} catch (DocException e) {
			assertEquals(DocErrorCode.MAP_ERR, e.getErrorCode());
		}
	}

	@Test
	public void erroriDelMessaggio() throws Exception {
		// un codice di campo di 15 caratteri non passa lo schema
		Map<String, String> m = controllata();
		m.put("CD0010010000001", "2");
		try {
			controllo.creaMessaggioXml(m);
			fail();
		} catch (DocXmlException e) {
			assertEquals(DocXmlErrorCode.SCHEMA_ERR, e.getErrorCode());
			// The error names riga 1 and the offending code. The exception still carries the
			// generated message, checked next, so the faulty field can be shown.
			String errore = ((DgnControllo) e.getXmlErrors().get(0)).getDichiarato();
			assertTrue(errore, errore.startsWith("riga 1 ") && errore.contains("'CD0010010000001'"));
			assertTrue(e.getMessaggioXml().contains("<m730:Campo codice=\"CD0010010000001\">2</m730:Campo>"));
		}

		// senza il prospetto di liquidazione il controllo del modello trova errori bloccanti
		try {
			controllo.creaMessaggioXml(ControlloDocumentoTest.dichiarazione());
			fail();
		} catch (DocXmlException e) {
			// XML_ERR, not SCHEMA_ERR: the message passes the schema, but the model check finds a
			// blocking error at return code 16.
			assertEquals(DocXmlErrorCode.XML_ERR, e.getErrorCode());
			String errori = ControlloDocumentoTest.errori(e.getXmlErrors());
			assertTrue(errori, errori.contains("16 1018 PL06600100000001;"));
		}

		// abitazione principale dedotta al rigo 12 ma assente dal rigo 7, coniuge a carico: la
		// detrazione per il coniuge si calcola sul reddito al netto del rigo 12
		Map<String, String> casa = ControlloDocumentoTest.dichiarazione();
		String[] campi = { "BD00100100000001", "5000", "BD00100200000001", "1", "BD00100300000001", "365",
				"BD00100400000001", "100", "PD00100100000001", "C", "PD00100400000001", "BNCNNA82L62H501D",
				"PD00100500000001", "12" };
		// campi holds code/value pairs, written into the declaration before the check.
		ControlloDocumentoTest.metti(casa, campi);
		m = controllo.controllaDocumento(casa).getDocumentoMap();
		m.put("#B170", "10062018");
		// With this field removed, exactly two diagnostics at 8 remain, on rows 7 and 11, and
		// nothing blocking.
		m.remove("PL00700100000001");
		try {
			controllo.creaMessaggioXml(m);
			fail();
		} catch (DocXmlException e) {
			assertEquals("8 1018 PL00700100000001;8 1018 PL01100100000001;",
					ControlloDocumentoTest.errori(e.getXmlErrors()));
		}
	}

	@Test
	public void documentoP73() throws Exception {
		Map<String, String> m = ControlloDocumentoTest.dichiarazione();
		// Built from the unchecked declaration; the P73 document has no XML declaration and ends
		// with the UID field.
		String xml = new String(controllo.creaDocumentoP73Xml(m), StandardCharsets.UTF_8);
		assertTrue(xml, xml.startsWith("<p73:DocumentoP73 xmlns:p73=") && xml.endsWith("<p73:Campo codice=\"UID\">00001</p73:Campo></p73:DocumentoP73>"));
		Map<String, String> attesa = new TreeMap<String, String>(m);
		attesa.put("UID", "00001");
		assertEquals(attesa, controllo.creaDocumentoP73Map(xml.getBytes(StandardCharsets.UTF_8)));
		// For a P73 document, creaDocumentoMap gives the same map as creaDocumentoP73Map.
		assertEquals(attesa, controllo.creaDocumentoMap(xml.getBytes(StandardCharsets.UTF_8)));

		// della fornitura P73 si leggono il documento e il sintetico della prima richiesta
		byte[] p73 = leggi("/p73/fornituraP73.xml");
		assertEquals("RSSMRA80A01H501U", controllo.getDocumentoFromP73fornitura(p73).getCfDichiarante());
		String sintetico = new String(controllo.getSinteticoFromP73fornitura(p73), StandardCharsets.UTF_8);
		assertTrue(sintetico, sintetico.endsWith("><p73:Campo codice=\"RIMBORSO\">1250</p73:Campo></p73:Sintetico730>"));
		try {
			// A 730 supply read as a P73 supply fails with XML_ERR, while the 730 map reader above
			// gave MAP_ERR on a wrong input.
			controllo.getDocumentoFromP73fornitura(leggi("/730/fornitura730.xml"));
			fail();
		} catch (DocException e) {
			assertEquals(DocXmlErrorCode.XML_ERR, e.getErrorCode());
		}
	}
}
