package it.zallavo.entrate.sfe.services.v2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import it.zallavo.entrate.sfe.diagnostica.v2.DgnControllo;
import it.zallavo.entrate.sfe.diagnostica.v2.IDiagnostico;
import it.zallavo.entrate.sfe.xml2018.SchemaComponents730;

import java.util.List;

import org.junit.Test;

public class ControlloServiceTest {

	private static final String FORNITURA = "<m730:Fornitura xmlns:m730=\"urn:www.telrelio.gov.it:specificheTecniche:sco:730\">"
			+ "<m730:Intestazione><m730:Campo codice=\"#A005\">RSSMRA80A01H501U</m730:Campo></m730:Intestazione>"
			+ "<m730:Documento730><m730:Campo codice=\"%s\">1</m730:Campo><m730:DichiarazioneCon/></m730:Documento730>"
			+ "</m730:Fornitura>";

	@Test
	public void validazioneConLoSchemaDellaFornitura() throws Exception {
		String schema = new SchemaComponents730().getSchemaFornitura();
		ControlloService service = new ControlloService();
		assertTrue(service.validaContenuto(String.format(FORNITURA, "CD00100300000001"), schema).isEmpty());

		List<IDiagnostico> errori = service.validaContenuto(String.format(FORNITURA, "CD001"), schema);
		assertFalse(errori.isEmpty());
		DgnControllo errore = (DgnControllo) errori.get(0);
		assertEquals(16, errore.getReturnCode());
		assertEquals("9902", errore.getCodErr());
		assertTrue(errore.getDichiarato().contains("CD001"));

		// not well formed: its first error only
		assertEquals(1, service.validaContenuto("<m730:Fornitura", schema).size());
	}
}
