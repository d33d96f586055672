package it.zallavo.entrate.sco.resources.v2;

import java.util.Collections;
import java.util.SortedSet;
import java.util.TreeMap;

/**
 * Record B of a declaration: positional fields indexed from 1. A field never written reads as "";
 * every write is kept as given, "" included.
 */
public class RecordParser {

	private final TreeMap<Integer, String> campi = new TreeMap<Integer, String>();

	public void impostaValore(String valore, int index) {
		// null is stored as "", so reads never return null.
		campi.put(index, valore == null ? "" : valore);
	}

	public String prendiValore(int index) {
		String valore = campi.get(index);
		return valore == null ? "" : valore;
	}

	/** indici dei campi scritti, in ordine. */
	public SortedSet<Integer> getIndici() {
		// The view is live: it reflects later writes and cannot be changed through it.
		return Collections.unmodifiableSortedSet(campi.navigableKeySet());
	}
}
