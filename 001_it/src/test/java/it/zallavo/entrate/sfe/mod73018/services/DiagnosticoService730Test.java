/*
 * Drives DiagnosticoService730 over a short supply. Three document outcomes are added with return
 * codes 0, 16 and 8, the document limit is probed at its boundary, and the diagnostic is closed.
 * The test then reads the closing record both from the Diagnostico object and from the .dgn file
 * written in a temporary folder. A second outcome of 31 clean documents covers the internet-file
 * flag and its slot in the closing record.
 */
package it.zallavo.entrate.sfe.mod73018.services;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import it.zallavo.entrate.sfe.dao.v2.model.Diagnostico;
import it.zallavo.entrate.sfe.diagnostica.xml.v2.TraceXml;
import it.zallavo.entrate.sfe.mod730.EsitoControllo730;
import it.zallavo.entrate.sogei.xml.reader.messaggio.model.Documento;

import java.io.File;
import java.nio.file.Files;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class DiagnosticoService730Test {

	@Rule
	public TemporaryFolder tmp = new TemporaryFolder();

	/**
	 * Builds a bare Documento730 whose only content, when congiunta is true, is an empty
	 * DichiarazioneCon element, so the three added outcomes mix joint and single declarations.
	 */
	private static Documento documento(boolean congiunta) {
		return new Documento("<m730:Documento730 xmlns:m730=\"urn:www.telrelio.gov.it:specificheTecniche:sco:730\">"
				+ (congiunta ? "<m730:DichiarazioneCon/>" : "") + "</m730:Documento730>");
	}

	@Test
	public void esitiLimiteERecordDiChiusura() throws Exception {
		DiagnosticoService730 service = new DiagnosticoService730();
		EsitoControllo730 esito = new EsitoControllo730();
		service.addEsitoDocumento(0, esito, documento(true));
		service.addEsitoDocumento(16, esito, documento(false));
		service.addEsitoDocumento(8, esito, documento(true));

		File dgn = tmp.newFile("fornitura.dgn");
		Diagnostico diagnostico = new Diagnostico(dgn.getPath(), "fornitura.xml", "73018");
		TraceXml trace = new TraceXml();
		// The limit is inclusive: 2500 documents pass and 2501 fail, and both checks write to the
		// same trace before chiudiDiagnostico.
		assertTrue(service.verificaLimiteDocumenti(2500, diagnostico, trace));
		assertFalse(service.verificaLimiteDocumenti(2501, diagnostico, trace));
		service.chiudiDiagnostico(diagnostico, trace, esito);

		assertEquals("9901", diagnostico.getDiagnostici().get(0)[3]);
		assertEquals(1, esito.getNumeroDiagnosticiFornitura());
		String atteso = "93     1     0     1     0     0     1     2     1     0     1     0     0     0     "
				+ "13     " + "             ";
		assertEquals(atteso, diagnostico.getRecordChiusura());
		assertTrue(new String(Files.readAllBytes(dgn.toPath())).contains("<Chiusura>" + atteso + "</Chiusura>"));

		// A correct supply of more than 30 documents is the only one not sent through the internet.
		EsitoControllo730 grande = new EsitoControllo730();
		for (int i = 0; i < 31; i++)
			grande.aggiornaEsito(0, false);
		assertFalse(service.isInternetFile(grande));
		// Character 85 of the closing record holds the internet flag, here 0 for the large correct
		// supply.
		assertEquals("0", service.createRecordChiusura(grande).substring(85, 86));
	}
}
