package it.zallavo.entrate.sco.pf2018;

import it.zallavo.entrate.sco.calcolo2018.DatiAddizionaleRegionale;
import it.zallavo.entrate.sco.calcolo2018.DatiFamiliariAcarico;
import it.zallavo.entrate.sco.common.v2.Trace;
import it.zallavo.entrate.sco.common.v2.Util;
import it.zallavo.entrate.sco.liquidatori.v2.Riga;
import it.zallavo.entrate.sfe.documento.v2.ContenutoDocumento;

/**
 * Regional surcharge row of the statement (column indCol), computed by DatiAddizionaleRegionale on
 * the whole taxable income. The sports pay taxed at source enters through its total, from which
 * DatiAddizionaleRegionale takes the slice between 7500 and 28158 (compensiAssoggettatiRitenuta).
 */
public class AddizionaleRegionale extends Riga {

	private int indCol;
	private DatiAddizionaleRegionale dati;

	/**
	 * Only indCol is kept. The other arguments go straight into DatiAddizionaleRegionale.
	 */
	public AddizionaleRegionale(Trace d, ContenutoDocumento doc, String quadro, int riga, int indCol, long imponibile,
			String provinciaResidenza, DatiFamiliariAcarico fac, long cedolareSecca, int casiPart,
			long imponibilePerAgevolazioni, long compensiAssoggettatiRitenuta, long compensiTotali, int eta) {
		super(d, doc, quadro, riga);
		this.indCol = indCol;
		this.dati = new DatiAddizionaleRegionale(imponibile, provinciaResidenza, fac, cedolareSecca, casiPart,
				imponibilePerAgevolazioni, compensiTotali, 0, eta, doc);
	}

	@Override
	protected void liquidaComponente() {
		// The calculator was built in the constructor. This step only writes and compares the
		// result, with tolerance 1.
		long calcolato = dati.calcolaAddizionaleRegionale();
		String codice = quadro + riga + Util.formNum(3, indCol) + modulo;
		inserisciCampo(codice, calcolato);
		if (Math.abs(L(codice) - calcolato) > 1)
			DIA(d.getInf().CONFERMA, "1018", codice, S(codice), calcolato);
	}
}
