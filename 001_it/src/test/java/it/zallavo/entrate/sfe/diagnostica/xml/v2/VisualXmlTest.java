/*
 * Checks the text reports built from a diagnostic file. Each case writes a small XML diagnostic
 * into a temporary folder, runs VisualXml.main or Visual73C.main on it, and reads back the ".wri"
 * file written beside it. The DGN template differs only by its supply code, so the same outcomes
 * and messages show which title each program picks. A missing input must raise MainException and
 * leave no report.
 */
package it.zallavo.entrate.sfe.diagnostica.xml.v2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import it.zallavo.entrate.sco.common.v2.MainException;
import it.zallavo.entrate.sfe.mod73C18.diagnostica.xml.Visual73C;

import java.io.File;
import java.nio.file.Files;
import java.util.List;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class VisualXmlTest {

	@Rule
	public TemporaryFolder tmp = new TemporaryFolder();

	/**
	 * The %s fills CodiceFornitura. The report lines are checked against the two Esito records and
	 * the two Dia records: one Dia at document 0, one for document 2.
	 */
	private static final String DGN = "<Diagnostico CodiceFornitura=\"%s\" File=\"fornitura.xml\">"
			+ "<Esito Numero=\"1\" Cf=\"VRDLGU75B02F205X\" Rc=\"0\"/>"
			+ "<Esito Numero=\"2\" Cf=\"BNCLRA82C41H501Z\" Rc=\"16\"/>"
			+ "<Dia Documento=\"0\" Rc=\"4\" Cf=\"0000000000000000\" Codice=\"9901\" Campo=\"\" Dichiarato=\"\" Calcolato=\"\"/>"
			+ "<Dia Documento=\"2\" Rc=\"16\" Cf=\"BNCLRA82C41H501Z\" Codice=\"1016\" Campo=\"XXB08\" Dichiarato=\"\" Calcolato=\"\"/>"
			+ "<Chiusura>9 record</Chiusura></Diagnostico>";

	private List<String> resoconto(String codice, boolean visual73C, String... flag) throws Exception {
		File dir = tmp.newFolder();
		File dgn = new File(dir, "f.dgn");
		Files.write(dgn.toPath(), String.format(DGN, codice).getBytes());
		// Only the first flag is forwarded, as the second argument to main.
		String[] args = flag.length == 0 ? new String[] { dgn.getPath() } : new String[] { dgn.getPath(), flag[0] };
		if (visual73C)
			Visual73C.main(args);
		else
			VisualXml.main(args);
		// The report takes the diagnostic's name with ".wri" in place of ".dgn", so it is read
		// from the same folder.
		return Files.readAllLines(new File(dir, "f.wri").toPath());
	}

	@Test
	public void resocontoConTitoloEsitiEDescrizioni() throws Exception {
		List<String> righe = resoconto("73018", false);
		assertEquals("Mod. 730 2018 - Procedura di Controllo delle Dichiarazioni", righe.get(0));
		String testo = String.join("\n", righe);
		assertTrue(testo.contains("Superato il numero massimo di documenti della fornitura"));
		assertTrue(testo.contains("Documento 1  VRDLGU75B02F205X  senza segnalazioni"));
		// Under a rejected document its Dia rows follow on the next line, indented by two spaces,
		// as code then field.
		assertTrue(testo.contains("Documento 2  BNCLRA82C41H501Z  scartato per errori bloccanti\n  1016 XXB08"));
		assertTrue(testo.contains("Campo obbligatorio non compilato."));
		assertTrue(testo.endsWith("Record di chiusura: 9 record"));

		// 73C: its own title, the 73018 descriptions
		List<String> righe73C = resoconto("73C18", true);
		assertEquals("Mod. 73C 2018 - Procedura di Controllo delle Dichiarazioni", righe73C.get(0));
		assertTrue(String.join("\n", righe73C).contains("Campo obbligatorio non compilato."));

		// "N": outcomes only
		assertFalse(String.join("\n", resoconto("73018", false, "N")).contains("1016"));
	}

	@Test
	public void fileDiagnosticoMancante() {
		try {
			VisualXml.main(new String[] { new File(tmp.getRoot(), "manca.dgn").getPath() });
			fail();
		} catch (MainException e) {
			// No report is created for a diagnostic that does not exist.
			assertFalse(new File(tmp.getRoot(), "manca.wri").exists());
		}
	}
}
