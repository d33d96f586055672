package it.zallavo.entrate.sco.liquidatori2018;

import it.zallavo.entrate.sco.common.v2.Trace;
import it.zallavo.entrate.sco.common.v2.Util;
import it.zallavo.entrate.sco.liquidatori.v2.Sezione;
import it.zallavo.entrate.sfe.documento.v2.ContenutoDocumento;

/**
 * Tenant deductions of the rows rigaInquilini (column 1 type, 2 days, 3 percentage) and
 * rigaLavoratori (workers moving for work: column 1 days, 2 percentage) of every module. The
 * amount depends on the type and on the reference income, and is scaled by days over 365 and by
 * the percentage.
 */
public class CanoniDiLocazione extends Sezione {

	private static final double PRIMA_SOGLIA = 15493.71;
	private static final double SECONDA_SOGLIA = 30987.41;
	/**
	 * detrazioni per tipologia (1 abitazione principale, 2 canone convenzionale, 3 giovani) e per
	 * lavoratori dipendenti trasferiti: fino alla prima e fino alla seconda soglia
	 */
	private static final double[][] DETRAZIONI = { {300, 150}, {495.80, 247.90}, {991.60, 0} };
	private static final double[] DETRAZIONI_LAVORATORI = {991.60, 495.80};

	public CanoniDiLocazione(Trace d, ContenutoDocumento doc, String quadro, int rigaInquilini,
			int rigaLavoratori) {
		super(d, doc, quadro, doc.getMaxModulo(quadro), rigaInquilini, rigaLavoratori);
	}

	/**
	 * Nothing to settle: the deductions are asked for through calcolaDetrazioni.
	 */
	@Override
	protected void liquidaComponente() {
	}

	/**
	 * Total deduction of all modules for the reference income read from the given field.
	 */
	public double calcolaDetrazioni(String campoRedditoRiferimento) {
		double reddito = D(campoRedditoRiferimento);
		// Above the second threshold there is nothing; 30987.41 itself still gets the second band.
		if (reddito > SECONDA_SOGLIA)
			return 0;
		// 15493.71 itself is still in the first band.
		int fascia = reddito > PRIMA_SOGLIA ? 1 : 0;
		double totale = 0;
		String rigoInquilini = quadro + Util.formNum(3, primaRiga);
		// ultimaRiga is the workers' row, not the end of a range; the two Sezione bounds carry the
		// two row numbers.
		String rigoLavoratori = quadro + Util.formNum(3, ultimaRiga);
		for (int indmod = 1; indmod <= maxModulo; indmod++) {
			String mioModello = Util.formNum(8, indmod);
			int tipologia = I(rigoInquilini + "001" + mioModello);
			// Type 2, income 20000, 182 days, 50%: 247.90 * 182 / 365 * 50 / 100 is about 61.81. A
			// blank or unknown type adds nothing.
			if (tipologia >= 1 && tipologia <= DETRAZIONI.length)
				totale += DETRAZIONI[tipologia - 1][fascia] * D(rigoInquilini + "002" + mioModello) / 365
						* D(rigoInquilini + "003" + mioModello) / 100;
			// Added for every module whatever the tenant type: band 0, 365 days, 100% gives
			// 991.60.
			totale += DETRAZIONI_LAVORATORI[fascia] * D(rigoLavoratori + "001" + mioModello) / 365
					* D(rigoLavoratori + "002" + mioModello) / 100;
		}
		return totale;
	}

}
