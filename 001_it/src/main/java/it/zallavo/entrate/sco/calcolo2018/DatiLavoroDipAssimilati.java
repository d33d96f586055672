package it.zallavo.entrate.sco.calcolo2018;

import it.zallavo.entrate.sco.calcolo2018.costanti.RedditiLavoro;
import it.zallavo.entrate.sco.common.v2.Util;
import it.zallavo.entrate.sfe.documento.v2.ContenutoDocumento;

/**
 * Totals of quadro C over all its modules: rows 1-3 (column 1 income type, column 2 contract,
 * column 3 income) and rows 6-8 (column 1 spouse allowance box, column 2 income).
 */
public class DatiLavoroDipAssimilati implements RedditiLavoro {

	private ContenutoDocumento documento;

	public DatiLavoroDipAssimilati(ContenutoDocumento documento) {
		this.documento = documento;
	}

	/**
	 * Sum of column 3 of rows 1-3 whose type is in the list; an empty list takes every type.
	 */
	private long sommaSezI(String quadroC, int... tipi) {
		long totale = 0;
		for (int indmod = 1; indmod <= documento.getMaxModulo(quadroC); indmod++) {
			String modulo = Util.formNum(8, indmod);
			for (int indriga = 1; indriga <= 3; indriga++) {
				String riga = quadroC + Util.formNum(3, indriga);
				int tipo = documento.I(riga + "001" + modulo);
				// With no types given every row is chosen. Otherwise a row is chosen when its type
				// matches any listed one.
				boolean scelto = tipi.length == 0;
				for (int t : tipi)
					scelto |= (tipo == t);
				if (scelto)
					totale += documento.L(riga + "003" + modulo);
			}
		}
		return totale;
	}

	/** Rows 1-3, column 3, every type. */
	public long calcTotaleRedditiSezI(String quadroC) {
		return sommaSezI(quadroC);
	}

	/** Column 2 of rows primaRiga to ultimaRiga (6 to 8), every module. */
	public long calcTotaleRedditiSezII(String quadroC, int primaRiga, int ultimaRiga) {
		long totale = 0;
		for (int indmod = 1; indmod <= documento.getMaxModulo(quadroC); indmod++) {
			for (int indriga = primaRiga; indriga <= ultimaRiga; indriga++)
				totale += documento.L(quadroC + Util.formNum(3, indriga) + "002" + Util.formNum(8, indmod));
		}
		return totale;
	}

	public long calcTotaleRedditiPensioni(String quadroC) {
		return sommaSezI(quadroC, TIPO_PENSIONE, TIPO_PENSIONE_CAMPIONE, TIPO_PENSIONE_7, TIPO_PENSIONE_8);
	}

	public long calcTotaleRedditiLsu(String quadroC) {
		return sommaSezI(quadroC, TIPO_LSU);
	}

	/**
	 * LSU pay counts in the income only when there is some and the sum of incomes (LSU included)
	 * is above 9296.22.
	 */
	public boolean lsuConcorre(long sommaRedditi, long redditiLsu) {
		// The comparison is strict, so a sum of exactly 9296.22 does not count.
		return redditiLsu > 0 && sommaRedditi > SOGLIA_LSU;
	}

	public boolean lsuConcorre(long sommaRedditi, String quadroC) {
		return lsuConcorre(sommaRedditi, calcTotaleRedditiLsu(quadroC));
	}

	/** Exempt share of cross-border pay: up to 7500. */
	private long calcEsenzioneFrontalieri(String quadroC) {
		// The cap applies once to the sum of all cross-border rows, not to each row.
		return Math.min(sommaSezI(quadroC, TIPO_FRONTALIERI), FRANCHIGIA_FRONTALIERI);
	}

	/** Campione d'Italia: employment first takes the 6700 reduction. */
	public long calcQuotaEsenzioneLavoroCampione(String quadroC) {
		return Math.min(sommaSezI(quadroC, TIPO_LAVORO_CAMPIONE), RIDUZIONE_CAMPIONE);
	}

	/** Campione d'Italia: pension takes what employment left of the 6700 reduction. */
	public long calcTotaleEsenzionePensione(String quadroC) {
		// With 5000 of Campione employment only 1700 of the reduction is left for pension. From
		// 6700 of employment upward the pension share is 0.
		return Math.min(sommaSezI(quadroC, TIPO_PENSIONE_CAMPIONE),
				RIDUZIONE_CAMPIONE - calcQuotaEsenzioneLavoroCampione(quadroC));
	}

	/** All exempt shares of quadro C (cross-border and Campione). */
	public long calcTotaleRedditoEsente(String quadroC) {
		return calcEsenzioneFrontalieri(quadroC) + calcQuotaEsenzioneLavoroCampione(quadroC)
				+ calcTotaleEsenzionePensione(quadroC);
	}

	/**
	 * Employment income giving right to the art.13 c.1 deduction: rows 1-3 of non-pension type
	 * less their exempt shares (LSU only when it counts), plus rows 6-8 marked as spouse
	 * allowance in column 1.
	 */
	public long calcTotaleRedditiDetrazioniLavoro(String quadroC, long sommaRedditi) {
		// Pensions and LSU are excluded here. LSU is added back below only when lsuConcorre holds.
		long totale = sommaSezI(quadroC, TIPO_LAVORO_DIPENDENTE, TIPO_FRONTALIERI, TIPO_LAVORO_CAMPIONE)
				- calcEsenzioneFrontalieri(quadroC) - calcQuotaEsenzioneLavoroCampione(quadroC);
		if (lsuConcorre(sommaRedditi, quadroC))
			totale += calcTotaleRedditiLsu(quadroC);
		for (int indmod = 1; indmod <= documento.getMaxModulo(quadroC); indmod++) {
			String modulo = Util.formNum(8, indmod);
			for (int indriga = 6; indriga <= 8; indriga++) {
				String riga = quadroC + Util.formNum(3, indriga);
				// Any non-zero value in column 1 marks a row as a spouse allowance.
				if (documento.I(riga + "001" + modulo) != 0)
					totale += documento.L(riga + "002" + modulo);
			}
		}
		return totale;
	}

	/** Pension income giving right to the art.13 c.3 deduction, net of the Campione share. */
	public long calcTotaleRedditiDetrazioniPensione(String quadroC) {
		return calcTotaleRedditiPensioni(quadroC) - calcTotaleEsenzionePensione(quadroC);
	}

	/** Row 4 (productivity bonus): substitute tax withheld, column 6. */
	public long calcTotaleRitenuteImpostaSostitutiva(String quadroC) {
		// Row 4 is fixed. Each call builds a new DatiLavoroStraordinario and reads every module
		// again.
		return new DatiLavoroStraordinario(documento, quadroC, 4, documento.getMaxModulo(quadroC)).getImpostaTrattenuta();
	}

	/** Row 4 (productivity bonus): amounts taxed by the employer at the substitute rate, column 4. */
	public long calcTotaleImportiImpostaSostitutiva(String quadroC) {
		return new DatiLavoroStraordinario(documento, quadroC, 4, documento.getMaxModulo(quadroC)).getImportoSostitutiva();
	}
}
