package it.zallavo.entrate.sco.calcolo2018;

/**
 * IRPEF brackets of income year 2017 (art.11 TUIR): 23% up to 15000, 27% to 28000, 38% to 55000,
 * 41% to 75000, 43% above. The same bounds serve the bracket rates of the surcharges.
 */
public class DatiImpostaLorda {

	/**
	 * Four bounds serve five rates. The rate after the last bound has no upper limit.
	 */
	public static final double[] SCAGLIONI = { 15000, 28000, 55000, 75000 };
	public static final double[] ALIQUOTE_IRPEF = { 23, 27, 38, 41, 43 };

	/** Gross IRPEF on the taxable income, not rounded. */
	public double liquidaImpostaDaScaglioni(long imponibile) {
		return calcolaImposta(imponibile, ALIQUOTE_IRPEF);
	}

	/**
	 * Progressive tax over the bounds of SCAGLIONI with one rate (percent) per bracket, e.g.
	 * 20000 at the IRPEF rates gives 3450 + 1350 = 4800.
	 */
	public static double calcolaImposta(double imponibile, double[] aliquote) {
		double imposta = 0, limiteInferiore = 0;
		// The loop stops once the income is at or below the bracket's lower bound, so zero or
		// negative income gives 0.
		for (int i = 0; i < aliquote.length && imponibile > limiteInferiore; i++) {
			// Double.MAX_VALUE leaves the top bracket open.
			double limiteSuperiore = i < SCAGLIONI.length ? SCAGLIONI[i] : Double.MAX_VALUE;
			imposta += (Math.min(imponibile, limiteSuperiore) - limiteInferiore) * aliquote[i] / 100;
			limiteInferiore = limiteSuperiore;
		}
		return imposta;
	}
}
