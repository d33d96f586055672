package it.zallavo.entrate.sco.calcolo2018;

import it.zallavo.entrate.sco.common.v2.Util;
import it.zallavo.entrate.sfe.documento.v2.ContenutoDocumento;

/**
 * Building income of quadro B, income year 2017. The cadastral rent is revalued by 5% and taken
 * for the days and the percentage held. Use (utilizzo): 1 main home and 5 its appurtenance;
 * 3, 4, 8, 11, 12 and 14 let; every other use is not let, so IMU replaces IRPEF unless the IMU
 * column says 1 (not due), and then use 2 (vacant) adds one third. A let building yields the
 * larger of the rent (95%, for use 8 a further 30% less) and the revalued cadastral rent; under the
 * flat tax (cedolare) the full rent is compared, at 10% for uses 8 and 12, 21% otherwise. Special
 * case 1 marks a rent not received. A main home with IMU column 2 pays IMU. A continuation row
 * (colContinuaz) is computed as any other row.
 */
public class DatiFabbricati {

	protected ContenutoDocumento documento;
	protected String quadro;
	private String colRendita, colUtilizzo, colGiorni, colPerc, colCanone, colCasiPartic, colEsenzIMU, colCedolare;
	private int primaRiga, ultimaRiga;
	private double ordinaria, cedolareOrdinaria, cedolareAgevolata, abitazioneNoIMU, abitazioneIMU, nonLocati;

	public DatiFabbricati(ContenutoDocumento documento, String quadro, String colRendita, String colUtilizzo,
			String colGiorni, String colPerc, String colCanone, String colCasiPartic, String colContinuaz,
			String colEsenzIMU, String colCedolare, int primaRiga, int ultimaRiga) {
		this.documento = documento;
		this.quadro = quadro;
		this.colRendita = colRendita;
		this.colUtilizzo = colUtilizzo;
		this.colGiorni = colGiorni;
		this.colPerc = colPerc;
		this.colCanone = colCanone;
		this.colCasiPartic = colCasiPartic;
		this.colEsenzIMU = colEsenzIMU;
		this.colCedolare = colCedolare;
		this.primaRiga = primaRiga;
		this.ultimaRiga = ultimaRiga;
	}

	/**
	 * Any use not listed here falls to the main-home, IMU or not-let branches of
	 * liquidaSezioneFabbricati.
	 */
	public static boolean isLocato(int utilizzo) {
		return utilizzo == 3 || utilizzo == 4 || utilizzo == 8 || utilizzo == 11 || utilizzo == 12 || utilizzo == 14;
	}

	public void liquidaSezioneFabbricati() {
		// The totals are reset so that a second call does not add onto the first.
		ordinaria = cedolareOrdinaria = cedolareAgevolata = abitazioneNoIMU = abitazioneIMU = nonLocati = 0;
		for (int indmod = 1; indmod <= documento.getMaxModulo(quadro); indmod++) {
			String modulo = Util.formNum(8, indmod);
			for (int indriga = primaRiga; indriga <= ultimaRiga; indriga++) {
				String riga = Util.formNum(3, indriga);
				// Rows absent from a module are skipped, so gaps between primaRiga and ultimaRiga
				// are allowed.
				if (!documento.esisteQuadroRigaModello(quadro, riga, modulo))
					continue;
				String campo = quadro + riga + "%s" + modulo;
				double percentuale = documento.D(String.format(campo, colPerc)) / 100;
				// Days are capped at 365. A rent of 1000 for 365 days at 50% gives 1000 x 1.05 x
				// 0.5 = 525.
				double rendita = documento.D(String.format(campo, colRendita)) * 1.05
						* Math.min(365, documento.D(String.format(campo, colGiorni))) / 365 * percentuale;
				// Special case 1 zeroes the rent, so the revalued cadastral rent always prevails
				// for that row.
				double canone = documento.I(String.format(campo, colCasiPartic)) == 1 ? 0
						: documento.D(String.format(campo, colCanone)) * percentuale;
				int utilizzo = documento.I(String.format(campo, colUtilizzo));
				int imu = documento.I(String.format(campo, colEsenzIMU));
				if (utilizzo == 1 || utilizzo == 5) {
					if (imu == 2)
						abitazioneIMU += rendita;
					else
						abitazioneNoIMU += rendita;
				} else if (isLocato(utilizzo)) {
					// Under the flat tax the full rent is compared, without the 5% reduction.
					if (documento.I(String.format(campo, colCedolare)) == 1) {
						if (utilizzo == 8 || utilizzo == 12)
							cedolareAgevolata += Math.max(rendita, canone);
						else
							cedolareOrdinaria += Math.max(rendita, canone);
					} else {
						// A rent of 10000 with use 8 gives 10000 x 0.95 x 0.70 = 6650.
						canone = canone * 0.95 * (utilizzo == 8 ? 0.70 : 1);
						ordinaria += Math.max(rendita, canone);
					}
				} else if (imu == 1) {
					// With use 2 and IMU not due, a cadastral share of 300 becomes 400.
					ordinaria += utilizzo == 2 ? rendita * 4 / 3 : rendita;
				} else {
					nonLocati += rendita;
				}
			}
		}
	}

	public double getTotaleRedditoTassazioneOrdinaria() {
		return ordinaria;
	}

	public double getTotaleRedditoCedolareOrdinaria() {
		return cedolareOrdinaria;
	}

	public double getTotaleRedditoCedolareAgevolata() {
		return cedolareAgevolata;
	}

	public double getTotaleRedditoAbitazionePrincipaleNO_IMU() {
		return abitazioneNoIMU;
	}

	public double getTotaleRedditoAbitazionePrincipaleIMU() {
		return abitazioneIMU;
	}

	public double getTotaleRedditoImmobiliNonLocati() {
		return nonLocati;
	}
}
