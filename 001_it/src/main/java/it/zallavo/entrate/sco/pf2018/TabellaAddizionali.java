package it.zallavo.entrate.sco.pf2018;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;

/**
 * Surcharge rate tables, from <code>src/main/resources/risorse</code>, UTF-8, one row a line,
 * fields separated by <code>;</code>, <code>#</code> lines are comments:
 * <ul>
 * <li><code>addizionali_comunali.csv</code>: cadastral code; then for the balance 2017 and again
 * for the advance 2018: tipologia; flat rate; rates of brackets 1 to 5; exemption; special case.</li>
 * <li><code>addizionali_regionali.csv</code>: region code of the 730 table; then the balance
 * fields only.</li>
 * </ul>
 * Lookups never return null: an unknown code gives a bean with tipologia -1.
 */
public class TabellaAddizionali {

	/**
	 * The instance is created once, under the lock of getInstance; both files are read at that
	 * moment.
	 */
	private static TabellaAddizionali instance;

	/**
	 * A missing or unreadable file, or a bad number, makes the first getInstance throw.
	 */
	private final Map<String, Aliquote> comuni = carica("addizionali_comunali.csv");
	private final Map<String, Aliquote> regioni = carica("addizionali_regionali.csv");

	private TabellaAddizionali() {
	}

	public static synchronized TabellaAddizionali getInstance() {
		if (instance == null)
			instance = new TabellaAddizionali();
		return instance;
	}

	/** Municipal rates by cadastral code. */
	public Aliquote getAliquote(String codiceCatastale) {
		// The code is trimmed before lookup and must not be null.
		Aliquote aliquote = comuni.get(codiceCatastale.trim());
		// An unknown code gives a new default bean on every call, never null.
		return aliquote == null ? new Aliquote() : aliquote;
	}

	/** Regional rates by the two-digit region code; only the saldo_ fields are set. */
	public Aliquote getAliquoteRegione(String codiceRegione) {
		Aliquote aliquote = regioni.get(codiceRegione.trim());
		return aliquote == null ? new Aliquote() : aliquote;
	}

	private static Map<String, Aliquote> carica(String nome) {
		Map<String, Aliquote> tabella = new HashMap<String, Aliquote>();
		try (InputStream in = TabellaAddizionali.class.getResourceAsStream("/risorse/" + nome)) {
			if (in == null)
				throw new IllegalStateException("Risorsa non trovata: risorse/" + nome);
			BufferedReader reader = new BufferedReader(new InputStreamReader(in, StandardCharsets.UTF_8));
			String linea;
			while ((linea = reader.readLine()) != null) {
				// Only lines with # in the first column are comments; blank lines are skipped.
				if (linea.trim().length() == 0 || linea.startsWith("#"))
					continue;
				// The limit -1 keeps trailing empty fields, so c[9] exists even when the special
				// case is blank.
				String[] c = linea.split(";", -1);
				Aliquote a = new Aliquote();
				a.saldo_tipologia = Integer.parseInt(c[1].trim());
				a.saldo_aliquota_unica = numero(c[2]);
				a.saldo_aliquota_fascia1 = numero(c[3]);
				a.saldo_aliquota_fascia2 = numero(c[4]);
				a.saldo_aliquota_fascia3 = numero(c[5]);
				a.saldo_aliquota_fascia4 = numero(c[6]);
				a.saldo_aliquota_fascia5 = numero(c[7]);
				a.saldo_esenzione = (int) numero(c[8]);
				a.saldo_casi_particolari = c[9].trim();
				// A regional row stops after 10 fields and keeps the default advance fields; a
				// municipal row needs all 19.
				if (c.length > 10) {
					a.acconto_tipologia = Integer.parseInt(c[10].trim());
					a.acconto_aliquota_unica = numero(c[11]);
					a.acconto_aliquota_fascia1 = numero(c[12]);
					a.acconto_aliquota_fascia2 = numero(c[13]);
					a.acconto_aliquota_fascia3 = numero(c[14]);
					a.acconto_aliquota_fascia4 = numero(c[15]);
					a.acconto_aliquota_fascia5 = numero(c[16]);
					a.acconto_esenzione = (int) numero(c[17]);
					a.acconto_casi_particolari = c[18].trim();
				}
				// When a code appears twice, the later line wins.
				tabella.put(c[0].trim(), a);
			}
		} catch (IOException e) {
			throw new IllegalStateException("Risorsa non leggibile: risorse/" + nome, e);
		}
		return tabella;
	}

	private static double numero(String valore) {
		// An empty field reads as 0; non-numeric text throws NumberFormatException and stops the
		// load.
		return valore.trim().length() == 0 ? 0 : Double.parseDouble(valore.trim());
	}
}
