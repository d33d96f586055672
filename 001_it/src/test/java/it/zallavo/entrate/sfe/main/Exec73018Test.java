/*
 * Runs Exec73018.main on a copy of the sample 73018 supply. It checks that two outputs appear
 * beside the copy: the ".dgn" diagnostic and the ".wri" report, whose text opens with the 730 2018
 * title.
 */
package it.zallavo.entrate.sfe.main;

import static org.junit.Assert.assertTrue;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.nio.file.StandardCopyOption;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class Exec73018Test {

	@Rule
	public TemporaryFolder tmp = new TemporaryFolder();

	@Test
	public void controlloEResoconto() throws Exception {
		File fornitura = tmp.newFile("fornitura73018.xml");
		Files.copy(Paths.get("esempi/fornitura73018.xml"), fornitura.toPath(), StandardCopyOption.REPLACE_EXISTING);
		Exec73018.main(new String[] { fornitura.getPath() });
		assertTrue(new File(tmp.getRoot(), "fornitura73018.dgn").exists());
		assertTrue(new String(Files.readAllBytes(new File(tmp.getRoot(), "fornitura73018.wri").toPath()))
				.startsWith("Mod. 730 2018 - Procedura di Controllo delle Dichiarazioni"));
	}
}
