package it.zallavo.entrate.sfe.compilazione2018;

import it.zallavo.entrate.sco.common.v2.Trace;
import it.zallavo.entrate.sco.liquidatori2018.Inf;
import it.zallavo.entrate.sfe.diagnostica.v2.DgnControllo;

import java.util.ArrayList;
import java.util.Map;

/**
 * Trace of the checks of one document for the assistance services: it starts in assistance mode
 * (computed values are written into the document) with the 2018 values, and keeps every
 * diagnostic as a DgnControllo together with the document map.
 */
public class DiagnosticaDocumento extends Trace {

	private final ArrayList<DgnControllo> dgnList = new ArrayList<DgnControllo>();

	private Map<String, String> documentoMap;

	public DiagnosticaDocumento() {
		super(new Inf());
		// The flag is set once, in the constructor, before any check can record a diagnostic.
		getInf().ASSISTENZA = true;
	}

	/**
	 * The inherited superDia is not called, so each diagnostic is kept only in dgnList, and tipo
	 * and nota are dropped.
	 */
	@Override
	public void superDia(int rc, String cf, String codErr, String campo, String dichiarato, String calcolato,
			String tipo, String nota) {
		dgnList.add(new DgnControllo(rc, cf, codErr, campo, dichiarato, calcolato));
	}

	/** the most severe return code, as restituisciRC. */
	public int getMaxRc() {
		return restituisciRC();
	}

	/**
	 * Returns the live list, so changes made by callers show up here.
	 */
	public ArrayList<DgnControllo> getDgnList() {
		return dgnList;
	}

	public void setDocumentoMap(Map<String, String> documentoMap) {
		this.documentoMap = documentoMap;
	}

	public Map<String, String> getDocumentoMap() {
		return documentoMap;
	}

	/**
	 * One line for the diagnostic: model, error code, field and the declared and computed values.
	 */
	public String decodificaDgn(DgnControllo dgn, String modello) {
		// For example: 73018 errore 0123 campo RP001001 dichiarato "5" calcolato "7". A null value
		// prints as null.
		return modello + " errore " + dgn.getCodErr() + " campo " + dgn.getFieldName() + " dichiarato \""
				+ dgn.getDichiarato() + "\" calcolato \"" + dgn.getCalcolato() + "\"";
	}
}
