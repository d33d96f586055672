package it.zallavo.entrate.sogei.sfe.xml.esito.v2.controllo;

/**
 * Esito del controllo di una fornitura: i documenti contati per codice di ritorno e il numero
 * dei diagnostici di fornitura (schema, numero massimo di documenti).
 */
public class EsitoControllo {

	/**
	 * 0 holds the total, 1 rc 0, 2 rc 16 or more, 3 rc 14, 4 rc 8, 5 rc 4 and 6 rc 12.
	 */
	protected int[] esito = new int[7];

	/**
	 * Any value is accepted; only zero makes isFornituraCorretta true, so a negative count also
	 * marks the supply as not correct.
	 */
	private int numeroDiagnosticiFornitura = 0;

	/**
	 * The total is always raised; any other rc below 16, such as 2, raises only the total.
	 */
	public void aggiornaEsito(int rc) {
		esito[0]++;
		// Negative codes also raise only the total, so slots 1 to 6 can sum to less than esito[0].
		if (rc == 0)
			esito[1]++;
		else if (rc == 4)
			esito[5]++;
		else if (rc == 8)
			esito[4]++;
		else if (rc == 12)
			esito[6]++;
		else if (rc == 14)
			esito[3]++;
		else if (rc >= 16)
			esito[2]++;
	}

	/**
	 * This is the live array, so a caller's writes change later counts and the summary.
	 */
	public int[] getEsito() {
		return esito;
	}

	/**
	 * The supply is correct when it has no supply level diagnostics.
	 */
	public boolean isFornituraCorretta() {
		return numeroDiagnosticiFornitura == 0;
	}

	public int getNumeroDiagnosticiFornitura() {
		return numeroDiagnosticiFornitura;
	}

	public void setNumeroDiagnosticiFornitura(int numeroDiagnosticiFornitura) {
		this.numeroDiagnosticiFornitura = numeroDiagnosticiFornitura;
	}

	public String restituisciRiepilogo() {
		// Lines follow severity, not slot order: slot 2 (rc 16 or more) comes first and slot 1 (rc
		// 0) last.
		return "Sono stati elaborati " + esito[0] + " documenti di cui:\n" +
			"  scartati per errori bloccanti: " + esito[2] + "\n" +
			"  scartati per non rispondenza : " + esito[3] + "\n" +
			"  esclusi dall'assistenza      : " + esito[6] + "\n" +
			"  con errori confermati        : " + esito[4] + "\n" +
			"  con segnalazioni di anomalia : " + esito[5] + "\n" +
			"  senza segnalazioni           : " + esito[1] + "\n";
	}
}
