/*
 * Adapts DatiFabbricati to the 730 buildings quadro by passing three-digit column codes and the
 * numbers 1 and 7 to the superclass. It also counts the building rows used as a main home (column
 * 002 value 1 or 5) across all modules and rows 1–7. That count, clamped to the range 3..20, is
 * returned as a tolerance.
 */
package it.zallavo.entrate.sfe.mod73018.calcolo;

import it.zallavo.entrate.sco.calcolo2018.DatiFabbricati;
import it.zallavo.entrate.sco.common.v2.Util;
import it.zallavo.entrate.sfe.documento.v2.ContenutoDocumento;
import it.zallavo.entrate.sfe.mod73018.controllo.Costanti730;

public class DatiFabbricati730 extends DatiFabbricati implements Costanti730 {
	
	public DatiFabbricati730(ContenutoDocumento doc, String quadroFabbricati){
		super(doc, quadroFabbricati,
				Util.formNum(3, 1),
				Util.formNum(3, 2),
				Util.formNum(3, 3),
				Util.formNum(3, 4),
				Util.formNum(3, 6),
				Util.formNum(3, 7),
				Util.formNum(3, 8),
				Util.formNum(3, 12),
				Util.formNum(3, 11),
				1, 7);
	}
	
	
	
	public int calcolaTolleranzaAbitazPrincipale() {

		long numMaxMod = documento.getMaxModulo(quadro);
		int numFabbricatiAbitazPrin = 0;

		for (int indmod = 1; indmod <= numMaxMod; indmod++) {
			String mioModello = Util.formNum(8, indmod);

			for (int indriga = 1; indriga <= 7; indriga++) { 
				String miaRiga = Util.formNum(3, indriga);

				// Column 002 is read for every row, but it is counted only when the row exists in
				// that module.
				int utilizzo = documento.I(quadro + miaRiga + "002" + mioModello);
				if (documento.esisteQuadroRigaModello(quadro, miaRiga, mioModello)) {
					if (utilizzo==1 || utilizzo==5) { //se il fabbricato è abitazione principale o dimora abituale
						numFabbricatiAbitazPrin += 1;
					}
				}
			}
		}		

		// Example: 0 or 2 such rows give 3, 5 rows give 5, and 25 rows give 20.
		int tollAbitaPrinc = Math.max(3, numFabbricatiAbitazPrin);
		tollAbitaPrinc = Math.min(tollAbitaPrinc, 20);
		return tollAbitaPrinc;
	}




}
