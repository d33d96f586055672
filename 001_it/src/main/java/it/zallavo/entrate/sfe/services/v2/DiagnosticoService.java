package it.zallavo.entrate.sfe.services.v2;

import it.zallavo.entrate.sco.common.v2.Util;
import it.zallavo.entrate.sfe.dao.v2.model.Diagnostico;
import it.zallavo.entrate.sfe.diagnostica.xml.v2.TraceXml;
import it.zallavo.entrate.sogei.sfe.xml.esito.v2.controllo.EsitoControllo;
import it.zallavo.entrate.sogei.xml.reader.messaggio.model.Documento;

import java.io.File;

import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.transform.OutputKeys;
import javax.xml.transform.Transformer;
import javax.xml.transform.TransformerFactory;
import javax.xml.transform.dom.DOMSource;
import javax.xml.transform.stream.StreamResult;

import org.w3c.dom.Document;
import org.w3c.dom.Element;

/**
 * Servizio diagnostico: conta l'esito di ogni documento e scrive il file diagnostico della
 * fornitura, chiuso dal record di chiusura.
 */
public class DiagnosticoService {

	/** Codice del messaggio "superato il numero massimo di documenti della fornitura". */
	public static final int COD_MSG_MAX_DOC = 9901;
	/** Codice del messaggio "fornitura non conforme allo schema". */
	public static final int COD_MSG_SCHEMA = 9902;

	/**
	 * Attribute names match array values by position, so each array from getDiagnostici or
	 * getDocumenti must have at least as many entries.
	 */
	private static final String[] ATTR_DIA = { "Documento", "Rc", "Cf", "Codice", "Campo", "Dichiarato",
			"Calcolato" };
	private static final String[] ATTR_DOC = { "Numero", "Cf", "Rc" };

	public boolean isInternetFile(EsitoControllo esitoControllo) {
		return true;
	}

	/**
	 * One character: "1" for a file sent through the internet service, "0" otherwise.
	 */
	protected String getInternetValue(EsitoControllo esitoControllo) {
		return isInternetFile(esitoControllo) ? "1" : "0";
	}

	/**
	 * "9", the counters of esito in the order 0,1,5,4,6,3,2, the internet flag and the supply
	 * level diagnostics.
	 */
	protected String createRecordChiusura(EsitoControllo esitoControllo) {
		// esito must have at least seven entries, since index 6 is read.
		int[] esito = esitoControllo.getEsito();
		String record = "9";
		// If Util.formStr yields 6 characters, the record is 1 + 7×6 + 1 + 6 = 50 characters.
		for (int i : new int[] { 0, 1, 5, 4, 6, 3, 2 })
			record += Util.formStr(6, String.valueOf(esito[i]), 'L');
		return record + getInternetValue(esitoControllo)
				+ Util.formStr(6, String.valueOf(esitoControllo.getNumeroDiagnosticiFornitura()), 'L');
	}

	public void addEsitoDocumento(int rc, EsitoControllo esitoControllo, Documento currDoc) throws ServiceException {
		esitoControllo.aggiornaEsito(rc);
	}

	public boolean verificaLimiteDocumenti(int numDoc, Diagnostico diagnostico, TraceXml trace) throws ServiceException {
		return true;
	}

	/**
	 * Moves the diagnostics recorded by the trace into the diagnostic of the supply.
	 */
	protected void updateDiagnostico(Diagnostico diagnostico, TraceXml trace) throws ServiceException {
		diagnostico.addDiagnostici(trace.scaricaDiagnostici());
	}

	/**
	 * Takes the last diagnostics of the trace, counts the supply level ones into the outcome and
	 * writes the diagnostic file, ending with the closing record.
	 */
	public void chiudiDiagnostico(Diagnostico diagnostico, TraceXml trace, EsitoControllo esitoControllo)
			throws ServiceException {
		// The trace is drained first, so its last diagnostics are counted. The count is set before
		// the closing record is built, because the record includes it.
		updateDiagnostico(diagnostico, trace);
		esitoControllo.setNumeroDiagnosticiFornitura(diagnostico.getNumeroDiagnosticiFornitura());
		diagnostico.setRecordChiusura(createRecordChiusura(esitoControllo));
		try {
			Document doc = DocumentBuilderFactory.newInstance().newDocumentBuilder().newDocument();
			Element root = doc.createElement("Diagnostico");
			root.setAttribute("CodiceFornitura", diagnostico.getCodiceFornitura());
			root.setAttribute("File", diagnostico.getNomeFileInput());
			doc.appendChild(root);
			// All Esito elements come first, then every Dia, then Chiusura.
			for (String[] d : diagnostico.getDocumenti())
				root.appendChild(elemento(doc, "Esito", ATTR_DOC, d));
			for (String[] d : diagnostico.getDiagnostici())
				root.appendChild(elemento(doc, "Dia", ATTR_DIA, d));
			Element chiusura = doc.createElement("Chiusura");
			chiusura.setTextContent(diagnostico.getRecordChiusura());
			root.appendChild(chiusura);
			Transformer t = TransformerFactory.newInstance().newTransformer();
			t.setOutputProperty(OutputKeys.INDENT, "yes");
			// An existing file with this name is overwritten.
			t.transform(new DOMSource(doc), new StreamResult(new File(diagnostico.getNomeFile())));
		} catch (Exception e) {
			throw new ServiceException(e);
		}
	}

	/**
	 * The supply code written in the message as CodiceFornitura="73018", null when there is none.
	 */
	public static String getCodiceFornitura(String xml) {
		String tag = "CodiceFornitura=\"";
		int pos = xml.indexOf(tag);
		// Only the first occurrence counts, and exactly the five characters after the quote are
		// taken, for example "73018".
		return pos < 0 ? null : xml.substring(pos + tag.length(), pos + tag.length() + 5);
	}

	private static Element elemento(Document doc, String nome, String[] attributi, String[] valori) {
		Element e = doc.createElement(nome);
		for (int i = 0; i < attributi.length; i++)
			e.setAttribute(attributi[i], valori[i] == null ? "" : valori[i]);
		return e;
	}
}
