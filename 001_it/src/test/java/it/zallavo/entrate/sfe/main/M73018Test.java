/*
 * Runs the full check of the sample supplies through M73018 and M73C18, each with its schema,
 * model and diagnostic service. It then checks the outcome counters, the return code kept by
 * MainStatus, and the ".dgn" written beside the input. VisualXml or Visual73C then turns that
 * diagnostic into the ".wri" report, which is checked too. A third case edits the sample so that
 * it no longer meets the schema and expects no document to be counted.
 */
package it.zallavo.entrate.sfe.main;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import it.zallavo.entrate.sfe.diagnostica.xml.v2.VisualXml;
import it.zallavo.entrate.sfe.main.v2.MainStatus;
import it.zallavo.entrate.sfe.mod730.EsitoControllo730;
import it.zallavo.entrate.sfe.mod730.Modello73018;
import it.zallavo.entrate.sfe.mod730.Modello73C18;
import it.zallavo.entrate.sfe.mod73018.services.DiagnosticoService730;
import it.zallavo.entrate.sfe.mod73C18.diagnostica.xml.Visual73C;
import it.zallavo.entrate.sfe.xml2018.SchemaComponents730;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.Paths;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class M73018Test {

	@Rule
	public TemporaryFolder tmp = new TemporaryFolder();

	/**
	 * Copies a sample from "esempi" into the temporary folder and returns the path as the
	 * one-element argument array elabora takes. When a pair is given, every occurrence of the
	 * first string is replaced by the second.
	 */
	private String[] fornitura(String esempio, String... sostituzione) throws Exception {
		File f = new File(tmp.getRoot(), esempio);
		String xml = new String(Files.readAllBytes(Paths.get("esempi", esempio)));
		Files.write(f.toPath(), (sostituzione.length == 0 ? xml : xml.replace(sostituzione[0], sostituzione[1])).getBytes());
		return new String[] { f.getPath() };
	}

	private String leggi(String nome) throws Exception {
		return new String(Files.readAllBytes(new File(tmp.getRoot(), nome).toPath()));
	}

	@Test
	public void fornitura730ConResoconto() throws Exception {
		EsitoControllo730 esito = new EsitoControllo730();
		MainStatus ms = new MainStatus();
		new M73018(esito, ms).elabora(fornitura("fornitura73018.xml"), M73018.versione, M73018.data,
				new SchemaComponents730(), new Modello73018(), new DiagnosticoService730());
		// Index 0 is the total, index 1 counts documents without findings and index 2 those
		// rejected for blocking errors. Here the supply has 2 documents, one of each.
		assertArrayEquals(new int[] { 2, 1, 1, 0, 0, 0, 0 }, esito.getEsito());
		// Joint declarations are counted apart: the one joint document is the rejected one.
		assertArrayEquals(new int[] { 1, 0, 1, 0, 0, 0, 0 }, esito.getEsitoCongiunte());
		assertTrue(esito.restituisciRiepilogo().contains("scartati per errori bloccanti: 1 (1 dichiarazioni congiunte)"));
		// MainStatus takes the 16 of the rejected document.
		assertEquals(16, ms.getRc());
		// The closing record is compared verbatim, spacing included.
		assertTrue(leggi("fornitura73018.dgn").contains("<Chiusura>92     1     0     0     0     0     1     "
				+ "1     0     0     0     0     0     1     11                  </Chiusura>"));

		VisualXml.main(new String[] { new File(tmp.getRoot(), "fornitura73018.dgn").getPath() });
		String resoconto = leggi("fornitura73018.wri");
		assertTrue(resoconto.startsWith("Mod. 730 2018 - Procedura di Controllo delle Dichiarazioni"));
		assertTrue(resoconto.contains("Documento 1  RSSMRA80C15F205P  senza segnalazioni"));
		// A report row gives the code, the field, the rc and the description.
		assertTrue(resoconto.contains("1013 XXB02            rc 16  Codice fiscale formalmente errato."));
	}

	@Test
	public void fornitura73C() throws Exception {
		EsitoControllo730 esito = new EsitoControllo730();
		new M73C18(esito, new MainStatus()).elabora(fornitura("fornitura73C18.xml"), M73C18.versione, M73C18.data,
				new SchemaComponents730(), new Modello73C18(), new DiagnosticoService730());
		// Both 73C documents are rejected for blocking errors, and one of them is joint.
		assertArrayEquals(new int[] { 2, 0, 2, 0, 0, 0, 0 }, esito.getEsito());
		assertArrayEquals(new int[] { 1, 0, 1, 0, 0, 0, 0 }, esito.getEsitoCongiunte());

		Visual73C.main(new String[] { new File(tmp.getRoot(), "fornitura73C18.dgn").getPath() });
		String resoconto = leggi("fornitura73C18.wri");
		assertTrue(resoconto.startsWith("Mod. 73C 2018 - Procedura di Controllo delle Dichiarazioni"));
		// The 73C report shows a message that is specific to the 73C model.
		assertTrue(resoconto.contains("Dati del sostituto d'imposta non ammessi nel modello 730 senza sostituto."));
	}

	@Test
	public void fornituraNonConformeAlloSchema() throws Exception {
		EsitoControllo730 esito = new EsitoControllo730();
		// Renaming "#B171" to "B171" makes the supply fail the schema. No document is counted, and
		// the diagnostic carries code 9902 and the rejected name.
		new M73018(esito, new MainStatus()).elabora(fornitura("fornitura73018.xml", "codice=\"#B171\"", "codice=\"B171\""),
				M73018.versione, M73018.data, new SchemaComponents730(), new Modello73018(), new DiagnosticoService730());
		assertEquals(0, esito.getEsito()[0]);
		assertFalse(esito.isFornituraCorretta());
		String dgn = leggi("fornitura73018.dgn");
		assertTrue(dgn.contains("Codice=\"9902\""));
		assertTrue(dgn.contains("B171"));
	}
}
