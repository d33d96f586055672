/*
 * Window entry point for checking 730/2018 supply files: the constructor fixes the shared year,
 * the overrides give the description and the single accepted supply code, and
 * getCodiceFornituraFromFile reads that code from the file, first by plain text search and then
 * through an XPath reader.
 */
package it.zallavo.entrate.sfe.main;

import it.zallavo.entrate.sco.common.v2.Information;
import it.zallavo.entrate.sco.liquidatori2018.Inf;
import it.zallavo.entrate.sfe.main.v2.AControlliXml;
import it.zallavo.entrate.sogei.xml.reader.XMLReader;
import it.zallavo.entrate.sogei.xml.reader.XpathReaderFactory;
import it.zallavo.entrate.sogei.xml.reader.namespaces.ScoNamespaceContext;

import java.io.File;
import java.io.FileReader;
import java.io.IOException;

public class Controlli73018 extends AControlliXml {
	private static final long serialVersionUID = 803101453032865035L;

	public Controlli73018(String[] args) {
		super(args);
		// Assigned after super(args) returns, so the superclass constructor still sees the
		// previous value of this static field.
		Information.ANNO_CORRENTE = "2018";
	}

	public static void main(String[] args) {
		new Controlli73018(args).setVisible(true);
	}
	
	@Override
	protected String getDescrizione() {
		return M73018.descrizione;
	}

	@Override
	protected String[] getCodiciFornituraAbilitati() {
		return new String[] { "73018" };
	}

	@Override
	protected String getCodiceFornituraFromFile(String fileInput) {
		// The fast path reads at most the first 20000 characters and takes the five characters
		// after the opening quote, so CodiceFornitura="73018" gives 73018; without the attribute
		// there the XPath read below is used.
		try (FileReader fr = new FileReader(nomeFileInput)) {
			String contenuto;
			char[] buffer = new char[20000];
			fr.read(buffer);
			contenuto = new String(buffer);
			String tag = "CodiceFornitura=\"";
			int pos = contenuto.indexOf(tag) + tag.length();
			// indexOf returns -1 when the tag is missing, giving pos = -1 + 17 = 16, below the
			// 17-character tag length; the thrown exception sends control to the XPath read.
			if (pos < tag.length())
				throw new IOException(tag);
			return contenuto.substring(pos, pos + 5);
		} catch (Exception e) {
			try (FileReader fr = new FileReader(new File(fileInput))) {
				XMLReader reader = XpathReaderFactory.getXMLReader(fr, new ScoNamespaceContext());
				String forn = reader.getSingleValue("//tm:Messaggio/tm:Contenuto/@CodiceFornitura");
				if (forn != null)
					return forn;
			} catch (Exception ex) {
				ex.printStackTrace();
			}
		}
		// Reached when the XPath read throws or finds no attribute.
		return Inf.ANNO_CORRENTE;
	}

}
