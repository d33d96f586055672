/*
 * Keeps the front-page presence box for quadro K consistent with whether the subject's quadro K
 * exists. In assistance mode the box is first written, "1" when the quadro exists and "0"
 * otherwise. The check then runs, calling DIA with 2832 if the quadro exists but the box is
 * absent, or with 2831 if the quadro is absent but the box exists.
 */
package it.zallavo.entrate.sfe.mod73018.controllo;

import it.zallavo.entrate.sco.common.v2.Trace;
import it.zallavo.entrate.sfe.documento.v2.ContenutoDocumento;
import it.zallavo.entrate.sfe.mod73018.calcolo.DatiFrontespizio;
import it.zallavo.entrate.sfe.mod73018.controllo.enums.IndexAnagrafica;

public class ControlloCongrQuadroK extends ControlloCongruenzaQuadro implements Costanti730 {
    
    public ControlloCongrQuadroK(Trace t, ContenutoDocumento doc, Soggetto soggetto, int rcControllo) {
        super(t, doc, QuadroContabile.QUADROK, soggetto, rcControllo);
    }

    @Override
    protected void liquidaComponente() {
        final DatiFrontespizio frontespizio = new DatiFrontespizio(doc);
        final String quadroK = QuadroContabile.QUADROK.getValore(soggetto); 
        final int indexCasellaK = IndexAnagrafica.PRESENZAK.getValue(soggetto);
        final String codiceCasella = frontespizio.getCodiceCampo(indexCasellaK);
        if (doc.esisteQuadro(quadroK)) {
            if (isAssistenza()) {
                // The write comes before the check, so in assistance mode the check sees the value
                // just inserted.
                frontespizio.inserisciValore("1", indexCasellaK);
            }
            if (!frontespizio.esisteCampo(indexCasellaK)) {
                DIA(rcControllo, "2832", codiceCasella, "", "");
            }
        } else {
            if (isAssistenza()) {
                frontespizio.inserisciValore("0", indexCasellaK);
            }
            if (frontespizio.esisteCampo(indexCasellaK)) {
                DIA(rcControllo, "2831", codiceCasella, "", "");
            }
        }               
    }
}
