/*
 * Calls DIA with code 2206 when the amount in the subject's quadro I, row 001, column 001 of
 * module 1, exceeds the accounting balance computed by DatiProspettoSoggetto from PL.
 */
package it.zallavo.entrate.sfe.mod73018.controllo;

import it.zallavo.entrate.sco.common.v2.Trace;
import it.zallavo.entrate.sfe.documento.v2.ContenutoDocumento;
import it.zallavo.entrate.sfe.mod73018.calcolo.DatiProspettoSoggetto;

public class ControlloImposteCompensare extends ControlloQuadro {

    public ControlloImposteCompensare(final Trace t, final ContenutoDocumento doc, final Soggetto soggetto) {
        super(t, doc, QuadroContabile.QUADROI, soggetto);
    }

    @Override
    protected void liquidaComponente() {
        final String codice = quadro + "001001" + mod1;
        // The balance is taken for the subject from PL; a negative balance is raised to 0.
        long calcolato = new DatiProspettoSoggetto(doc, soggetto, "PL").calcolaSaldoContabile(true);
        if (calcolato < 0) {
            calcolato = 0L;
        }

        // With a balance of -300 the limit becomes 0, so any positive amount fails.
        if (L(codice) > calcolato) {
            DIA(d.getInf().BLOCCANTE_NO_BP, "2206", codice, S(codice), calcolato);
        }
    }

}
