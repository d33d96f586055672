/*
 * Parses the diagnostic XML with DOM and writes a plain-text report next to it, swapping the
 * extension for "wri". The supply code read from the root is kept in modello, which both
 * trovaModello and scriviDiagnostici read, so it must be set before either runs. The report lists
 * the supply-level diagnostics, then one block per Esito element with its outcome and its own
 * diagnostics, then the closing record.
 */
package it.zallavo.entrate.sfe.diagnostica.xml.v2;

import it.zallavo.entrate.sco.common.v2.BaseTelem;
import it.zallavo.entrate.sco.common.v2.MainException;
import it.zallavo.entrate.sco.common.v2.Util;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.PrintWriter;

import javax.xml.parsers.DocumentBuilderFactory;

import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

/**
 * Visualizzatore del file diagnostico di un controllo: scrive accanto ad esso il resoconto
 * leggibile (estensione wri) con il titolo del modello, l'esito di ogni documento e la
 * descrizione di ogni diagnostico. Parametri: il file diagnostico e, facoltativo, "N" per
 * riportare i soli esiti senza i diagnostici.
 */
public class VisualXml {

	/** The supply code read from the diagnostic file, for example 73018. */
	protected String modello;

	public static void main(String[] args) throws MainException {
		new VisualXml().elaboraFile(args);
	}

	public void elaboraFile(String[] args) throws MainException {
		if (args == null || args.length < 1)
			throw new MainException("Parametri: <file diagnostico> [S|N]");
		// Details are shown unless the second argument is exactly "N"; a missing argument, "S" or
		// any other value keeps them.
		boolean dettaglio = args.length < 2 || !"N".equals(args[1]);
		String fileWri = Util.cambiaEstensione(args[0], "wri");
		try {
			Element root = DocumentBuilderFactory.newInstance().newDocumentBuilder().parse(new File(args[0]))
					.getDocumentElement();
			modello = root.getAttribute("CodiceFornitura");
			PrintWriter out = new PrintWriter(fileWri);
			// trovaModello calls riempiDescrizioni for this model before any getDescrizione call
			// in scriviDiagnostici, so the title must be written first.
			out.println(trovaModello());
			out.println();
			out.println("Fornitura: " + root.getAttribute("File"));
			// All Dia elements are fetched once and filtered by their Documento attribute on every
			// pass, so the full list is rescanned once per document.
			NodeList dia = root.getElementsByTagName("Dia");
			// Document "0" holds the diagnostics of the supply as a whole.
			scriviDiagnostici(out, dia, "0", dettaglio);
			NodeList esiti = root.getElementsByTagName("Esito");
			for (int i = 0; i < esiti.getLength(); i++) {
				Element e = (Element) esiti.item(i);
				out.println();
				// A missing or non-numeric Rc makes parseInt throw, which ends the whole report as
				// a MainException.
				out.println("Documento " + e.getAttribute("Numero") + "  " + e.getAttribute("Cf") + "  "
						+ esito(Integer.parseInt(e.getAttribute("Rc"))));
				scriviDiagnostici(out, dia, e.getAttribute("Numero"), dettaglio);
			}
			out.println();
			// If there is no Chiusura element, item(0) is null and the resulting
			// NullPointerException is also wrapped below.
			out.println("Record di chiusura: " + root.getElementsByTagName("Chiusura").item(0).getTextContent());
			out.close();
		} catch (Exception e) {
			throw new MainException(e);
		}
	}

	private void scriviDiagnostici(PrintWriter out, NodeList dia, String documento, boolean dettaglio)
			throws IOException {
		// With dettaglio false the loop never runs, so only the outcomes are printed.
		for (int i = 0; dettaglio && i < dia.getLength(); i++) {
			Element d = (Element) dia.item(i);
			if (documento.equals(d.getAttribute("Documento")))
				out.println(String.format("  %s %-16s rc %2s  %s  [%s|%s]", d.getAttribute("Codice"),
						d.getAttribute("Campo"), d.getAttribute("Rc"), getDescrizione(modello, d.getAttribute("Codice")),
						d.getAttribute("Dichiarato"), d.getAttribute("Calcolato")));
		}
	}

	/**
	 * Values of 16 and above are blocking; 14, 12, 8 and 4 match exactly. Any other code, for
	 * example 2 or 10, reads as without warnings.
	 */
	private static String esito(int rc) {
		if (rc >= 16)
			return "scartato per errori bloccanti";
		if (rc == 14)
			return "scartato per non rispondenza";
		if (rc == 12)
			return "escluso dall'assistenza";
		if (rc == 8)
			return "con errori confermati";
		if (rc == 4)
			return "con segnalazioni di anomalia";
		return "senza segnalazioni";
	}

	public String getDescrizione(String modello, String codice) throws IOException {
		return BaseTelem.getInstance().getDescrizione(modello, codice, false);
	}

	protected String trovaModello() throws FileNotFoundException, IOException {
		BaseTelem.getInstance().riempiDescrizioni(modello, false);
		// For modello "73018": substring(0, 3) is "730" and substring(3) is "18", giving "Mod. 730
		// 2018". A code shorter than 3 characters throws.
		return "Mod. " + modello.substring(0, 3) + " 20" + modello.substring(3)
				+ " - Procedura di Controllo delle Dichiarazioni";
	}
}
