package it.zallavo.entrate.sco.calcolo2018.costanti;

/**
 * Codes and amounts of quadro C (employment and pension income, income year 2017) shared by the
 * computations of calcolo2018. The names are kept apart from the row constants of the
 * implementing checks (Costanti730), so no simple name becomes ambiguous.
 */
public interface RedditiLavoro {

	/** Column 1 of rows C1-C3, income type. 1, 6, 7 and 8 are pensions. */
	public static final int TIPO_PENSIONE = 1;
	/**
	 * isTempoDeterminato accepts types 2 to 5, this one through TIPO_LAVORO_CAMPIONE.
	 */
	public static final int TIPO_LAVORO_DIPENDENTE = 2;
	/** Socially useful work (LSU). */
	public static final int TIPO_LSU = 3;
	/** Cross-border workers: the first 7500 are exempt. */
	public static final int TIPO_FRONTALIERI = 4;
	/** Employment in Campione d'Italia. */
	public static final int TIPO_LAVORO_CAMPIONE = 5;
	/** Pension in Campione d'Italia. */
	public static final int TIPO_PENSIONE_CAMPIONE = 6;
	/** The other pension types that QuadroC counts as pension. */
	public static final int TIPO_PENSIONE_7 = 7, TIPO_PENSIONE_8 = 8;

	/** Column 2 of rows C1-C3, contract: 2 = fixed-term. */
	public static final int CONTRATTO_DETERMINATO = 2;

	/**
	 * Taken once from the sum of all cross-border rows of quadro C.
	 */
	public static final long FRANCHIGIA_FRONTALIERI = 7500;
	/** Reduction of income earned in Campione d'Italia, shared by employment and pension. */
	public static final long RIDUZIONE_CAMPIONE = 6700;
	/** LSU pay is not taxed when the total income does not exceed this amount. */
	public static final double SOGLIA_LSU = 9296.22;

	/**
	 * This is both the divisor of the day scaling and the cap on days. DatiFabbricati and
	 * DatiTerreni use the literal 365 instead.
	 */
	public static final int GIORNI_ANNO = 365;
}
