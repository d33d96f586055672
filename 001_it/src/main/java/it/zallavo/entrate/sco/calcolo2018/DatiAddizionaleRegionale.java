package it.zallavo.entrate.sco.calcolo2018;

import it.zallavo.entrate.sco.common.v2.ComuniProvincia;
import it.zallavo.entrate.sco.pf2018.Aliquote;
import it.zallavo.entrate.sco.pf2018.TabellaAddizionali;
import it.zallavo.entrate.sfe.documento.v2.ContenutoDocumento;

/**
 * Regional IRPEF surcharge of income year 2017, by the region of the province of residence and
 * the regional row of TabellaAddizionali: a flat rate or five bracket rates over the IRPEF bounds,
 * an exemption up to an income, and the rate for the special cases 1 and 2 of record B. The
 * exemption is tested on the income for reliefs plus the flat-tax rents and the sports pay between
 * 7500 and 28158 taxed at source. The amount is the tax on the slice imponibile taken above
 * imponibileSottostante, so a slice taxed apart (sports pay) gets the marginal rates.
 */
public class DatiAddizionaleRegionale {

	private long imponibile, cedolareSecca, imponibilePerAgevolazioni, compensiSportivi, imponibileSottostante;
	private String provResidenza;
	private int casiPart;

	/**
	 * @param fac      dependants, @param eta age and @param documento the document: none of the
	 *                 regional rows in the table depends on them
	 */
	public DatiAddizionaleRegionale(long imponibile, String provResidenza, DatiFamiliariAcarico fac, long cedolareSecca,
			int casiPart, long imponibilePerAgevolazioni, long compensiSportivi, long imponibileSottostante, int eta,
			ContenutoDocumento documento) {
		this.imponibile = imponibile;
		this.provResidenza = provResidenza;
		this.cedolareSecca = cedolareSecca;
		this.casiPart = casiPart;
		this.imponibilePerAgevolazioni = imponibilePerAgevolazioni;
		this.compensiSportivi = compensiSportivi;
		this.imponibileSottostante = imponibileSottostante;
	}

	public long calcolaAddizionaleRegionale() {
		Aliquote aliquote = TabellaAddizionali.getInstance().getAliquoteRegione(ComuniProvincia.getRegDaProv(provResidenza));
		// Only sports pay between 7500 and 28158 counts. For example, 30000 gives 28158 - 7500 =
		// 20658, and 5000 gives 0.
		long quotaSportiva = Math.max(0, Math.min(compensiSportivi, 28158) - 7500);
		// At or below the exemption threshold, or with no positive imponibile, there is no
		// surcharge.
		if (imponibilePerAgevolazioni + cedolareSecca + quotaSportiva <= aliquote.saldo_esenzione || imponibile <= 0)
			return 0;
		double[] percentuali;
		// The special-case rate is a decimal string. When it is empty, the region's own tipologia
		// applies instead.
		if ((casiPart == 1 || casiPart == 2) && aliquote.saldo_casi_particolari.length() > 0)
			percentuali = new double[] { Double.parseDouble(aliquote.saldo_casi_particolari) };
		else if (aliquote.saldo_tipologia == 2)
			percentuali = new double[] { aliquote.saldo_aliquota_unica };
		else if (aliquote.saldo_tipologia == 3)
			percentuali = new double[] { aliquote.saldo_aliquota_fascia1, aliquote.saldo_aliquota_fascia2,
					aliquote.saldo_aliquota_fascia3, aliquote.saldo_aliquota_fascia4, aliquote.saldo_aliquota_fascia5 };
		else
			return 0;
		// A single rate, in percent, applies to the whole slice. For example, 20000 at 1.23 gives
		// 246.
		if (percentuali.length == 1)
			return Math.round(imponibile * percentuali[0] / 100);
		// The tax on the total minus the tax on the underlying amount leaves this slice's share at
		// the marginal bracket rates.
		return Math.round(DatiImpostaLorda.calcolaImposta(imponibileSottostante + imponibile, percentuali)
				- DatiImpostaLorda.calcolaImposta(imponibileSottostante, percentuali));
	}
}
