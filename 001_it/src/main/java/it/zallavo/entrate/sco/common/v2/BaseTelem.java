package it.zallavo.entrate.sco.common.v2;

import it.zallavo.entrate.sco.resources.v2.Controlli;

import java.io.FileNotFoundException;
import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

/**
 * Tables of a model (tipoModello + anno, for example "730" + "18" gives "73018"), read once from
 * the text resources of UtilizzaRisorsa:
 * <ul>
 * <li><code>&lt;modello&gt;_controlli</code>: format of each quadro field, key quadro + row +
 * column (<code>CD001003=importo</code>);</li>
 * <li><code>&lt;modello&gt;_controlliB</code>: format of each record-B field, key its diagnostic
 * code (<code>XXB02=codicefiscale</code>);</li>
 * <li><code>&lt;modello&gt;_descrizioni</code>: description of each diagnostic code
 * (<code>1016=...</code>) and of each quadro (<code>QCD=...</code>). A quadro description ends
 * with a 13-character tag, "(dichiarante)", "(del coniuge)" or "(modello 730)", that the
 * callers cut off.</li>
 * </ul>
 * With <code>ricarica</code> true a table is read again from its resource.
 */
public class BaseTelem {

	/**
	 * Created lazily by getInstance under the class lock, so the whole process shares one table
	 * cache.
	 */
	private static BaseTelem instance;

	private final Map<String, UtilizzaRisorsa> tabelle = new HashMap<String, UtilizzaRisorsa>();

	private BaseTelem() {
	}

	public static synchronized BaseTelem getInstance() {
		if (instance == null) {
			instance = new BaseTelem();
		}
		return instance;
	}

	public Controlli getControlli(String tipoModello, String anno) throws FileNotFoundException, IOException {
		// Each call wraps the cached table in a new Controlli; only the table is shared between
		// callers.
		return new Controlli(tabella(tipoModello + anno + "_controlli", false));
	}

	public Controlli getRecordBcontrolli(String tipoModello, String anno) throws FileNotFoundException, IOException {
		return new Controlli(tabella(tipoModello + anno + "_controlliB", false));
	}

	/** description of a diagnostic code or of a quadro ("Q" + quadro), "" when unknown. */
	public String getDescrizione(String modello, String chiave, boolean ricarica) throws IOException {
		return tabella(modello + "_descrizioni", ricarica).getDescrizione(chiave);
	}

	public void riempiDescrizioni(String modello, boolean ricarica) throws FileNotFoundException, IOException {
		// Loads, or with ricarica reloads, the descriptions, so the first getDescrizione does not
		// pay for the reading.
		tabella(modello + "_descrizioni", ricarica);
	}

	/**
	 * Synchronized so the lookup and the put are one step; without ricarica a name is read at most
	 * once.
	 */
	private synchronized UtilizzaRisorsa tabella(String nome, boolean ricarica) throws FileNotFoundException {
		UtilizzaRisorsa tabella = tabelle.get(nome);
		if (tabella == null || ricarica) {
			// Checked before UtilizzaRisorsa so a missing table reaches callers as the declared
			// FileNotFoundException rather than an IllegalStateException.
			if (BaseTelem.class.getResource("/risorse/" + nome + ".properties") == null) {
				throw new FileNotFoundException("risorse/" + nome + ".properties");
			}
			tabella = new UtilizzaRisorsa(nome);
			tabelle.put(nome, tabella);
		}
		return tabella;
	}
}
