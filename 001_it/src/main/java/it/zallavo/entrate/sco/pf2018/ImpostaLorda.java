package it.zallavo.entrate.sco.pf2018;

import it.zallavo.entrate.sco.calcolo2018.DatiImpostaLorda;
import it.zallavo.entrate.sco.common.v2.Trace;
import it.zallavo.entrate.sco.common.v2.Util;
import it.zallavo.entrate.sco.liquidatori.v2.Riga;
import it.zallavo.entrate.sfe.documento.v2.ContenutoDocumento;

/**
 * Gross tax (row 16 of the statement) on the taxable income by the IRPEF brackets. Sports pay
 * taxed at source only sets the rate: the tax on taxable income plus sports pay is taken in the
 * share of the taxable income. No tax is due when the income is only pension up to 7500 for the
 * whole year, land up to 185.92 and the main home (art.11 c.2 TUIR).
 */
public class ImpostaLorda extends Riga {

	private int numColonna;
	private double redditoTerreni, redditoFabbricati, redditiCedolare, redditoComplessivo, deduzioneAbitazione,
			redditoImponibile, redditoSportivi;
	private long redditiPensione;
	private int ggPensione;

	public ImpostaLorda(Trace d, ContenutoDocumento doc, String quadro, int riga, int numColonna, double redditoTerreni,
			double redditoFabbricati, double redditiCedolare, double redditoComplessivo, double deduzioneAbitazione,
			double redditoImponibile, double redditoSportivi, long redditiPensione, int ggPensione) {
		super(d, doc, quadro, riga);
		this.numColonna = numColonna;
		this.redditoTerreni = redditoTerreni;
		this.redditoFabbricati = redditoFabbricati;
		this.redditiCedolare = redditiCedolare;
		this.redditoComplessivo = redditoComplessivo;
		this.deduzioneAbitazione = deduzioneAbitazione;
		this.redditoImponibile = redditoImponibile;
		this.redditoSportivi = redditoSportivi;
		this.redditiPensione = redditiPensione;
		this.ggPensione = ggPensione;
	}

	private boolean isSoloPensioneMinima() {
		// Every condition must hold. No pension never qualifies, buildings must net to exactly
		// zero after the main-home deduction, and no cedolare income may be present.
		return redditiPensione > 0 && redditiPensione <= 7500 && ggPensione >= 365 && redditoTerreni <= 185.92
				&& redditoFabbricati - deduzioneAbitazione == 0 && redditiCedolare == 0
				&& redditoComplessivo <= redditiPensione + redditoTerreni + deduzioneAbitazione;
	}

	@Override
	protected void liquidaComponente() {
		double imposta = 0;
		// The base is then above zero, so the division below never divides by zero.
		if (!isSoloPensioneMinima() && redditoImponibile > 0) {
			// Sports pay only raises the rate; negative values are ignored. Example: taxable 20000
			// and sports 10000 give a base of 30000, and two thirds of the tax on 30000 is kept.
			double base = redditoImponibile + Math.max(0, redditoSportivi);
			imposta = DatiImpostaLorda.calcolaImposta(base, DatiImpostaLorda.ALIQUOTE_IRPEF) * redditoImponibile / base;
		}
		long calcolato = Math.round(imposta);
		String codice = quadro + riga + Util.formNum(3, numColonna) + modulo;
		inserisciCampo(codice, calcolato);
		// A declared value within 1 of the computed one is accepted, to allow for rounding.
		if (Math.abs(L(codice) - calcolato) > 1)
			DIA(d.getInf().CONFERMA, "1018", codice, S(codice), calcolato);
	}
}
