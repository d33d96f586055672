package it.zallavo.entrate.sco.liquidatori.v2;

import it.zallavo.entrate.sco.common.v2.Trace;
import it.zallavo.entrate.sfe.documento.v2.ContenutoDocumento;

/**
 * Base of every check on a document. Reads go to the document (see ContenutoDocumento for codes
 * and formats); inserisciCampo writes only in assistance mode, so outside it the declared value
 * stays and the read-back compares it; each DIA records one diagnostic and keeps the worst return
 * code in the trace.
 */
public abstract class Liquidatore {

	protected Trace d;

	protected ContenutoDocumento doc;

	protected Liquidatore(Trace d, ContenutoDocumento doc) {
		this.d = d;
		this.doc = doc;
	}

	public void liquida() {
		liquidaComponente();
	}

	protected abstract void liquidaComponente();

	public boolean isAssistenza() {
		// Read from the trace's current Information each time, so a newInstance on the trace takes
		// effect at once.
		return d.getInf().ASSISTENZA;
	}

	public long L(String codice) {
		return doc.L(codice);
	}

	public double D(String codice) {
		return doc.D(codice);
	}

	public String S(String codice) {
		return doc.S(codice);
	}

	public int I(String codice) {
		return doc.I(codice);
	}

	protected void inserisciCampo(String codice, long valore) {
		if (isAssistenza()) {
			// Outside assistance the value is dropped without notice and the declared one stays.
			doc.inserisciCampo(codice, valore);
		}
	}

	protected void inserisciCampo(String codice, double valore) {
		if (isAssistenza()) {
			doc.inserisciCampo(codice, valore);
		}
	}

	protected void inserisciCampo(String codice, String valore) {
		if (isAssistenza()) {
			doc.inserisciCampo(codice, valore);
		}
	}

	protected void DIA(int rc, String codErr, String campo, String dichiarato, String calcolato) {
		// Recorded first, then merged into the trace code, which keeps the most severe.
		d.superDia(rc, doc.getCfDichiarante(), codErr, campo, dichiarato, calcolato, "0", "");
		d.aggiornaRC(rc);
	}

	protected void DIA(int rc, String codErr, String campo, String dichiarato, long calcolato) {
		DIA(rc, codErr, campo, dichiarato, String.valueOf(calcolato));
	}

	protected void DIA(int rc, String codErr, String campo, String dichiarato, double calcolato) {
		// Every double goes through ContenutoDocumento.formatta, so computed values share one text
		// format.
		DIA(rc, codErr, campo, dichiarato, ContenutoDocumento.formatta(calcolato));
	}

	/** Without a computed value. */
	protected void DIA(int rc, String codErr, String campo, String dichiarato) {
		DIA(rc, codErr, campo, dichiarato, "");
	}

	/** 1018 when the field differs from the computed value. */
	protected void controllaUguaglianza(String codice, long calcolato, int rc) {
		// Exact comparison with no tolerance.
		if (L(codice) != calcolato) {
			DIA(rc, "1018", codice, S(codice), calcolato);
		}
	}

	/**
	 * 1018 when the field differs by more than 1 from the computed product rounded to whole units
	 * (the tolerance of the rounding of a product).
	 */
	protected void controllaMoltiplicazione(String codice, double calcolato, int rc) {
		long arrotondato = Math.round(calcolato);
		// Computed 1234.5 rounds to 1235: declared 1234 or 1236 pass, 1233 gives 1018 with 1235.
		if (Math.abs(L(codice) - arrotondato) > 1) {
			DIA(rc, "1018", codice, S(codice), arrotondato);
		}
	}
}
