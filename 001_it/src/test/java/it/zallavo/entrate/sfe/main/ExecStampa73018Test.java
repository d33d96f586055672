/*
 * Checks that ExecStampa73018.main prints the documents of a supply into a ".pdf" beside it.
 * PDFBox extracts the text, which must contain the declarant's code, a quadro field code and that
 * field's value. A supply with code 73C18 produces no PDF at all.
 */
package it.zallavo.entrate.sfe.main;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.Paths;

import org.apache.pdfbox.pdmodel.PDDocument;
import org.apache.pdfbox.text.PDFTextStripper;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class ExecStampa73018Test {

	@Rule
	public TemporaryFolder tmp = new TemporaryFolder();

	@Test
	public void stampaIDocumentiDellaFornitura() throws Exception {
		File fornitura = tmp.newFile("fornitura73018.xml");
		Files.copy(Paths.get("esempi/fornitura73018.xml"), fornitura.toPath(), java.nio.file.StandardCopyOption.REPLACE_EXISTING);
		ExecStampa73018.main(new String[] { fornitura.getPath() });
		// try-with-resources closes the PDDocument once its text has been extracted.
		try (PDDocument pdf = PDDocument.load(new File(tmp.getRoot(), "fornitura73018.pdf"))) {
			String testo = new PDFTextStripper().getText(pdf);
			assertTrue(testo.contains("RSSMRA80C15F205P"));
			assertTrue(testo.contains("CC00100300000001"));
			assertTrue(testo.contains("21000"));
		}

		// A supply of another code is not printed.
		File altra = tmp.newFile("fornitura73C18.xml");
		Files.copy(Paths.get("esempi/fornitura73C18.xml"), altra.toPath(), java.nio.file.StandardCopyOption.REPLACE_EXISTING);
		ExecStampa73018.main(new String[] { altra.getPath() });
		assertFalse(new File(tmp.getRoot(), "fornitura73C18.pdf").exists());
	}
}
