package it.zallavo.entrate.sfe.dao.v2.model;

import java.util.ArrayList;
import java.util.List;

/**
 * Il diagnostico di una fornitura: il file in cui e' scritto, il codice fornitura, l'esito di
 * ogni documento, i diagnostici raccolti dalla traccia e il record di chiusura.
 */
public class Diagnostico {

	private final String nomeFile;
	private final String nomeFileInput;
	private final String codiceFornitura;
	/** Per documento: numero, codice fiscale, rc. */
	private final List<String[]> documenti = new ArrayList<String[]>();
	/** Per diagnostico: numero documento (0 = fornitura), rc, codice fiscale, codice, campo, dichiarato, calcolato. */
	private final List<String[]> diagnostici = new ArrayList<String[]>();
	/**
	 * Starts as "" so the closing record is never null unless null is set.
	 */
	private String recordChiusura = "";

	public Diagnostico(String nomeFile, String nomeFileInput, String codiceFornitura) {
		this.nomeFile = nomeFile;
		this.nomeFileInput = nomeFileInput;
		this.codiceFornitura = codiceFornitura;
	}

	public void addDocumento(int numero, String cf, int rc) {
		// The number and rc are stored as text so that every row is a plain String array.
		documenti.add(new String[] { String.valueOf(numero), cf, String.valueOf(rc) });
	}

	public void addDiagnostici(List<String[]> righe) {
		// The rows are added as they are, not copied, so the arrays are shared with the caller.
		// The document number must be at index 0, as in TraceXml rows.
		diagnostici.addAll(righe);
	}

	/**
	 * Supply level diagnostics are those of document 0.
	 */
	public int getNumeroDiagnosticiFornitura() {
		int n = 0;
		for (String[] riga : diagnostici)
			if ("0".equals(riga[0]))
				n++;
		return n;
	}

	public String getNomeFile() {
		return nomeFile;
	}

	public String getNomeFileInput() {
		return nomeFileInput;
	}

	public String getCodiceFornitura() {
		return codiceFornitura;
	}

	/**
	 * Both getters return the live lists.
	 */
	public List<String[]> getDocumenti() {
		return documenti;
	}

	public List<String[]> getDiagnostici() {
		return diagnostici;
	}

	public String getRecordChiusura() {
		return recordChiusura;
	}

	public void setRecordChiusura(String recordChiusura) {
		this.recordChiusura = recordChiusura;
	}
}
