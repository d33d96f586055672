package it.zallavo.entrate.sco.resources.v2;

import it.zallavo.entrate.sco.common.v2.UtilizzaRisorsa;

/**
 * Format rules of the fields of a model, as BaseTelem gives them to ControlloFormale.
 * <p>
 * A quadro field is keyed by quadro, row and column (8 characters, for example
 * <code>CD001003</code>), whatever its module; a record-B field by its diagnostic code
 * (<code>XXB02</code>, <code>XXX72</code>, <code>XXY10</code>). The format is one of
 * {@link #IMPORTO}, {@link #INTERO}, {@link #TESTO}, {@link #DATA}, {@link #CODICE_FISCALE},
 * {@link #CASELLA}; a field not in the table has no format rule.
 */
public class Controlli {

	/** amount: digits, with an optional sign and decimal part ("1500", "-20", "12,50"). */
	public static final String IMPORTO = "importo";
	/** whole number: digits only. */
	public static final String INTERO = "intero";
	/** free text. */
	public static final String TESTO = "testo";
	/** date ddmmyyyy. */
	public static final String DATA = "data";
	/** tax code, 16 characters or 11 digits. */
	public static final String CODICE_FISCALE = "codicefiscale";
	/** box: "0" or "1". */
	public static final String CASELLA = "casella";

	private final UtilizzaRisorsa tabella;

	public Controlli(UtilizzaRisorsa tabella) {
		this.tabella = tabella;
	}

	/** format of the field, "" when the field has no rule. */
	public String getFormato(String chiave) {
		// Callers compare the result with the constants above; any other value, "" included, means
		// no check is made.
		return tabella.getDescrizione(chiave);
	}
}
