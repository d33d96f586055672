package it.zallavo.entrate.sco.pf2018;

import it.zallavo.entrate.sco.calcolo2018.DatiDetrazioniLavoro;
import it.zallavo.entrate.sco.calcolo2018.DatiLavoroDipAssimilati;
import it.zallavo.entrate.sco.common.v2.Trace;
import it.zallavo.entrate.sco.common.v2.Util;
import it.zallavo.entrate.sco.liquidatori.v2.Riga;
import it.zallavo.entrate.sfe.documento.v2.ContenutoDocumento;

/**
 * Work deductions of the statement, rows riga (employment), riga+1 (pension) and riga+2 (other
 * income), by the rules of DatiDetrazioniLavoro on the reference income. Employment and pension are
 * scaled by the days of quadro C row rigoPeriodo (columns 1 and 2); the spouse allowance of rows
 * primoRigoAltri-ultimoRigoAltri (column 1 set) alone gives the employment deduction for the whole
 * year. The other-income deduction does not add to the other two. From 2017 the pension deduction
 * is the same at every age, so dataNascita does not change it.
 */
public class DetrazioniLavoro extends Riga {

	private long redditoDiRiferimento, sommaRedditi;
	private String quadroC;
	private int rigoPeriodo, primoRigoAltri, ultimoRigoAltri, numColonna;
	private boolean detrazioneAltriRedditi;

	public DetrazioniLavoro(Trace d, ContenutoDocumento doc, String quadro, int riga, long redditoDiRiferimento,
			String quadroC, int rigoPeriodo, int primoRigoAltri, int ultimoRigoAltri, String dataNascita,
			long sommaRedditi, boolean detrazioneAltriRedditi, int numColonna) {
		super(d, doc, quadro, riga);
		this.redditoDiRiferimento = redditoDiRiferimento;
		this.quadroC = quadroC;
		this.rigoPeriodo = rigoPeriodo;
		this.primoRigoAltri = primoRigoAltri;
		this.ultimoRigoAltri = ultimoRigoAltri;
		this.sommaRedditi = sommaRedditi;
		this.detrazioneAltriRedditi = detrazioneAltriRedditi;
		this.numColonna = numColonna;
	}

	private boolean isSoloAssegnoConiuge() {
		// Any employment days mean the deduction does not come from the spouse allowance alone.
		if (DatiDetrazioniLavoro.giorni(doc, quadroC, rigoPeriodo, "001") > 0)
			return false;
		// Column 1 nonzero in any module and any row of the range suffices.
		for (int indmod = 1; indmod <= doc.getMaxModulo(quadroC); indmod++)
			for (int indriga = primoRigoAltri; indriga <= ultimoRigoAltri; indriga++)
				if (I(quadroC + Util.formNum(3, indriga) + "001" + Util.formNum(8, indmod)) != 0)
					return true;
		return false;
	}

	@Override
	protected void liquidaComponente() {
		long[] lavoro = new DatiDetrazioniLavoro(doc, redditoDiRiferimento, quadroC, rigoPeriodo, sommaRedditi)
				.calcolaDetrazioneLavoroDipendente();
		// When the larger value is lavoro[1], ties included, and only the spouse allowance exists,
		// the full-year deduction replaces it.
		long detrazioneLavoro = Math.max(lavoro[0], lavoro[1]);
		if (detrazioneLavoro == lavoro[1] && isSoloAssegnoConiuge())
			detrazioneLavoro = Math.round(DatiDetrazioniLavoro.detrazioneLavoro(redditoDiRiferimento));
		long detrazionePensione = 0;
		if (new DatiLavoroDipAssimilati(doc).calcTotaleRedditiDetrazioniPensione(quadroC) > 0) {
			// Scaled by pension days over 365: 1000 for 146 days gives 400.
			detrazionePensione = Math.round(DatiDetrazioniLavoro.detrazionePensione(redditoDiRiferimento)
					* DatiDetrazioniLavoro.giorni(doc, quadroC, rigoPeriodo, "002") / 365);
			// Up to 8000 of income the deduction is at least MINIMO_PENSIONE, whatever the days.
			if (redditoDiRiferimento <= 8000)
				detrazionePensione = Math.max(detrazionePensione, DatiDetrazioniLavoro.MINIMO_PENSIONE);
		}
		long detrazioneAltri = 0;
		// The other-income deduction is given only when both other deductions are 0.
		if (detrazioneAltriRedditi && detrazioneLavoro == 0 && detrazionePensione == 0)
			detrazioneAltri = Math.round(DatiDetrazioniLavoro.detrazioneAltriRedditi(redditoDiRiferimento));
		long[] calcolati = { detrazioneLavoro, detrazionePensione, detrazioneAltri };
		for (int i = 0; i < calcolati.length; i++) {
			// The three results go to rows nRiga, nRiga+1 and nRiga+2 in the same column.
			String codice = quadro + Util.formNum(3, nRiga + i) + Util.formNum(3, numColonna) + modulo;
			inserisciCampo(codice, calcolati[i]);
			if (Math.abs(L(codice) - calcolati[i]) > 1)
				DIA(d.getInf().CONFERMA, "1018", codice, S(codice), calcolati[i]);
		}
	}
}
