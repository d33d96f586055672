package it.zallavo.entrate.sco.common.v2;

import java.util.HashMap;
import java.util.Map;

/**
 * Amounts and return codes passed between the checks of one document; a key never written reads
 * as 0.
 */
public class Globali {

	private final Map<String, Long> importi = new HashMap<String, Long>();

	public void scriviImporto(String chiave, long valore) {
		importi.put(chiave, valore);
	}

	public long ricavaImporto(String chiave) {
		Long valore = importi.get(chiave);
		// An amount never written and one written as 0 both read 0 and cannot be told apart.
		return valore == null ? 0 : valore;
	}
}
