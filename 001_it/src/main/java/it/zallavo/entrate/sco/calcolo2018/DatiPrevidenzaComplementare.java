package it.zallavo.entrate.sco.calcolo2018;

import it.zallavo.entrate.sco.common.v2.Util;
import it.zallavo.entrate.sfe.documento.v2.ContenutoDocumento;

/**
 * Pension-fund contributions of quadro E rows 27-31 (column 2: not deducted by the employer):
 * 27 ordinary, 28 first-job workers, 29 funds in deficit, 30 public employees, 31 for dependants.
 * The ordinary limit is 5164.57 for rows 27, 30 and 31 together; row 28 may reach 7746.86 in all,
 * row 29 has no limit.
 */
public class DatiPrevidenzaComplementare {

	/**
	 * These are 5164.57 and 7746.86 rounded to whole euros.
	 */
	public static final long LIMITE = 5165, LIMITE_PRIMA_OCCUPAZIONE = 7747;

	private ContenutoDocumento documento;
	private String quadroE;
	private int primaRiga;
	private long redditoComplessivo;

	public DatiPrevidenzaComplementare(ContenutoDocumento documento, String quadroE, int primaRiga, long redditoComplessivo) {
		this.documento = documento;
		this.quadroE = quadroE;
		this.primaRiga = primaRiga;
		this.redditoComplessivo = redditoComplessivo;
	}

	private long nonDedotti(int scostamento) {
		// Column 2 of module 1 only. Offsets 0 to 4 are rows 27 to 31 when primaRiga is 27.
		return documento.L(quadroE + Util.formNum(3, primaRiga + scostamento) + "002" + "00000001");
	}

	/**
	 * Deduction recomputed on a new reference income: the row 31 amount not yet reduced
	 * (campoNonAbbattuto) is capped at 12% of the reference income, rows 28 and 30 need employment
	 * income, and a subject dependent on another (soggettoAcarico 1) deducts at most his own total
	 * income.
	 */
	public long rideterminaDeduzioni(long redditoRiferimento, int soggettoAcarico, long redditiLavoroDip, String campoNonAbbattuto) {
		// For a reference income of 30000 the row 31 amount is capped at 3600.
		long familiari = Math.min(documento.L(campoNonAbbattuto), Math.round(redditoRiferimento * 0.12));
		// Offset 3 is row 30, which counts only with employment income.
		long ordinari = nonDedotti(0) + familiari + (redditiLavoroDip > 0 ? nonDedotti(3) : 0);
		// The cap applies after rows 27, 30 and 31 are added together.
		ordinari = Math.min(ordinari, LIMITE);
		// Row 28 uses the room left up to 7747. When ordinari is 5165 that room is 2582.
		long primaOccupazione = redditiLavoroDip > 0 ? Math.min(nonDedotti(1), LIMITE_PRIMA_OCCUPAZIONE - ordinari) : 0;
		// Row 29 is added with no limit.
		long deduzione = ordinari + Math.max(0, primaOccupazione) + nonDedotti(2);
		if (soggettoAcarico == 1)
			deduzione = Math.min(deduzione, Math.max(0, redditoComplessivo));
		return deduzione;
	}
}
