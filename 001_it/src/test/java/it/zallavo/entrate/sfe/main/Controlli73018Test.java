/*
 * Drives the Controlli73018 Swing window as a user would. It is opened on a copy of a sample
 * supply, its "Controlla" and "Visualizza" buttons are clicked, and the text area is checked after
 * each click. Anonymous subclasses expose tArea, dialogMes and visualizza to the test. Both tests
 * are skipped when the environment is headless. The window is disposed in finally, so it is closed
 * even when an assertion fails.
 */
package it.zallavo.entrate.sfe.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.awt.Component;
import java.awt.Container;
import java.awt.GraphicsEnvironment;
import java.io.File;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.nio.file.StandardCopyOption;

import javax.swing.JButton;

import org.junit.Assume;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class Controlli73018Test {

	@Rule
	public TemporaryFolder tmp = new TemporaryFolder();

	/**
	 * Searches the component tree depth-first for the first JButton with the given text and
	 * returns null when there is none. A container that holds the match is searched twice: once to
	 * test, once to return.
	 */
	private static JButton pulsante(Container c, String testo) {
		for (Component f : c.getComponents()) {
			if (f instanceof JButton && testo.equals(((JButton) f).getText()))
				return (JButton) f;
			if (f instanceof Container && pulsante((Container) f, testo) != null)
				return pulsante((Container) f, testo);
		}
		return null;
	}

	@Test
	public void controlloEResocontoDallaFinestra() throws Exception {
		Assume.assumeFalse("needs a display", GraphicsEnvironment.isHeadless());
		File fornitura = tmp.newFile("fornitura73018.xml");
		// The sample is read from "esempi", relative to the working directory. It is copied so
		// that every output lands in the temporary folder.
		Files.copy(Paths.get("esempi/fornitura73018.xml"), fornitura.toPath(), StandardCopyOption.REPLACE_EXISTING);
		var finestra = new Controlli73018(new String[] { fornitura.getPath() }) {
			private static final long serialVersionUID = 1L;

			String testo() {
				return tArea.getText();
			}
		};
		try {
			pulsante(finestra.getContentPane(), "Controlla").doClick();
			// The check summary is expected in the text area as soon as doClick returns.
			assertTrue(finestra.testo().contains("Sono stati elaborati 2 documenti  (1 dichiarazioni congiunte) di cui:"));
			pulsante(finestra.getContentPane(), "Visualizza").doClick();
			assertTrue(finestra.testo().startsWith("Mod. 730 2018 - Procedura di Controllo delle Dichiarazioni"));
			// The report is written beside the supply, with the ".wri" extension.
			assertTrue(new File(tmp.getRoot(), "fornitura73018.wri").exists());
		} finally {
			finestra.dispose();
		}
	}

	@Test
	public void rifiutaAltroCodiceEApreIlResoconto() throws Exception {
		Assume.assumeFalse("needs a display", GraphicsEnvironment.isHeadless());
		File fornitura = tmp.newFile("fornitura73C18.xml");
		Files.copy(Paths.get("esempi/fornitura73C18.xml"), fornitura.toPath(), StandardCopyOption.REPLACE_EXISTING);
		var finestra = new Controlli73018(new String[] { fornitura.getPath() }) {
			private static final long serialVersionUID = 1L;

			String testo() {
				return tArea.getText();
			}

			String titolo() {
				return dialogMes.getTitle();
			}

			int vedi(String path) {
				return visualizza(path, "S");
			}
		};
		try {
			pulsante(finestra.getContentPane(), "Controlla").doClick();
			// A supply with code 73C18 is refused with a message naming the code it found, and the
			// dialog gets the title "Errore!".
			assertTrue(finestra.testo().contains("non e' una fornitura 73018 (codice fornitura 73C18)"));
			assertEquals("Errore!", finestra.titolo());

			File dgn = tmp.newFile("fornitura.dgn");
			Files.write(dgn.toPath(), ("<Diagnostico CodiceFornitura=\"73018\" File=\"fornitura.xml\">"
					+ "<Esito Numero=\"1\" Cf=\"VRDLGU75B02F205X\" Rc=\"4\"/><Chiusura>9</Chiusura></Diagnostico>")
							.getBytes());
			// For a readable diagnostic visualizza returns 0, shows the report and writes
			// "fornitura.wri" beside it.
			assertEquals(0, finestra.vedi(dgn.getPath()));
			assertTrue(finestra.testo().startsWith("Mod. 730 2018 - Procedura di Controllo"));
			assertTrue(new File(tmp.getRoot(), "fornitura.wri").exists());

			// For a missing file it returns 16 and shows an error text instead of a report.
			assertEquals(16, finestra.vedi(new File(tmp.getRoot(), "manca.dgn").getPath()));
			assertTrue(finestra.testo().startsWith("Il file selezionato non pu"));
		} finally {
			finestra.dispose();
		}
	}
}
