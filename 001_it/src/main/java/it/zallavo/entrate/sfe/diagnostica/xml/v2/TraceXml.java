package it.zallavo.entrate.sfe.diagnostica.xml.v2;

import it.zallavo.entrate.sco.common.v2.Trace;

import java.util.ArrayList;
import java.util.List;

/**
 * Traccia di un'elaborazione batch: raccoglie i diagnostici della fornitura (documento 0) e di
 * ogni documento finche' il servizio diagnostico non li scarica nel file che VisualXml legge.
 */
public class TraceXml extends Trace {

	/**
	 * Starts at 0, so diagnostics recorded before the first setNumeroDocumento go to the supply.
	 */
	private int numeroDocumento = 0;
	private final List<String[]> righe = new ArrayList<String[]>();

	/**
	 * Every diagnostic of the checks is also recorded under the current document number.
	 */
	@Override
	public void superDia(int rc, String cf, String codErr, String campo, String dichiarato, String calcolato,
			String tipo, String nota) {
		// The inherited trace records the diagnostic first, and only then is it kept here under
		// the current document.
		super.superDia(rc, cf, codErr, campo, dichiarato, calcolato, tipo, nota);
		DIA(numeroDocumento, rc, cf, codErr, campo, dichiarato, calcolato);
	}

	/**
	 * Records one diagnostic: document number (0 for the supply), severity, tax code, 4 digit
	 * message code, field and the declared and computed values.
	 */
	public void DIA(int numeroDocumento, int rc, String cf, String codErr, String campo, String dichiarato,
			String calcolato) {
		// Only campo is normalised: trimmed, with null turned into "". The other values are kept
		// as given, null included.
		righe.add(new String[] { String.valueOf(numeroDocumento), String.valueOf(rc), cf, codErr,
				campo == null ? "" : campo.trim(), dichiarato, calcolato });
	}

	public void setNumeroDocumento(int numeroDocumento) {
		this.numeroDocumento = numeroDocumento;
	}

	/**
	 * Returns the diagnostics recorded so far and empties the trace.
	 */
	public List<String[]> scaricaDiagnostici() {
		// Copying before clearing keeps the returned list apart from later diagnostics.
		List<String[]> scaricati = new ArrayList<String[]>(righe);
		righe.clear();
		return scaricati;
	}
}
