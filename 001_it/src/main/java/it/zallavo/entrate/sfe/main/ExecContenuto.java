/*
 * Dumps every document of a supply as a text listing of its fields. The static fields
 * classeModello and codForn must be set before go runs. The file is read once and its code is
 * checked against codForn. It is parsed with the 730 schema, and each document is turned into a
 * ContenutoDocumento and then back into a key-value map. Those entries are written sorted by key
 * into a "txt" file next to the input.
 */
package it.zallavo.entrate.sfe.main;

import it.zallavo.entrate.sco.common.v2.MainException;
import it.zallavo.entrate.sco.common.v2.Util;
import it.zallavo.entrate.sco.liquidatori.v2.ModelloLiquidazione;
import it.zallavo.entrate.sco.xmlconverter.util.SchemaComponents;
import it.zallavo.entrate.sfe.documento.v2.ContenutoDocumento;
import it.zallavo.entrate.sfe.documento.v2.DocManager;
import it.zallavo.entrate.sfe.services.v2.DiagnosticoService;
import it.zallavo.entrate.sfe.services.v2.DocumentoService;
import it.zallavo.entrate.sfe.xml2018.SchemaComponents730;
import it.zallavo.entrate.sogei.xml.reader.messaggio.MessaggioReader;
import it.zallavo.entrate.sogei.xml.reader.messaggio.model.Documento;

import java.io.ByteArrayInputStream;
import java.io.PrintWriter;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

/**
 * Contenuto di una fornitura: per ogni documento, letto con il modello classeModello, i campi
 * del record B e dei quadri nel file di testo accanto all'input (estensione txt). Parametri: il
 * file della fornitura, di codice codForn.
 */
public class ExecContenuto {

	protected static ExecContenuto self;
	protected static String classeModello;
	protected static String codForn;

	public void go(String[] args) {
		try {
			if (args == null || args.length < 1)
				throw new MainException("Parametri: <file fornitura>");
			// The named class needs a no-argument constructor and must be a ModelloLiquidazione,
			// otherwise the reflective or cast failure is caught below.
			ModelloLiquidazione modello = (ModelloLiquidazione) Class.forName(classeModello).getDeclaredConstructor()
					.newInstance();
			// The bytes are read once and reused both for the supply-code check and for the
			// parser.
			byte[] contenuto = Files.readAllBytes(Paths.get(args[0]));
			// new String uses the platform default charset.
			if (!codForn.equals(DiagnosticoService.getCodiceFornitura(new String(contenuto))))
				throw new MainException("Il file " + args[0] + " non e' una fornitura " + codForn);
			SchemaComponents sc = new SchemaComponents730();
			MessaggioReader reader = new MessaggioReader();
			List<Documento> documenti = reader.getElencoDocumenti(
					reader.getMessaggio(args[0], new ByteArrayInputStream(contenuto), sc), sc);
			String fileOutput = Util.cambiaEstensione(args[0], "txt");
			PrintWriter out = new PrintWriter(fileOutput);
			for (int i = 0; i < documenti.size(); i++) {
				ContenutoDocumento doc = new DocumentoService().getContenutoDocumento(documenti.get(i),
						modello.TIPO_MODELLO + modello.ANNO);
				out.println("Documento " + (i + 1) + "  " + doc.getCfDichiarante().trim());
				// The TreeMap re-sorts the keys, so "#B002" comes before any quadro code, because
				// '#' sorts below digits and letters.
				Map<String, String> campi = new TreeMap<String, String>(new DocManager().getMapFromContenuto(doc));
				for (Map.Entry<String, String> campo : campi.entrySet())
					out.println("  " + campo.getKey() + " = " + campo.getValue());
			}
			out.close();
			System.out.println("Contenuto di " + documenti.size() + " documenti in " + fileOutput);
		} catch (Exception e) {
			// Failures are only printed, never rethrown, so the caller gets no exception.
			System.out.println("Elaborazione interrotta: " + e);
		}
	}
}
