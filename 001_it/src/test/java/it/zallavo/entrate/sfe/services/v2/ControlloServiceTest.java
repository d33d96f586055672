package it.zallavo.entrate.sfe.services.v2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import it.zallavo.entrate.sfe.diagnostica.v2.DgnControllo;
import it.zallavo.entrate.sfe.diagnostica.v2.IDiagnostico;

import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.List;

import org.apache.commons.io.IOUtils;
import org.junit.Test;

public class ControlloServiceTest {

	/**
	 * Classpath path of the 730 supply schema used for every validation here.
	 */
	private static final String SCHEMA = "/730/2018/fornitura730_2018_v1.xsd";

	/**
	 * La busta tm:Messaggio e' valida; una fornitura senza intestazione e con un codice di campo
	 * errato da' un diagnostico bloccante per errore; un XML non ben formato si ferma al primo.
	 */
	@Test
	public void validaContenuto() throws Exception {
		ControlloService service = new ControlloService();
		try (InputStream in = getClass().getResourceAsStream("/730/messaggio730.xml")) {
			assertTrue(service.validaContenuto(IOUtils.toString(in, StandardCharsets.UTF_8), SCHEMA).isEmpty());
		}

		String fornitura = "<m730:Fornitura xmlns:m730=\"urn:www.telrelio.gov.it:specificheTecniche:sco:730\">\n"
				+ "<m730:Documento730><m730:Campo codice=\"B002\">RSSMRA80A01H501U</m730:Campo></m730:Documento730>\n"
				+ "</m730:Fornitura>";
		List<IDiagnostico> errori = service.validaContenuto(fornitura, SCHEMA);
		// At least two errors, for the missing header and the wrong field code. The first is
		// blocking (16) and names riga 2, because the string breaks lines.
		assertTrue(errori.size() >= 2);
		DgnControllo errore = (DgnControllo) errori.get(0);
		assertEquals(16, errore.getReturnCode());
		assertTrue(errore.getDichiarato(), errore.getDichiarato().startsWith("riga 2 "));

		// A document that is not well formed gives exactly one diagnostic, as parsing stops at the
		// first fatal error.
		assertEquals(1, service.validaContenuto("<m730:Fornitura>", SCHEMA).size());
	}

}
