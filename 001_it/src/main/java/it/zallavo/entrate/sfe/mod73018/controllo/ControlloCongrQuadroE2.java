/*
 * Runs two sections over the subject's quadro E across all its modules, each reporting with this
 * check's rcControllo. RicercaDatiRistrutturazione runs first with the bounds 41, 43, 51, 53, then
 * VerificaLimiteImmobili with 41, 43. The informazioni constructor argument becomes rcControllo in
 * the superclass.
 */
package it.zallavo.entrate.sfe.mod73018.controllo;

import it.zallavo.entrate.sco.common.v2.Trace;
import it.zallavo.entrate.sco.liquidatori.v2.Sezione;
import it.zallavo.entrate.sco.liquidatori2018.RicercaDatiRistrutturazione;
import it.zallavo.entrate.sco.liquidatori2018.VerificaLimiteImmobili;
import it.zallavo.entrate.sfe.documento.v2.ContenutoDocumento;
import it.zallavo.entrate.sfe.mod73018.controllo.costanti.OneriDetraibili;

public class ControlloCongrQuadroE2 extends ControlloCongruenzaQuadro implements Costanti730, OneriDetraibili {
    
    public ControlloCongrQuadroE2(Trace t, ContenutoDocumento doc, Soggetto soggetto,
            int informazioni) {
        super(t, doc, QuadroContabile.QUADROE, soggetto, informazioni);
    }

    @Override
    protected void liquidaComponente() {
        int numMaxMod = doc.getMaxModulo(quadro);   
        
        Sezione sez = new RicercaDatiRistrutturazione(d, doc, quadro, numMaxMod,41,43,51,53,rcControllo);
        sez.liquida();
        
        sez = new VerificaLimiteImmobili(d, doc, quadro, numMaxMod, 41, 43, rcControllo);
        sez.liquida();
        
    }
}
