package it.zallavo.entrate.sco.calcolo2018;

import it.zallavo.entrate.sco.calcolo2018.costanti.RedditiLavoro;
import it.zallavo.entrate.sco.common.v2.Util;
import it.zallavo.entrate.sfe.documento.v2.ContenutoDocumento;

/**
 * Deductions for employment, pension and other income of art.13 TUIR, income year 2017. The
 * amounts depend on the reference income r; employment and pension amounts are then scaled by the
 * days of quadro C row 5 (column 1 employment, column 2 pension).
 */
public class DatiDetrazioniLavoro implements RedditiLavoro {

	/**
	 * Floors compared with the scaled deduction. They are not scaled by the days and apply only
	 * while imponibile is at most 8000.
	 */
	public static final long MINIMO_LAVORO = 690, MINIMO_LAVORO_DETERMINATO = 1380, MINIMO_PENSIONE = 713;

	private ContenutoDocumento documento;
	private long imponibile;
	private String quadroC;
	private int rigoPeriodo;
	private long sommaRedditi;

	public DatiDetrazioniLavoro(ContenutoDocumento documento, long imponibile, String quadroC, int rigoPeriodo,
			long sommaRedditi) {
		this.documento = documento;
		this.imponibile = imponibile;
		this.quadroC = quadroC;
		this.rigoPeriodo = rigoPeriodo;
		this.sommaRedditi = sommaRedditi;
	}

	/** Art.13 c.1: 1880 up to 8000; 978 + 902 x (28000 - r) / 20000 to 28000; 978 x (55000 - r) / 27000 to 55000. */
	public static double detrazioneLavoro(double r) {
		if (r <= 8000)
			return 1880;
		if (r <= 28000)
			return 978 + 902 * (28000 - r) / 20000;
		if (r <= 55000)
			return 978 * (55000 - r) / 27000;
		return 0;
	}

	/** Art.13 c.3 (same for every age from 2017): 1880 up to 8000; 1297 + 583 x (15000 - r) / 7000 to 15000; 1297 x (55000 - r) / 40000 to 55000. */
	public static double detrazionePensione(double r) {
		if (r <= 8000)
			return 1880;
		if (r <= 15000)
			return 1297 + 583 * (15000 - r) / 7000;
		if (r <= 55000)
			return 1297 * (55000 - r) / 40000;
		return 0;
	}

	/** Art.13 c.5: 1104 up to 4800; 1104 x (55000 - r) / 50200 to 55000. */
	public static double detrazioneAltriRedditi(double r) {
		if (r <= 4800)
			return 1104;
		if (r <= 55000)
			return 1104 * (55000 - r) / 50200;
		return 0;
	}

	/** Days of row 5 in the column, at most 365. */
	public static int giorni(ContenutoDocumento documento, String quadroC, int rigoPeriodo, String colonna) {
		// The key is quadro, three-digit row, column and module 1. The cap keeps a day count above
		// a year from raising the deduction beyond the annual amount.
		return Math.min(GIORNI_ANNO, documento.I(quadroC + Util.formNum(3, rigoPeriodo) + colonna + "00000001"));
	}

	/** True when a row 1-3 of employment type is a fixed-term contract (column 2). */
	private boolean isTempoDeterminato() {
		// One fixed-term row in any module is enough. Types 2 to 5 count, so LSU and cross-border
		// rows qualify too.
		for (int indmod = 1; indmod <= documento.getMaxModulo(quadroC); indmod++) {
			for (int indriga = 1; indriga <= 3; indriga++) {
				String riga = quadroC + Util.formNum(3, indriga);
				String modulo = Util.formNum(8, indmod);
				int tipo = documento.I(riga + "001" + modulo);
				if (documento.I(riga + "002" + modulo) == CONTRATTO_DETERMINATO && tipo >= TIPO_LAVORO_DIPENDENTE
						&& tipo <= TIPO_LAVORO_CAMPIONE)
					return true;
			}
		}
		return false;
	}

	/**
	 * Employment deduction: [0] the amount scaled by the days of work, [1] the minimum that applies
	 * up to 8000 (690, or 1380 for a fixed-term contract). The due deduction is the larger one.
	 * Both are 0 without employment income.
	 */
	public long[] calcolaDetrazioneLavoroDipendente() {
		long[] detrazione = new long[2];
		// Without employment income both amounts stay 0, so not even the minimum applies.
		if (new DatiLavoroDipAssimilati(documento).calcTotaleRedditiDetrazioniLavoro(quadroC, sommaRedditi) <= 0)
			return detrazione;
		// For imponibile 20000 and 182 days: 1338.8 x 182 / 365 = 667.57, rounded to 668.
		detrazione[0] = Math.round(detrazioneLavoro(imponibile) * giorni(documento, quadroC, rigoPeriodo, "001") / GIORNI_ANNO);
		if (imponibile <= 8000)
			detrazione[1] = isTempoDeterminato() ? MINIMO_LAVORO_DETERMINATO : MINIMO_LAVORO;
		return detrazione;
	}
}
