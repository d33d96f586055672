/*
 * Prints a supply to PDF. The static fields classeSchemaComponent, classeStampa, lingua and
 * codForn must be set before go runs. The file is read once and checked against codForn, then its
 * documents are parsed with the schema class built by reflection. Each document is passed as an
 * XML string, together with the language and the PDF path, to a stampa method found by reflection
 * on the printer class.
 */
package it.zallavo.entrate.sfe.main;

import it.zallavo.entrate.sco.common.v2.MainException;
import it.zallavo.entrate.sco.common.v2.Util;
import it.zallavo.entrate.sco.xmlconverter.util.SchemaComponents;
import it.zallavo.entrate.sfe.services.v2.DiagnosticoService;
import it.zallavo.entrate.sogei.xml.reader.messaggio.MessaggioReader;
import it.zallavo.entrate.sogei.xml.reader.messaggio.model.Documento;

import java.io.ByteArrayInputStream;
import java.lang.reflect.InvocationTargetException;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.List;

/**
 * Stampa di una fornitura: i documenti, letti con lo schema classeSchemaComponent, sono passati
 * con la lingua alla classe di stampa classeStampa, che li scrive nel PDF accanto all'input.
 * Parametri: il file della fornitura, di codice codForn.
 */
public class ExecStampaXml {

	protected static ExecStampaXml self;
	protected static String classeStampa;
	protected static String classeSchemaComponent;
	protected static String lingua;
	protected static String codForn;

	public void go(String[] args) {
		try {
			if (args == null || args.length < 1)
				throw new MainException("Parametri: <file fornitura>");
			byte[] contenuto = Files.readAllBytes(Paths.get(args[0]));
			// This is the same supply-code check as the other launchers, done on the bytes already
			// read.
			if (!codForn.equals(DiagnosticoService.getCodiceFornitura(new String(contenuto))))
				throw new MainException("Il file " + args[0] + " non e' una fornitura " + codForn);
			SchemaComponents sc = (SchemaComponents) Class.forName(classeSchemaComponent).getDeclaredConstructor()
					.newInstance();
			MessaggioReader reader = new MessaggioReader();
			List<String> documenti = new ArrayList<String>();
			for (Documento doc : reader.getElencoDocumenti(
					reader.getMessaggio(args[0], new ByteArrayInputStream(contenuto), sc), sc))
				documenti.add(doc.getXmlString());
			String filePdf = Util.cambiaEstensione(args[0], "pdf");
			// The printer needs a no-argument constructor and a public stampa(List, String,
			// String); any other signature fails with NoSuchMethodException.
			Object stampa = Class.forName(classeStampa).getDeclaredConstructor().newInstance();
			stampa.getClass().getMethod("stampa", List.class, String.class, String.class).invoke(stampa, documenti,
					lingua, filePdf);
			System.out.println("Stampati " + documenti.size() + " documenti in " + filePdf);
		} catch (InvocationTargetException e) {
			System.out.println("Elaborazione interrotta: " + e.getCause());
		} catch (Exception e) {
			System.out.println("Elaborazione interrotta: " + e);
		}
	}
}
