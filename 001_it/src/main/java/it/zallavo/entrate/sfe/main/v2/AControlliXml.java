package it.zallavo.entrate.sfe.main.v2;

import it.zallavo.entrate.sco.common.v2.MainException;
import it.zallavo.entrate.sco.common.v2.Util;
import it.zallavo.entrate.sfe.diagnostica.xml.v2.VisualXml;

import java.awt.BorderLayout;
import java.awt.Font;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.PrintStream;
import java.lang.reflect.InvocationTargetException;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.Arrays;

import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JFileChooser;
import javax.swing.JFrame;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;
import javax.swing.JTextField;

/**
 * Finestra dei controlli: l'utente sceglie una fornitura, la finestra la accetta solo se il suo
 * codice e' tra quelli abilitati, ne esegue il controllo (classe M + codice fornitura) e ne
 * mostra il riepilogo; "Visualizza" scrive e mostra il resoconto del file diagnostico.
 * Parametri: facoltativo, il file della fornitura proposto.
 */
public abstract class AControlliXml extends JFrame {
	private static final long serialVersionUID = 1L;

	protected String nomeFileInput;
	protected JDialog dialogMes;
	protected JTextArea tArea;

	private final JTextField campoFile = new JTextField(40);
	private String fileDiagnostico;

	public AControlliXml(String[] args) {
		// This is called from the constructor, so a subclass's getDescrizione must not rely on the
		// subclass's own fields, which are not yet set.
		setTitle(getDescrizione());
		setDefaultCloseOperation(DISPOSE_ON_CLOSE);
		if (args != null && args.length > 0)
			campoFile.setText(args[0]);
		JButton sfoglia = new JButton("Sfoglia...");
		sfoglia.addActionListener(e -> {
			// The chooser starts in the folder of the typed file. A null parent makes JFileChooser
			// use its default folder.
			JFileChooser fc = new JFileChooser(new File(campoFile.getText()).getAbsoluteFile().getParentFile());
			if (fc.showOpenDialog(this) == JFileChooser.APPROVE_OPTION)
				campoFile.setText(fc.getSelectedFile().getPath());
		});
		JButton controlla = new JButton("Controlla");
		controlla.addActionListener(e -> controlla(campoFile.getText()));
		JButton visualizza = new JButton("Visualizza");
		visualizza.addActionListener(e -> {
			if (fileDiagnostico == null)
				mostra("Errore!", "Eseguire prima il controllo di una fornitura.\n");
			else
				visualizza(fileDiagnostico, "S");
		});
		JPanel pulsanti = new JPanel();
		pulsanti.add(sfoglia);
		pulsanti.add(controlla);
		pulsanti.add(visualizza);
		getContentPane().add(campoFile, BorderLayout.NORTH);
		getContentPane().add(pulsanti, BorderLayout.SOUTH);
		pack();

		tArea = new JTextArea(25, 100);
		tArea.setEditable(false);
		tArea.setFont(new Font(Font.MONOSPACED, Font.PLAIN, 12));
		dialogMes = new JDialog(this);
		dialogMes.getContentPane().add(new JScrollPane(tArea));
		dialogMes.pack();
	}

	protected abstract String getDescrizione();

	protected abstract String[] getCodiciFornituraAbilitati();

	protected abstract String getCodiceFornituraFromFile(String fileInput);

	/**
	 * Checks the chosen supply with the program of its code and shows what it prints; a supply of
	 * a code this window does not accept is refused.
	 */
	protected int controlla(String fileInput) {
		nomeFileInput = fileInput;
		// Reset first, so that after a refused or failed check, Visualizza cannot show the
		// previous supply's report.
		fileDiagnostico = null;
		String codice = getCodiceFornituraFromFile(fileInput);
		// The match is exact. A null code is refused, and the message then reads "codice fornitura
		// null".
		if (!Arrays.asList(getCodiciFornituraAbilitati()).contains(codice)) {
			mostra("Errore!", "Il file selezionato non e' una fornitura "
					+ String.join(", ", getCodiciFornituraAbilitati()) + " (codice fornitura " + codice + ").\n");
			// Refusal returns the same 16 as a failed check.
			return 16;
		}
		String[] args = { fileInput };
		ByteArrayOutputStream testo = new ByteArrayOutputStream();
		PrintStream out = System.out;
		int rc = 0;
		try {
			// System.out is replaced for the whole JVM while the check runs, so anything printed
			// meanwhile, from any thread, goes to the window. It is restored in finally, even when
			// the check fails.
			System.setOut(new PrintStream(testo, true));
			// The program is found by name: code "73018" runs M73018.main.
			Class.forName("it.zallavo.entrate.sfe.main.M" + codice).getMethod("main", String[].class)
					.invoke(null, (Object) args);
			// Set only when main returns normally. paramInput checks later that the file exists.
			fileDiagnostico = Util.cambiaEstensione(fileInput, "dgn");
		} catch (InvocationTargetException e) {
			// This message lands in the captured text, because System.out is restored only in
			// finally.
			System.out.println("Controllo non riuscito: " + e.getCause());
			rc = 16;
		} catch (ReflectiveOperationException e) {
			System.out.println("Controllo non disponibile: " + e);
			rc = 16;
		} finally {
			System.setOut(out);
		}
		// Shown only after System.out has been restored.
		mostra(rc == 0 ? "Esito del controllo" : "Errore!", testo.toString());
		return rc;
	}

	/**
	 * Writes the report of the diagnostic file with VisualXml and shows it.
	 */
	protected int visualizza(String path, String flagDiagnostico) {
		try {
			// VisualXml writes the wri report beside the diagnostic file. Any flag other than "N"
			// keeps the details.
			VisualXml.main(paramInput(path, flagDiagnostico));
		} catch (MainException e) {
			System.out.println("Il file selezionato non pu\u00f2 essere Visualizzato.\n" + e.getMessage());
			mostra("Errore!", "Il file selezionato non pu\u00f2 essere Visualizzato.\n");
			return 16;
		}
		// This is the same change of extension that VisualXml uses, so it opens the report just
		// written.
		return execute(Util.cambiaEstensione(path, "wri"));
	}

	/**
	 * The viewer's parameters: the diagnostic file, which must exist, and the flag.
	 */
	protected String[] paramInput(String path, String flagDiagnostico) throws MainException {
		if (!new File(path).isFile())
			throw new MainException("File diagnostico non trovato: " + path);
		return new String[] { path, flagDiagnostico };
	}

	/**
	 * Shows the report file in the message dialog; 16 when it cannot be read.
	 */
	protected int execute(String path) {
		try {
			// The report is decoded with the platform default charset.
			mostra(path, new String(Files.readAllBytes(Paths.get(path))));
			return 0;
		} catch (IOException e) {
			mostra("Errore!", "Impossibile aprire " + path + "\n");
			return 16;
		}
	}

	private void mostra(String titolo, String testo) {
		dialogMes.setTitle(titolo);
		tArea.setText(testo);
		// Moving the caret to 0 scrolls the text back to the top.
		tArea.setCaretPosition(0);
		// The dialog is not modal, so this returns at once. The same dialog is reused for every
		// message.
		dialogMes.setVisible(true);
	}
}
