/*
 * Delegates the quadro B check for the given subject to a RicercaCanoniConvenzionali section,
 * built over all of the quadro's modules with the bounds 1, 7, 11, 11 and this check's
 * rcControllo, and run by its liquida call.
 */
package it.zallavo.entrate.sfe.mod73018.controllo;

import it.zallavo.entrate.sco.common.v2.Trace;
import it.zallavo.entrate.sco.liquidatori.v2.Sezione;
import it.zallavo.entrate.sco.liquidatori2018.RicercaCanoniConvenzionali;
import it.zallavo.entrate.sfe.documento.v2.ContenutoDocumento;

public class ControlloCongrQuadroB extends ControlloCongruenzaQuadro implements Costanti730 {

    public ControlloCongrQuadroB(Trace t, ContenutoDocumento doc, Soggetto soggetto, int rcControllo) {
        super(t, doc, QuadroContabile.QUADROB, soggetto, rcControllo);
    }

    @Override
    protected void liquidaComponente() {
        int numMaxMod = doc.getMaxModulo(quadro);
        Sezione sez = new RicercaCanoniConvenzionali(d, doc, quadro, numMaxMod, 1, 7, 11, 11, rcControllo);
        sez.liquida();
    }

}
