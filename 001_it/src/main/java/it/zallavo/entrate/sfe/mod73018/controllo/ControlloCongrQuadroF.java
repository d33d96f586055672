/*
 * Calls DIA with code 2101 on the quadro F field at row 8, column 1 of module 1 when that field
 * exists but the subject has neither a quadro B nor short rentals reported by DatiQuadroD.
 */
package it.zallavo.entrate.sfe.mod73018.controllo;

import it.zallavo.entrate.sco.common.v2.Trace;
import it.zallavo.entrate.sfe.documento.v2.ContenutoDocumento;
import it.zallavo.entrate.sfe.mod73018.calcolo.DatiQuadroD;

public class ControlloCongrQuadroF extends ControlloCongruenzaQuadro implements Costanti730 {
    
    public ControlloCongrQuadroF(Trace t, ContenutoDocumento doc, Soggetto soggetto, int rcControllo) {
        super(t, doc, QuadroContabile.QUADROF, soggetto, rcControllo);
        
    }

    @Override
    protected void liquidaComponente() {
        String quadroD = QuadroContabile.QUADROD.getValore(soggetto);
        String quadroB = QuadroContabile.QUADROB.getValore(soggetto); 
        {
            String codice = creaCodiceMod1(quadro, 8, 1);
            // Short-circuiting means DatiQuadroD is built only after the first two conditions
            // hold.
            if (doc.esisteCampo(codice) && !doc.esisteQuadro(quadroB) && !(new DatiQuadroD(doc, quadroD).presenzaLocazioniBrevi())) {
                DIA(rcControllo, "2101", codice, "", "");
            }  
        }
    }
}
