package it.zallavo.entrate.sfe.mod73018.controllo;

import it.zallavo.entrate.sco.common.v2.Trace;
import it.zallavo.entrate.sco.liquidatori.v2.Liquidatore;
import it.zallavo.entrate.sfe.documento.v2.ContenutoDocumento;

/**
 * 
 * Controlla che il soggetto abbia compilato il quadro C dei redditi di lavoro;
 * in assenza del quadro viene segnalata un'anomalia bloccante.
 *
 */
public class ControlloPresenzaRedditi extends Liquidatore {
    
    /**
     * Only the subject is kept; no section data is built.
     */
    Soggetto soggetto; 
    
    public ControlloPresenzaRedditi(Trace t, ContenutoDocumento doc, Soggetto soggetto) {
        super(t, doc);
        this.soggetto = soggetto;
    }

    @Override
    protected void liquidaComponente() {
        String codiceQuadro = QuadroContabile.QUADROC.getValore(soggetto);
        // A missing section C always blocks with 2646.
        if (!doc.esisteQuadro(codiceQuadro)) {
            DIA(d.getInf().BLOCCANTE_NO_BP, "2646", codiceQuadro, "", "");
        }
    }

}
