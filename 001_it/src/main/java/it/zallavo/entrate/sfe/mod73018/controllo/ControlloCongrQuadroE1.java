/*
 * Limits how many expense lines of three kinds appear in the subject's quadro E, compared with the
 * family members eligible for each kind. The expense codes in rows 8–10, column 1 of every module
 * are tallied. Each tally is then compared with a limit built from DatiFamiliariAcarico over the
 * subject's quadro P and, for sports, from the subject's age in the reference year. Each excess
 * calls DIA with its own code.
 */
package it.zallavo.entrate.sfe.mod73018.controllo;

import it.zallavo.entrate.sco.calcolo2018.DatiFamiliariAcarico;
import it.zallavo.entrate.sco.common.v2.Trace;
import it.zallavo.entrate.sco.common.v2.Util;
import it.zallavo.entrate.sfe.documento.v2.ContenutoDocumento;
import it.zallavo.entrate.sfe.mod73018.calcolo.DatiFrontespizio;
import it.zallavo.entrate.sfe.mod73018.controllo.costanti.OneriDetraibili;
import it.zallavo.entrate.sfe.mod73018.controllo.enums.AltreSpese;

public class ControlloCongrQuadroE1 extends ControlloCongruenzaQuadro implements Costanti730, OneriDetraibili {

    public ControlloCongrQuadroE1(Trace t, ContenutoDocumento doc, Soggetto soggetto, int rcControllo) {
        super(t, doc, QuadroContabile.QUADROE, soggetto, rcControllo);
    }

    @Override
    protected void liquidaComponente() {
        int numMaxMod = doc.getMaxModulo(quadro);
        // The array is indexed directly by expense code, so each of the three codes counted must
        // be below 100.
        int[] contatore = new int[100];
        for (int indmod = 1; indmod <= numMaxMod; indmod++) {
            String mioModello = Util.formNum(8, indmod);
            for (int indriga = 8; indriga <= 10; indriga++) {
                int codice_onere = I(quadro + Util.formNum(3, indriga) + Util.formNum(3, 1) + mioModello);
                if (codice_onere == AltreSpese.SPESEISTRUZIONE.getCodice() || codice_onere == AltreSpese.SPESESPORTIVE.getCodice() || codice_onere == AltreSpese.SPESEASILINIDO.getCodice()) {
                    contatore[codice_onere]++;
                }
            }
        }

        DatiFamiliariAcarico datFamiliari = new DatiFamiliariAcarico(doc, QuadroContabile.QUADROP.getValore(soggetto), true);
        final int annoRiferimento = d.getInf().ANNO_RIFERIMENTO; 
        int etaContrib = (new DatiFrontespizio(doc)).calcolaEtaSoggetto(soggetto, annoRiferimento);

        //SPESE ISTRUZIONE
        int numFamiliariAgevolazione = datFamiliari.restituisciNumeroFamiliariACarico() + 1;
        // The limit counts the dependents plus one for the subject: with 2 dependents, 4 education
        // lines exceed 3 and give code 2012.
        if (contatore[AltreSpese.SPESEISTRUZIONE.getCodice()] > numFamiliariAgevolazione) {
            DIA(rcControllo, "2012", quadro, "", "");
        }
        //ATTIVITA SPORTIVA
        numFamiliariAgevolazione = datFamiliari.restituisciNumeroFamiliariAttivitaSportive(annoRiferimento);
        // The subject adds one to the sports limit only when aged 5 to 18 inclusive.
        if (etaContrib >= 5 && etaContrib <= 18) {
            numFamiliariAgevolazione++;
        }
        if (contatore[AltreSpese.SPESESPORTIVE.getCodice()] > numFamiliariAgevolazione) {
            DIA(rcControllo, "2013", quadro, "", "");
        }
        //ASILO NIDO
        numFamiliariAgevolazione = datFamiliari.restituisciNumeroFigliAsiliNido(annoRiferimento);
        // The nursery limit is the child count alone, with no slot for the subject.
        if (contatore[AltreSpese.SPESEASILINIDO.getCodice()] > numFamiliariAgevolazione) {
            DIA(rcControllo, "2014", quadro, "", "");
        }
    }
    
}
