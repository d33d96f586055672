/*
 * Validates the three amounts in row 006 of the subject's quadro F, module 1. Columns are taken in
 * pairs (1,2), (3,4) and (5,6), and filling both columns of a pair calls DIA with 2891 on the even
 * column. Each even column is then checked against its PL value at 094007, 097007 or 100007 for
 * module 1.
 */
package it.zallavo.entrate.sfe.mod73018.controllo;

import it.zallavo.entrate.sco.common.v2.Trace;
import it.zallavo.entrate.sco.common.v2.Util;
import it.zallavo.entrate.sfe.documento.v2.ContenutoDocumento;

public class ControlloMinoreAcconto extends ControlloQuadro {

    public ControlloMinoreAcconto(final Trace t, final ContenutoDocumento doc, final Soggetto soggetto) {
        super(t, doc, QuadroContabile.QUADROF, soggetto);
    }

    @Override
    protected void liquidaComponente() {
        String codice = ""; 
        final String rigo = "006";

	    // i takes the values 1, 3 and 5, and i + 1 gives the partner column.
	    for (int i = 1; i < 7; i += 2) {
	    	codice = quadro + rigo + Util.formNum(3, i + 1) + mod1;
	    	if (doc.esisteCampo(quadro + rigo + Util.formNum(3, i) + mod1) && doc.esisteCampo(codice)) {
	            DIA(d.getInf().BLOCCANTE_NO_BP, "2891", codice, "", "");
			}
	    }

	    codice = quadro + rigo + "002" + mod1;
		long calcolato = L("PL094007" + mod1);

		long dichiarato = L(codice);
		if (dichiarato > calcolato) {
            DIA(d.getInf().BLOCCANTE_NO_BP, "2645", codice, S(codice), calcolato);
		}
	    // This test is independent of the limit check, so a value of 30 over a limit of 20 yields
	    // both 2645 and 2892; 0 and values from 51 upward pass it.
	    if (dichiarato < 51 && dichiarato > 0)
	        DIA(d.getInf().BLOCCANTE_NO_BP, "2892", codice, S(codice), calcolato);

	    codice = quadro + rigo + "004" + mod1;
	    calcolato = L("PL097007" + mod1);
	    dichiarato = L(codice);
	    if (dichiarato > calcolato) {
            DIA(d.getInf().BLOCCANTE_NO_BP, "2645", codice, S(codice), calcolato);
	    }
	    if (dichiarato < 51 && dichiarato > 0)
	        DIA(d.getInf().BLOCCANTE_NO_BP, "2892", codice, S(codice), calcolato);

	    codice = quadro + rigo + "006" + mod1;
	    calcolato = L("PL100007" + mod1);
	    dichiarato = L(codice);
	    if (dichiarato > calcolato) {
        	DIA(d.getInf().BLOCCANTE_NO_BP, "2645", codice, S(codice), calcolato);
	    }
	      if (dichiarato < 51 && dichiarato > 0)
        	DIA(d.getInf().BLOCCANTE_NO_BP, "2892", codice, S(codice), calcolato);
	}

}
