/*
 * Searches the subject's quadro C for any field in column 003 of rows 1–3 across all modules,
 * stopping at the first one found. If such a field exists and the two fields at row 005, columns
 * 001 and 002 of module 1 sum to zero, calls DIA with code 2693.
 */
package it.zallavo.entrate.sfe.mod73018.controllo;

import it.zallavo.entrate.sco.common.v2.Trace;
import it.zallavo.entrate.sco.common.v2.Util;
import it.zallavo.entrate.sfe.documento.v2.ContenutoDocumento;

public class ControlloGiorniLavoro extends ControlloQuadro {
    
    public ControlloGiorniLavoro(Trace t, ContenutoDocumento doc, Soggetto soggetto) {
        super(t, doc, QuadroContabile.QUADROC, soggetto);
    }

    @Override
    protected void liquidaComponente() {
		int maxMod = doc.getMaxModulo(quadro);

		String modello;
		int indRiga;
		boolean esisteReddito = false;
		int indMod = 1;
		while (!esisteReddito && indMod <= maxMod) {
			modello = Util.formNum(8, indMod);
			indRiga = 1;
			while (!esisteReddito && indRiga <= 3) {
				esisteReddito = doc.esisteCampo(quadro + Util.formNum(3, indRiga) + "003" + modello);
				indRiga++;
			}
			indMod++;
		}

		if (esisteReddito && I(quadro + "005001" + mod1) + I(quadro + "005002" + mod1) == 0) {
			DIA(4, "2693", quadro, "", "");
		}
	}

}
