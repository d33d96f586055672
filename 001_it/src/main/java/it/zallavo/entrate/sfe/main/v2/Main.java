/*
 * Checks one supply file, named by the first argument, and returns the return code of the run. The
 * message is built and validated against the supply schema. Documents are loaded into the
 * liquidation model and checked only when validation finds no error. All diagnostics go through
 * one trace, which chiudiDiagnostico turns into the diagnostic file. esito counts document
 * outcomes, and ms receives the final code.
 */
package it.zallavo.entrate.sfe.main.v2;

import it.zallavo.entrate.sco.common.v2.Globali;
import it.zallavo.entrate.sco.common.v2.MainException;
import it.zallavo.entrate.sco.common.v2.Util;
import it.zallavo.entrate.sco.liquidatori.v2.ModelloLiquidazione;
import it.zallavo.entrate.sco.xmlconverter.util.SchemaComponents;
import it.zallavo.entrate.sfe.dao.v2.model.Diagnostico;
import it.zallavo.entrate.sfe.diagnostica.v2.DgnControllo;
import it.zallavo.entrate.sfe.diagnostica.v2.IDiagnostico;
import it.zallavo.entrate.sfe.diagnostica.xml.v2.TraceXml;
import it.zallavo.entrate.sfe.documento.v2.ContenutoDocumento;
import it.zallavo.entrate.sfe.services.v2.ControlloService;
import it.zallavo.entrate.sfe.services.v2.DiagnosticoService;
import it.zallavo.entrate.sfe.services.v2.DocumentoService;
import it.zallavo.entrate.sogei.sfe.xml.esito.v2.controllo.EsitoControllo;
import it.zallavo.entrate.sogei.xml.reader.XpathReaderFactory;
import it.zallavo.entrate.sogei.xml.reader.messaggio.MessaggioReader;
import it.zallavo.entrate.sogei.xml.reader.messaggio.model.Documento;
import it.zallavo.entrate.sogei.xml.reader.messaggio.model.Messaggio;

import java.io.ByteArrayInputStream;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.List;

/**
 * Controllo batch di una fornitura: validazione con lo schema, controllo di ogni documento con il
 * modello di liquidazione, file diagnostico accanto all'input (estensione dgn) e riepilogo su
 * standard output. Parametri: il file della fornitura.
 */
public class Main {

	/**
	 * Updated once for each checked document through addEsitoDocumento. It is read again for the
	 * closing record and the printed summary.
	 */
	protected EsitoControllo esito;
	protected MainStatus ms;

	public Main() {
		this(new EsitoControllo(), new MainStatus());
	}

	public Main(EsitoControllo esito, MainStatus ms) {
		this.esito = esito;
		this.ms = ms;
	}

	/**
	 * Joins version, date and description into the text shown for a model.
	 */
	protected static String descrizione(String versione, String data, String descrizione) {
		// The description comes first and no separator is added, so descrizione("1", "d", "Mod ")
		// gives "Mod Versione 1 del d".
		return descrizione + "Versione " + versione + " del " + data;
	}

	public int elabora(String[] args, String versione, String data, SchemaComponents sc,
			ModelloLiquidazione modello, DiagnosticoService dgnService) throws MainException {
		if (args == null || args.length < 1)
			throw new MainException("Parametri: <file fornitura>");
		System.out.println("Controllo " + args[0] + " (versione " + versione + " del " + data + ")");
		int rcMax = 0;
		try {
			byte[] contenuto = Files.readAllBytes(Paths.get(args[0]));
			// Decoded with the platform default charset. This text is used only by the search for
			// the supply code below.
			String xml = new String(contenuto);
			TraceXml trace = new TraceXml();
			// When the text has no CodiceFornitura attribute, the code falls back to the model
			// type followed by the model year.
			String codice = DiagnosticoService.getCodiceFornitura(xml);
			Diagnostico diagnostico = new Diagnostico(Util.cambiaEstensione(args[0], "dgn"), args[0],
					codice != null ? codice : modello.TIPO_MODELLO + modello.ANNO);

			// The supply, taken out of its envelope if it has one, is validated: one that breaks the
			// schema is reported with one supply diagnostic per error and none of its documents is
			// checked.
			MessaggioReader reader = new MessaggioReader();
			Messaggio messaggio = reader.getMessaggio(args[0], new ByteArrayInputStream(contenuto), sc);
			List<IDiagnostico> errori = new ControlloService().validaContenuto(
					XpathReaderFactory.toXMLString(messaggio.getReader().getDocument()), sc.getSchemaFornitura());
			for (IDiagnostico errore : errori) {
				// The cast holds because validaContenuto builds only DgnControllo entries.
				DgnControllo dgn = (DgnControllo) errore;
				// Each validation error becomes one trace entry with message code 9902
				// (COD_MSG_SCHEMA) padded to four digits. The entry keeps the error's own return
				// code and its text as the declared value.
				trace.DIA(0, dgn.getReturnCode(), "0000000000000000", Util.formNum(4, DiagnosticoService.COD_MSG_SCHEMA),
						"        ", dgn.getDichiarato(), "");
			}
			if (errori.isEmpty()) {
				List<Documento> documenti = reader.getElencoDocumenti(messaggio, sc);
				// When this check answers false, no document is checked, yet the diagnostic file
				// is still written below.
				if (dgnService.verificaLimiteDocumenti(documenti.size(), diagnostico, trace)) {
					// Globals, trace and supplier data are set once per supply and are shared by
					// every document in the loop.
					modello.setVarGlob(new Globali());
					modello.setDiagnostici(trace);
					modello.setCodFiscFornitore(reader.getCfFornitore(messaggio, sc));
					modello.setTipoFornitore(Integer.parseInt(reader.getTipoFornitore(messaggio, sc)));
					for (int i = 0; i < documenti.size(); i++) {
						modello.riempiControlli();
						ContenutoDocumento doc = new DocumentoService().getContenutoDocumento(documenti.get(i),
								modello.getModName());
						modello.setRecordB(doc.getRecB());
						modello.setcodFiscDichiarante(doc.getCfDichiarante());
						modello.setDichiarazione(doc.getDich());
						trace.setNumeroDocumento(i + 1);
						// The code starts at 0 for each document. It is folded with the result of
						// each step in a fixed order: fixed part of record B, pre-liquidation,
						// then liquidation.
						int rc = 0;
						rc = Util.aggRc(rc, modello.preliquidaFissaB());
						rc = Util.aggRc(rc, modello.preliquida());
						rc = Util.aggRc(rc, modello.liquida());
						dgnService.addEsitoDocumento(rc, esito, documenti.get(i));
						diagnostico.addDocumento(i + 1, doc.getCfDichiarante().trim(), rc);
						// With schema errors the loop never runs, so rcMax stays 0 and 0 is what
						// elabora returns.
						rcMax = Util.aggRc(rcMax, rc);
					}
				}
			}
			// Runs on both branches, so a supply rejected by the schema still gets its diagnostic
			// file and closing record.
			dgnService.chiudiDiagnostico(diagnostico, trace, esito);
			if (!errori.isEmpty())
				System.out.println("Fornitura non conforme allo schema: " + errori.size() + " errori");
		} catch (Exception e) {
			// Any failure, including an unreadable input file, leaves the summary unprinted and ms
			// unchanged.
			throw new MainException(e);
		}
		System.out.println(esito.restituisciRiepilogo());
		ms.setRc(rcMax);
		return rcMax;
	}
}
