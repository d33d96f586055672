/*
 * Stand-in for the external PDF renderer of 730 declarations, which is another product and is not
 * in this repository. It writes every field of each document it is given (element path,
 * attributes and value), one per line, into a plain PDF through Apache PDFBox; the real
 * renderer draws the official form.
 */
package zallavo.IDAC.struct730;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

import javax.xml.parsers.DocumentBuilderFactory;

import org.apache.pdfbox.pdmodel.PDDocument;
import org.apache.pdfbox.pdmodel.PDPage;
import org.apache.pdfbox.pdmodel.PDPageContentStream;
import org.apache.pdfbox.pdmodel.font.PDType1Font;
import org.w3c.dom.Node;

public class StampaPDF730 {

	private static final int RIGHE_PAGINA = 60;

	/**
	 * Writes the documents (the XML of each) into filePdf, each starting on a new page.
	 */
	public void stampa(List<String> documenti, String lingua, String filePdf) throws IOException {
		try (PDDocument pdf = new PDDocument()) {
			for (int d = 0; d < documenti.size(); d++) {
				List<String> righe = new ArrayList<String>();
				righe.add("Documento " + (d + 1) + " (" + lingua + ")");
				try {
					DocumentBuilderFactory dbf = DocumentBuilderFactory.newInstance();
					dbf.setNamespaceAware(true);
					campi(dbf.newDocumentBuilder().parse(new ByteArrayInputStream(
							documenti.get(d).getBytes(StandardCharsets.UTF_8))).getDocumentElement(), "", righe);
				} catch (Exception e) {
					throw new IOException(e);
				}
				for (int i = 0; i < righe.size(); i += RIGHE_PAGINA)
					pagina(pdf, righe.subList(i, Math.min(i + RIGHE_PAGINA, righe.size())));
			}
			pdf.save(filePdf);
		}
	}

	private static void campi(Node nodo, String percorso, List<String> righe) {
		String nome = percorso + "/" + nodo.getLocalName();
		boolean foglia = true;
		for (Node f = nodo.getFirstChild(); f != null; f = f.getNextSibling())
			if (f.getNodeType() == Node.ELEMENT_NODE) {
				foglia = false;
				campi(f, nome, righe);
			}
		if (foglia) {
			String attributi = "";
			for (int i = 0; i < nodo.getAttributes().getLength(); i++)
				attributi += " " + nodo.getAttributes().item(i);
			righe.add(nome + attributi + " = " + nodo.getTextContent().trim());
		}
	}

	private static void pagina(PDDocument pdf, List<String> righe) throws IOException {
		PDPage pagina = new PDPage();
		pdf.addPage(pagina);
		try (PDPageContentStream cs = new PDPageContentStream(pdf, pagina)) {
			cs.beginText();
			cs.setFont(PDType1Font.COURIER, 9);
			cs.setLeading(12);
			cs.newLineAtOffset(30, 760);
			for (String riga : righe) {
				cs.showText(riga.replaceAll("[^\\x20-\\x7E\\xA0-\\xFF]", "?"));
				cs.newLine();
			}
			cs.endText();
		}
	}
}
