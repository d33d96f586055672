package it.zallavo.entrate.sco.liquidatori2018;

import it.zallavo.entrate.sco.common.v2.Trace;
import it.zallavo.entrate.sco.common.v2.Util;
import it.zallavo.entrate.sco.liquidatori.v2.Sezione;
import it.zallavo.entrate.sfe.documento.v2.ContenutoDocumento;

/**
 * Every building row (primaRiga to ultimaRiga) let at an agreed rent (use 8 or 12) needs a row of
 * the contract section (primaRigaLoc to ultimaRigaLoc) naming it: column 1 the building row,
 * column 2 its module. A missing one is reported with rcControllo.
 */
public class RicercaCanoniConvenzionali extends Sezione {

	/**
	 * colonne del rigo contratto: rigo e modulo del fabbricato
	 */
	static final int COL_RIGO = 1;
	static final int COL_MODULO = 2;

	private int primaRigaLoc;
	private int ultimaRigaLoc;
	private int rcControllo;

	public RicercaCanoniConvenzionali(Trace d, ContenutoDocumento doc, String quadro, int numMaxMod,
			int primaRiga, int ultimaRiga, int primaRigaLoc, int ultimaRigaLoc, int rcControllo) {
		super(d, doc, quadro, numMaxMod, primaRiga, ultimaRiga);
		this.primaRigaLoc = primaRigaLoc;
		this.ultimaRigaLoc = ultimaRigaLoc;
		this.rcControllo = rcControllo;
	}

	@Override
	protected void liquidaComponente() {
		for (int indmod = 1; indmod <= maxModulo; indmod++) {
			// A field code is quadro, then row, then column, then module, each number formatted by
			// Util.formNum to 3 or 8 places.
			String mioModello = Util.formNum(8, indmod);
			for (int indriga = primaRiga; indriga <= ultimaRiga; indriga++) {
				// Column 2 of a building row holds its use code.
				String codice = quadro + Util.formNum(3, indriga) + "002" + mioModello;
				int utilizzo = I(codice);
				// The search covers every module, so a contract row in another module still
				// counts. The error points at the first contract row of this module.
				if ((utilizzo == 8 || utilizzo == 12) && !cercaRiga(doc, quadro, maxModulo, primaRigaLoc,
						ultimaRigaLoc, new int[] {COL_RIGO, COL_MODULO}, new long[] {indriga, indmod}))
					DIA(rcControllo, "1016", quadro + Util.formNum(3, primaRigaLoc) + "   " + mioModello, "", "");
			}
		}
	}

	/**
	 * Tells whether a row from primaRiga to ultimaRiga of any module holds all the given values in
	 * the given columns. Both contract sections and both renovation sections search with it.
	 */
	static boolean cercaRiga(ContenutoDocumento doc, String quadro, int maxModulo, int primaRiga,
			int ultimaRiga, int[] colonne, long[] valori) {
		for (int indmod = 1; indmod <= maxModulo; indmod++) {
			String mioModello = Util.formNum(8, indmod);
			for (int indriga = primaRiga; indriga <= ultimaRiga; indriga++) {
				String quadroRiga = quadro + Util.formNum(3, indriga);
				// An absent row never matches, whatever values are sought.
				boolean trovato = doc.esisteQuadroRigaModello(quadro, Util.formNum(3, indriga), mioModello);
				// Every listed column must match. An empty colonne array matches any present row.
				for (int i = 0; trovato && i < colonne.length; i++)
					trovato = doc.L(quadroRiga + Util.formNum(3, colonne[i]) + mioModello) == valori[i];
				if (trovato)
					return true;
			}
		}
		return false;
	}

}
