package it.zallavo.entrate.sfe.mod73018.calcolo;

import it.zallavo.entrate.sco.calcolo2018.DatiTerreni;
import it.zallavo.entrate.sco.common.v2.Util;
import it.zallavo.entrate.sfe.documento.v2.ContenutoDocumento;
import it.zallavo.entrate.sfe.mod73018.controllo.Costanti730;

public class DatiTerreni730 extends DatiTerreni implements Costanti730 {

	/**
	 * 
	 * @param documento
	 *            Documento da elaborare.
	 * @param quadro
	 *            Quadro da elaborare.
	 */
	public DatiTerreni730(final ContenutoDocumento documento, final String quadro) {
		// The two 3-digit row numbers and the range from row 1 to row 6 are passed to the parent
		// class for its own use.
		super(documento, quadro, Util.formNum(3, 10), Util.formNum(3, 9), 1, 6);
	}

	/**
	 * Counts the land rows (1 to 6) across all modules that lack field 008, adds one when at least
	 * one is found, and caps the result at 25.
	 */
	@Override
	public int calcolaTolleranzaTerreni() {
		int numTerreni = 0;
		long numMaxMod = documento.getMaxModulo(this.quadro);
		for (int indmod = 1; indmod <= numMaxMod; indmod++) {
			String mioModello = Util.formNum(8, indmod);
			for (int indriga = 1; indriga <= 6; indriga++) {
				String miaRiga = Util.formNum(3, indriga);
				if (documento.esisteQuadroRigaModello(this.quadro, miaRiga, mioModello) && !documento.esisteCampo(this.quadro+miaRiga+"008"+mioModello))
					numTerreni++;
			} // for indriga
		} // for indmod

		// The extra unit is added only when the count is positive, so an empty quadro gives zero.
		if (numTerreni > 0)
			numTerreni++;
		// Si limita il numero di terreni della tolleranza nel caso in cui l'utente abbia compilato
		// piu di 25 righe di terreni
		numTerreni = Math.min(numTerreni, 25);
		return numTerreni;
	}

}
