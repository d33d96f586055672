package it.zallavo.entrate.sfe.documento.v2;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.SortedMap;
import java.util.TreeMap;
import java.util.Vector;

/**
 * The quadro fields of a declaration, kept in code order. A code is quadro (2 characters), row
 * (3), column (3) and module (8 digits).
 */
public class Dichiarazione {

	/**
	 * A TreeMap keeps the codes in order and gives the prefix views used by every query below.
	 */
	private final TreeMap<String, Campo> campi = new TreeMap<String, Campo>();

	/** Adds the field, replacing one with the same code. */
	public void addField(Campo campo) {
		campi.put(campo.getCodice(), campo);
	}

	/** Removes the field; no effect when absent. */
	public void eliminaCampo(String codice) {
		campi.remove(codice);
	}

	public boolean esisteCampo(String codice) {
		return campi.containsKey(codice);
	}

	/** Value of the field, "0" when absent. */
	public String prendiValoreCampo(String codice) {
		Campo campo = campi.get(codice);
		return campo == null ? "0" : campo.getValore();
	}

	public boolean esisteQuadro(String quadro) {
		// The empty prefix matches every field, so "" asks whether any field exists.
		return !conPrefisso(quadro).isEmpty();
	}

	public Vector<Campo> ricavaCampoDaQuadro(String quadro) {
		// The Vector is a new one, so removing from it leaves the document as it is. The Campo
		// objects in it are the stored ones.
		return new Vector<Campo>(conPrefisso(quadro).values());
	}

	public void eliminaQuadro(String quadro) {
		// Clearing the subMap view removes the fields from campi itself.
		conPrefisso(quadro).clear();
	}

	/** @param quadroRigaModulo quadro, row (3) and module (8) */
	public boolean esisteQuadroRigaModello(String quadroRigaModulo) {
		// The argument needs at least 5 characters, otherwise substring throws.
		return esisteQuadroRigaModello(quadroRigaModulo.substring(0, 2), quadroRigaModulo.substring(2, 5),
				quadroRigaModulo.substring(5));
	}

	public boolean esisteQuadroRigaModello(String quadro, String riga, String modulo) {
		for (String codice : conPrefisso(quadro + riga).keySet()) {
			// Codes that are not 16 characters long are skipped. The module is compared as text,
			// so "00000001" matches but "1" does not.
			if (codice.length() == 16 && codice.substring(8).equals(modulo)) {
				return true;
			}
		}
		return false;
	}

	/** Highest module of the quadro, 0 when the quadro is absent. */
	public int maxModuliDaQuadro(String quadro) {
		int max = 0;
		for (String codice : conPrefisso(quadro).keySet()) {
			// parte gives 0 for short or non-numeric codes, so those codes never raise the
			// maximum.
			max = Math.max(max, parte(codice, 8, 16));
		}
		return max;
	}

	/** Highest row of the quadro in the module, 0 when there is none. */
	public int maxRigaDaQuadroModulo(String quadro, String modulo) {
		int max = 0;
		for (String codice : conPrefisso(quadro).keySet()) {
			if (codice.length() == 16 && codice.substring(8).equals(modulo)) {
				max = Math.max(max, parte(codice, 2, 5));
			}
		}
		return max;
	}

	/** Values of one row and column, one for each module holding it. */
	public Collection<String> ricavaValoreDaQuadroRigaCol(String quadroRigaCol) {
		Collection<String> valori = new ArrayList<String>();
		for (Campo campo : conPrefisso(quadroRigaCol).values()) {
			valori.add(campo.getValore());
		}
		return valori;
	}

	public void eliminaQuadroModuloRiga(String quadro, String modulo, String riga) {
		Iterator<String> it = conPrefisso(quadro + riga).keySet().iterator();
		while (it.hasNext()) {
			String codice = it.next();
			if (codice.length() == 16 && codice.substring(8).equals(modulo)) {
				// Removing through the view's iterator removes the field from campi and is allowed
				// while iterating.
				it.remove();
			}
		}
	}

	private SortedMap<String, Campo> conPrefisso(String prefisso) {
		// The upper bound is exclusive. For example, "RP001" covers every code that starts with
		// RP001, except any code carrying the character MAX_VALUE right after the prefix.
		return campi.subMap(prefisso, prefisso + Character.MAX_VALUE);
	}

	private static int parte(String codice, int da, int a) {
		if (codice.length() < a) {
			return 0;
		}
		try {
			return Integer.parseInt(codice.substring(da, a));
		} catch (NumberFormatException e) {
			return 0;
		}
	}
}
