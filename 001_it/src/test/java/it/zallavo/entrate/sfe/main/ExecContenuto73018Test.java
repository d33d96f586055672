/*
 * Checks that ExecContenuto73018.main lists the documents of a supply into a ".txt" file beside
 * it. Each document opens with a "Documento n" heading and its declarant code, followed by
 * indented "key = value" lines for record B and quadro fields. A supply with code 73C18 is not
 * listed, so no ".txt" file appears for it.
 */
package it.zallavo.entrate.sfe.main;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.nio.file.StandardCopyOption;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class ExecContenuto73018Test {

	@Rule
	public TemporaryFolder tmp = new TemporaryFolder();

	@Test
	public void contenutoDeiDocumenti() throws Exception {
		File fornitura = tmp.newFile("fornitura73018.xml");
		Files.copy(Paths.get("esempi/fornitura73018.xml"), fornitura.toPath(), StandardCopyOption.REPLACE_EXISTING);
		ExecContenuto73018.main(new String[] { fornitura.getPath() });
		String testo = new String(Files.readAllBytes(new File(tmp.getRoot(), "fornitura73018.txt").toPath()));
		assertTrue(testo.startsWith("Documento 1  RSSMRA80C15F205P\n"));
		assertTrue(testo.contains("Documento 2  BNCLRA82C41H501Z\n"));
		assertTrue(testo.contains("  #B011 = 1\n"));
		assertTrue(testo.contains("  CC00100300000001 = 21000\n"));

		// a supply of another code is not listed
		File altra = tmp.newFile("fornitura73C18.xml");
		Files.copy(Paths.get("esempi/fornitura73C18.xml"), altra.toPath(), StandardCopyOption.REPLACE_EXISTING);
		ExecContenuto73018.main(new String[] { altra.getPath() });
		assertFalse(new File(tmp.getRoot(), "fornitura73C18.txt").exists());
	}
}
