package it.zallavo.entrate.sfe.main.v2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import it.zallavo.entrate.sfe.services.v2.DiagnosticoService;

import java.awt.Component;
import java.awt.Container;
import java.awt.GraphicsEnvironment;
import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Paths;

import javax.swing.JButton;

import org.junit.Assume;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class AControlliXmlTest {

	@Rule
	public TemporaryFolder tmp = new TemporaryFolder();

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
	public void rifiutaAltroCodiceEApreIlResoconto() throws Exception {
		Assume.assumeFalse("needs a display", GraphicsEnvironment.isHeadless());
		File fornitura = tmp.newFile("fornitura73C18.xml");
		Files.copy(Paths.get("esempi/fornitura73C18.xml"), fornitura.toPath(),
				java.nio.file.StandardCopyOption.REPLACE_EXISTING);
		var finestra = new AControlliXml(new String[] { fornitura.getPath() }) {
			private static final long serialVersionUID = 1L;

			protected String getDescrizione() {
				return "Prova";
			}

			protected String[] getCodiciFornituraAbilitati() {
				return new String[] { "73018" };
			}

			protected String getCodiceFornituraFromFile(String fileInput) {
				try {
					return DiagnosticoService.getCodiceFornitura(new String(Files.readAllBytes(Paths.get(nomeFileInput))));
				} catch (IOException e) {
					return null;
				}
			}
		};
		try {
			pulsante(finestra.getContentPane(), "Controlla").doClick();
			assertTrue(finestra.tArea.getText().contains("non e' una fornitura 73018 (codice fornitura 73C18)"));
			assertEquals("Errore!", finestra.dialogMes.getTitle());

			File dgn = tmp.newFile("fornitura.dgn");
			Files.write(dgn.toPath(), ("<Diagnostico CodiceFornitura=\"73018\" File=\"fornitura.xml\">"
					+ "<Esito Numero=\"1\" Cf=\"VRDLGU75B02F205X\" Rc=\"4\"/><Chiusura>9</Chiusura></Diagnostico>")
							.getBytes());
			assertEquals(0, finestra.visualizza(dgn.getPath(), "S"));
			assertTrue(finestra.tArea.getText().startsWith("Mod. 730 2018 - Procedura di Controllo"));
			assertTrue(new File(tmp.getRoot(), "fornitura.wri").exists());

			assertEquals(16, finestra.visualizza(new File(tmp.getRoot(), "manca.dgn").getPath(), "S"));
			assertTrue(finestra.tArea.getText().startsWith("Il file selezionato non pu"));
		} finally {
			finestra.dispose();
		}
	}
}
