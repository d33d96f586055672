package it.zallavo.entrate.sfe.mod73018.controllo;

import it.zallavo.entrate.sco.common.v2.Trace;
import it.zallavo.entrate.sfe.documento.v2.ContenutoDocumento;

/**
 * Base class for section checks that report anomalies using a code chosen by the caller.
 */
public abstract class ControlloCongruenzaQuadro extends ControlloQuadro {

    protected int rcControllo;

    /**
     * @param t traccia dell'esecuzione
     * @param doc contenuto documento
     * @param quadro riferimento al tipo di quadro oggetto del controllo
     * @param soggetto riferimento al soggetto oggetto del controllo
     * @param rcControllo codice di informazione da segnalare nel caso di anomalia riscontrata
     */
    public ControlloCongruenzaQuadro(Trace t, ContenutoDocumento doc, QuadroDoc quadro, Soggetto soggetto, int rcControllo) {
        super(t, doc, quadro, soggetto);
        // Subclasses pass this code to DIA, so the same check can report at different severities.
        this.rcControllo = rcControllo;
    }

    @Override
    protected abstract void liquidaComponente();

}
