package it.zallavo.entrate.sco.common.v2;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Municipality and province lookups, from two tables under <code>src/main/resources/risorse</code>,
 * in UTF-8, one row a line, fields separated by <code>;</code>, <code>#</code> lines are comments:
 * <ul>
 * <li><code>comuni.csv</code>: cadastral code; province; valid from (yyyymmdd); valid to
 * (yyyymmdd). An empty date means no bound. A code may have several rows (periods).</li>
 * <li><code>province.csv</code>: province; region code of the 730 table, two digits
 * ("01" Abruzzo ... "03" Bolzano ... "18" Trento ... "21" Veneto).</li>
 * </ul>
 */
public final class ComuniProvincia {

	/**
	 * Cadastral code to its periods {from, to}, both inclusive, as yyyymmdd numbers.
	 */
	private static final Map<String, List<long[]>> COMUNI = new HashMap<String, List<long[]>>();
	private static final Map<String, String> REGIONI = new HashMap<String, String>();

	static {
		for (String[] riga : leggi("comuni.csv")) {
			// An empty or missing from-date becomes 0 and an empty to-date Long.MAX_VALUE, so the
			// period is open on that side; a non-numeric date throws and the class fails to load.
			long dal = riga.length > 2 && riga[2].trim().length() > 0 ? Long.parseLong(riga[2].trim()) : 0;
			long al = riga.length > 3 && riga[3].trim().length() > 0 ? Long.parseLong(riga[3].trim()) : Long.MAX_VALUE;
			String codice = riga[0].trim();
			if (!COMUNI.containsKey(codice)) {
				COMUNI.put(codice, new ArrayList<long[]>());
			}
			// Rows of one code are appended in file order; repeated periods are kept.
			COMUNI.get(codice).add(new long[] { dal, al });
		}
		for (String[] riga : leggi("province.csv")) {
			// A repeated province keeps its last row; a row without ';' throws
			// ArrayIndexOutOfBoundsException while the class loads.
			REGIONI.put(riga[0].trim(), riga[1].trim());
		}
	}

	private ComuniProvincia() {
	}

	private static List<String[]> leggi(String nome) {
		List<String[]> righe = new ArrayList<String[]>();
		try (InputStream in = ComuniProvincia.class.getResourceAsStream("/risorse/" + nome)) {
			if (in == null) {
				throw new IllegalStateException("Risorsa non trovata: risorse/" + nome);
			}
			BufferedReader reader = new BufferedReader(new InputStreamReader(in, StandardCharsets.UTF_8));
			String linea;
			while ((linea = reader.readLine()) != null) {
				// Only a '#' in the first column marks a comment; an indented '#' line is read as
				// data.
				if (linea.trim().length() > 0 && !linea.startsWith("#")) {
					// Limit -1 keeps trailing empty fields: "A001;AG;19000101;" still gives 4
					// fields, the last one empty.
					righe.add(linea.split(";", -1));
				}
			}
		} catch (IOException e) {
			throw new IllegalStateException("Risorsa non leggibile: risorse/" + nome, e);
		}
		return righe;
	}

	/**
	 * Two-digit region code of the province, "" for an unknown province (and for "EE").
	 */
	public static String getRegDaProv(String siglaProv) {
		String regione = REGIONI.get(siglaProv.trim());
		return regione == null ? "" : regione;
	}

	/**
	 * True if the cadastral code is in the table, in any period.
	 */
	public static boolean esisteCodCat(String codCat) {
		return COMUNI.containsKey(codCat.trim());
	}

	/**
	 * True if the cadastral code is valid on the date, given as yyyymmdd.
	 */
	public static boolean esisteCodCatResidenza(String codCat, int data) {
		List<long[]> periodi = COMUNI.get(codCat.trim());
		if (periodi != null) {
			for (long[] periodo : periodi) {
				// For example 20180315 falls in {19000101, Long.MAX_VALUE}; both ends count.
				if (periodo[0] <= data && data <= periodo[1]) {
					return true;
				}
			}
		}
		return false;
	}
}
