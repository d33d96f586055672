package it.zallavo.entrate.sco.calcolo2018;

import it.zallavo.entrate.sco.common.v2.Util;
import it.zallavo.entrate.sfe.documento.v2.ContenutoDocumento;

/**
 * Land income of quadro A, income year 2017. Columns: 1 dominical income, 2 title (1 not let,
 * 2 let, 3 let at a controlled rent, 4 tenant), 3 agrarian income, 4 days, 5 percentage, 6 controlled
 * rent, 7 special cases (1 not cultivated, 2 loss from natural events), 8 continuation, then the
 * columns given for "IMU not due" and for farmers (CD/IAP).
 * Dominical income is revalued by 80% and agrarian by 70%, both then by a further 30%. Land of
 * CD/IAP farmers is not taxed in 2017; the dominical income of land not let is replaced by IMU
 * unless IMU is not due.
 */
public class DatiTerreni {

	/**
	 * These equal 2.34 for dominical and 2.21 for agrarian income.
	 */
	public static final double RIVALUTAZIONE_DOMINICALE = 1.80 * 1.30, RIVALUTAZIONE_AGRARIO = 1.70 * 1.30;

	protected ContenutoDocumento documento;
	protected String quadro;
	private String colIAP, colEsenzioneIMU;
	private int primaRiga, ultimaRiga;
	private double dominicaleImponibile, agrarioImponibile, dominicaleNonImponibile, agrarioNonImponibile;

	public DatiTerreni(ContenutoDocumento documento, String quadro, String colIAP, String colEsenzioneIMU,
			int primaRiga, int ultimaRiga) {
		this.documento = documento;
		this.quadro = quadro;
		this.colIAP = colIAP;
		this.colEsenzioneIMU = colEsenzioneIMU;
		this.primaRiga = primaRiga;
		this.ultimaRiga = ultimaRiga;
	}

	public void liquidaSezioneTerreni() {
		dominicaleImponibile = agrarioImponibile = dominicaleNonImponibile = agrarioNonImponibile = 0;
		for (int indmod = 1; indmod <= documento.getMaxModulo(quadro); indmod++) {
			String modulo = Util.formNum(8, indmod);
			for (int indriga = primaRiga; indriga <= ultimaRiga; indriga++) {
				String riga = Util.formNum(3, indriga);
				if (!documento.esisteQuadroRigaModello(quadro, riga, modulo))
					continue;
				String campo = quadro + riga + "%s" + modulo;
				double percentuale = documento.D(String.format(campo, "005")) / 100;
				// Days are capped at 365. A dominical income of 100 held all year at 100% gives
				// 234.
				double quota = Math.min(365, documento.D(String.format(campo, "004"))) / 365 * percentuale;
				double dominicale = documento.D(String.format(campo, "001")) * RIVALUTAZIONE_DOMINICALE * quota;
				double agrario = documento.D(String.format(campo, "003")) * RIVALUTAZIONE_AGRARIO * quota;
				int titolo = documento.I(String.format(campo, "002"));
				int casi = documento.I(String.format(campo, "007"));
				double canone = documento.D(String.format(campo, "006")) * percentuale;
				// The controlled rent replaces the dominical share only when it is positive and
				// below 80% of that revalued share.
				if (titolo == 3 && canone > 0 && canone < dominicale * 0.80)
					dominicale = canone;
				if (casi == 1) {
					// Uncultivated land keeps 30% of the dominical income and has no agrarian
					// income.
					dominicale = dominicale * 0.30;
					agrario = 0;
				} else if (casi == 2) {
					dominicale = agrario = 0;
				}
				// Farmer rows go wholly to the non-taxable totals and skip the IMU test.
				if (documento.I(String.format(campo, colIAP)) == 1) {
					dominicaleNonImponibile += dominicale;
					agrarioNonImponibile += agrario;
					continue;
				}
				// Land not let with IMU due is non-taxable. Every other title is taxable.
				if (titolo == 1 && documento.I(String.format(campo, colEsenzioneIMU)) != 1)
					dominicaleNonImponibile += dominicale;
				else
					dominicaleImponibile += dominicale;
				// Outside farmer rows, agrarian income is always taxable whatever the title.
				agrarioImponibile += agrario;
			}
		}
	}

	/** One unit per land row without continuation, for the rounding of each row. */
	public int calcolaTolleranzaTerreni() {
		int righe = 0;
		for (int indmod = 1; indmod <= documento.getMaxModulo(quadro); indmod++) {
			String modulo = Util.formNum(8, indmod);
			for (int indriga = primaRiga; indriga <= ultimaRiga; indriga++)
				if (documento.esisteQuadroRigaModello(quadro, Util.formNum(3, indriga), modulo)
						&& !documento.esisteCampo(quadro + Util.formNum(3, indriga) + "008" + modulo))
					righe++;
		}
		return righe;
	}

	public double getTotaleRedditoDominicaleImponibile() {
		return dominicaleImponibile;
	}

	public double getTotaleRedditoAgrarioImponibile() {
		return agrarioImponibile;
	}

	public double getTotaleRedditoDominicaleNonImponibile() {
		return dominicaleNonImponibile;
	}

	public double getTotaleRedditoAgrarioNonImponibile() {
		return agrarioNonImponibile;
	}
}
