/*
 * Checks the entries of quadro F for one subject. liquidaComponente reads each field by a code
 * made of the quadro, a three-digit rigo, a three-digit column and a module suffix, using L, I, D
 * and S. For each broken rule it calls DIA with a severity, a message code, the field code and up
 * to two values. Several rules compare quadro F amounts with totals taken from quadri C and D
 * through calculation helpers. The rigo 2 retention totals are built in the first module loop and
 * used later as rigo 5 ceilings, so that loop must run before those checks.
 */
package it.zallavo.entrate.sfe.mod73018.controllo;

import it.zallavo.entrate.sco.calcolo2018.DatiLavoroDipAssimilati;
import it.zallavo.entrate.sco.calcolo2018.DatiLavoroStraordinario;
import it.zallavo.entrate.sco.common.v2.ComuniProvincia;
import it.zallavo.entrate.sco.common.v2.Trace;
import it.zallavo.entrate.sco.common.v2.Util;
import it.zallavo.entrate.sfe.documento.v2.ContenutoDocumento;
import it.zallavo.entrate.sfe.mod73018.calcolo.DatiAttivitaSportive;
import it.zallavo.entrate.sfe.mod73018.calcolo.DatiFrontespizio;

public class QuadroF extends ControlloQuadro implements Costanti730 {

    private int codGrav12;

    /**
     * Fixes the section to QUADROF for the inherited code builders and stores codGrav12 as given.
     */
    public QuadroF(Trace d, ContenutoDocumento documento, Soggetto soggetto, int codGrav12) {
        super(d, documento, QuadroContabile.QUADROF, soggetto);
        this.codGrav12 = codGrav12;
    }

    @Override
    protected void liquidaComponente() {
        String codice;
        int numMaxMod = 0;
        // These are the code prefixes of quadri C and D for this subject, used to read fields in
        // those quadri.
        String quadroC = QuadroContabile.QUADROC.getValore(soggetto);
        String quadroD = QuadroContabile.QUADROD.getValore(soggetto);
        codice = quadro + "001007" + mod1;
        // A non-zero rigo 1 column 8 needs a non-zero D value in column 7, and columns 10 and 9
        // below follow the same pairing; both raise only a warning.
        if (L(quadro + "001008" + mod1) != 0 && (D(codice) == 0)) {
            DIA(this.d.getInf().WARNING_CONTROLLI, "1016", codice, "", "");
        }
        codice = quadro + "001009" + mod1;
        if (L(quadro + "001010" + mod1) != 0 && (D(codice) == 0)) {
            DIA(this.d.getInf().WARNING_CONTROLLI, "1016", codice, "", "");
        }
        // The module loop runs from 1 to this count, so with zero modules it is skipped and the
        // three totals stay 0.
        numMaxMod = doc.getMaxModulo(quadro);
        long totRitenuteIrpef = 0L;
        long totRitenuteAddReg = 0L;
        long totRitenuteAddCom = 0L;
        for (int indmod = 1; indmod <= numMaxMod; ++indmod) {
            String modulo = Util.formNum(8, indmod);
            codice = creaCodiceQuadro(2, 1, modulo);
            long ritenuteIrpef = L(creaCodiceQuadro(2, 2, modulo));
            long ritenuteAddReg = L(creaCodiceQuadro(2, 3, modulo));
            long ritenuteAddCom = L(creaCodiceQuadro(2, 4, modulo));
            // If any of the three rigo 2 amounts is non-zero, column 1 must be present; the
            // amounts are still added to the totals when the error is raised.
            if ((ritenuteIrpef != 0L || ritenuteAddReg != 0L || ritenuteAddCom != 0L) && !doc.esisteCampo(codice)) {
                DIA(this.d.getInf().BLOCCANTE_NO_BP, "1016", codice, "", "");
            }

            totRitenuteIrpef += ritenuteIrpef;
            totRitenuteAddReg += ritenuteAddReg;
            totRitenuteAddCom += ritenuteAddCom;

            codice = creaCodiceQuadro(4, 1, modulo);
            // When rigo 4 exists in this module, its column 1 is required.
            if (doc.esisteQuadroRigaModello(quadro, Util.formNum(3, 4), modulo) && !doc.esisteCampo(codice)) {
                DIA(this.d.getInf().BLOCCANTE_NO_BP, "1016", codice, "", "");
            }

            codice = creaCodiceQuadro(4, 5, modulo);
            if (doc.esisteCampo(creaCodiceQuadro(4, 6, modulo)) && !doc.esisteCampo(codice)) {
                DIA(this.d.getInf().BLOCCANTE_NO_BP, "1016", codice, "", "");
            }

            codice = creaCodiceQuadro(4, 7, modulo);
            if (doc.esisteCampo(creaCodiceQuadro(4, 8, modulo)) && !doc.esisteCampo(codice)) {
                DIA(this.d.getInf().BLOCCANTE_NO_BP, "1016", codice, "", "");
            }

            // codice still holds rigo 4 column 7, so that field, when present, must be a code
            // known to ComuniProvincia.esisteCodCat; error 1020 also reports the value read.
            if (doc.esisteCampo(codice) && !ComuniProvincia.esisteCodCat(S(codice)))
                DIA(this.d.getInf().BLOCCANTE_NO_BP, "1020", codice, S(codice), "");
        }

        // Rigo 2 columns 5 and 6 may only be filled when the sports compensation total computed
        // from quadro D is non-zero.
        if (new DatiAttivitaSportive(this.doc).calcTotaleCompensi(quadroD) == 0) {
            codice = quadro + "002005" + mod1;
            if (L(codice) != 0) {
                DIA(this.d.getInf().BLOCCANTE_NO_BP, "2957", codice, "", "");
            }

            codice = quadro + "002006" + mod1;
            if (L(codice) != 0) {
                DIA(this.d.getInf().BLOCCANTE_NO_BP, "2302", codice, "", "");
            }
        }

        // Likewise, rigo 2 columns 7 and 8 need a non-zero LSU income total from quadro C.
        if (new DatiLavoroDipAssimilati(this.doc).calcTotaleRedditiLsu(quadroC) == 0) {
            codice = quadro + "002007" + mod1;
            if (L(codice) != 0) {
                DIA(this.d.getInf().BLOCCANTE_NO_BP, "2880", codice, "", "");
            }

            codice = quadro + "002008" + mod1;
            if (L(codice) != 0) {
                DIA(this.d.getInf().BLOCCANTE_NO_BP, "2881", codice, "", "");
            }
        }

        codice = creaCodiceQuadroMod1(3, 7);
        if ((this.doc.esisteCampo(creaCodiceQuadroMod1(3, 8)) || this.doc.esisteCampo(creaCodiceQuadroMod1(3, 9))) && !this.doc.esisteCampo(codice)) {
            DIA(this.d.getInf().BLOCCANTE_NO_BP, "1016", codice, "", "");
        }

        codice = creaCodiceQuadroMod1(3, 10);
        if ((this.doc.esisteCampo(creaCodiceQuadroMod1(3, 11)) || this.doc.esisteCampo(creaCodiceQuadroMod1(3, 12))) && !this.doc.esisteCampo(codice)) {
            DIA(this.d.getInf().BLOCCANTE_NO_BP, "1016", codice, "", "");
        }

        // At this point codice is rigo 3 column 10, so only that field goes through the code list
        // check.
        if (this.doc.esisteCampo(codice) && !ComuniProvincia.esisteCodCat(S(codice)))
            DIA(this.d.getInf().BLOCCANTE_NO_BP, "1020", codice, S(codice), "");

        codice = quadro + "005001" + mod1;
        // When rigo 5 exists, column 1 must be non-zero; this check uses the literal severity 4.
        if (this.doc.dich.esisteQuadroRigaModello(quadro, "005", mod1) && I(codice) == 0) {
            DIA(4, "1016", codice, "", "");
        }
        long totaleRigo = 0;
        // i runs from 2 to 7, so columns 2 to 7 are summed; a set column 1 with all of them zero
        // gives 2698.
        for (int i = 2; i < 8; i++) {
            totaleRigo += L(quadro + "005" + Util.formNum(3, i) + mod1);
        }
        if ((totaleRigo == 0) && (I(codice) != 0)) {
            DIA(this.d.getInf().CONFERMA, "2698", codice, "", "");
        }

        // numMaxMod now counts the modules of quadro D, not quadro F.
        numMaxMod = this.doc.getMaxModulo(quadroD);
        long ritenuteD = 0L;

        for (int i = 1; i <= numMaxMod; ++i) {
            String modulo = Util.formNum(8, i);

            // Adds column 4 of rows 1 to 5 in every quadro D module.
            for (int indriga = 1; indriga <= 5; ++indriga) {
                String riga = Util.formNum(3, indriga);
                ritenuteD += L(quadroD + riga + "004" + modulo);
            }
        }

        // The ceiling for rigo 5 column 2 is the sum of the quadro D retentions, the excess
        // substitute tax from DatiLavoroStraordinario, quadro C rigo 9 column 1, quadro F rigo 1
        // columns 1 and 2, the rigo 2 IRPEF total and rigo 2 column 7. For example, a ceiling of
        // 1000 with column 2 at 1200 gives 2888, reporting 1200 and 1000.
        long ritenuteTot = (ritenuteD +
                (new DatiLavoroStraordinario(this.doc, quadroC, 4, this.doc.getMaxModulo(quadroC))).getEccedenzaImpostaSostitutiva() +
                L(quadroC + "009001" + mod1) + L(quadro + "001001" + mod1) +
                L(quadro + "001002" + mod1) + totRitenuteIrpef +
                L(quadro + "002007" + mod1));
        codice = quadro + "005002" + mod1;
        if (L(codice) > ritenuteTot) {
            DIA(this.d.getInf().CONFERMA, "2888", codice, S(codice), ritenuteTot);
        }

        // The regional ceiling for rigo 5 column 3 adds quadro C rigo 10, the rigo 2 regional
        // total and rigo 2 columns 5 and 8.
        long addRegTot = (L(quadroC + "010001" + mod1) + totRitenuteAddReg + L(quadro + "002005" + mod1) +
                L(quadro + "002008" + mod1));
        codice = quadro + "005003" + mod1;
        if (L(codice) > addRegTot) {
            DIA(this.d.getInf().CONFERMA, "2889", codice, S(codice), addRegTot);
        }

        // The municipal ceiling for rigo 5 column 4 adds quadro C rows 11 and 12, rigo 1 column 3,
        // the rigo 2 municipal total and rigo 2 column 6.
        long addComunale = (L(quadroC + "011001" + mod1) + L(quadroC + "012001" + mod1) + L(quadro + "001003" + mod1) +
                totRitenuteAddCom + L(quadro + "002006" + mod1));
        codice = quadro + "005004" + mod1;
        if (L(codice) > addComunale) {
            DIA(this.d.getInf().CONFERMA, "2890", codice, S(codice), addComunale);
        }

        long impSostitutiva = (new DatiLavoroDipAssimilati(this.doc)).calcTotaleRitenuteImpostaSostitutiva(quadroC);
        if (L(quadro + "005005" + mod1) > impSostitutiva) {
            DIA(this.d.getInf().CONFERMA, "2685", quadro + "005005" + mod1, S(quadro + "005005" + mod1), impSostitutiva);
        }

        // Rigo 5 column 6 may not exceed the sum of rigo 1 columns 5 and 6.
        long cedolareSecca = L(quadro + "001005" + mod1) + L(quadro + "001006" + mod1);
        codice = quadro + "005006" + mod1;
        if (L(codice) > cedolareSecca) {
            DIA(this.d.getInf().CONFERMA, "2686", codice, S(codice), cedolareSecca);
        }

        codice = quadro + "006002" + mod1;
        // A non-zero rigo 6 column 2 clashes with a non-zero column 1 (2891). Values from 1 to 50
        // give 2892, and 51 is accepted.
        long versamento = L(codice);
        if (versamento != 0) {
            if (L(quadro + "006001" + mod1) != 0) {
                DIA(this.d.getInf().CONFERMA, "2891", codice, "", "");
            }

            if (versamento < 51) {
                DIA(this.d.getInf().CONFERMA, "2892", codice, S(codice), "");
            }
        }

        codice = quadro + "006004" + mod1;
        versamento = L(codice);
        if (versamento != 0) {
            if (L(quadro + "006003" + mod1) != 0)
                DIA(this.d.getInf().CONFERMA, "2891", codice, "", "");
            // This bound is inclusive, so 1 to 12 give 2213 and 13 is accepted.
            if (versamento <= 12) {
                DIA(this.d.getInf().CONFERMA, "2213", codice, S(codice), "");
            }
        }

        codice = quadro + "006007" + mod1;
        int nRate = I(codice);
        // Zero installments are always accepted. Otherwise the range is 2 to 7 when getDipNoSost()
        // is 1, and 2 to 5 in other cases; 6 therefore passes only in the first case.
        if ((new DatiFrontespizio(this.doc)).getDipNoSost() == 1) {
            if (((nRate < 2) || (nRate > 7)) && (nRate != 0))
                DIA(this.d.getInf().CONFERMA, "2832", codice, S(codice), "");
        } else if (((nRate < 2) || (nRate > 5)) && (nRate != 0)) {
            DIA(this.d.getInf().CONFERMA, "2847", codice, S(codice), "");
        }

        codice = quadro + "006006" + mod1;
        versamento = L(codice);
        if (versamento != 0) {
            if (L(quadro + "006005" + mod1) != 0) {
                DIA(this.d.getInf().CONFERMA, "2891", codice, "", "");
            }

            if (versamento < 51) {
                DIA(this.d.getInf().CONFERMA, "2892", codice, S(codice), "");
            }
        }

        // At most one of rigo 7 columns 1 and 2 may be non-zero; the counter is then reset for
        // columns 3 and 4.
        int ctr_esenzione = 0;

        if (L(quadro + "007001" + mod1) != 0)
            ++ctr_esenzione;
        if (L(quadro + "007002" + mod1) != 0)
            ++ctr_esenzione;

        if (ctr_esenzione > 1)
            DIA(this.d.getInf().CONFERMA, "2304", quadro + "007001" + mod1, "", "");

        ctr_esenzione = 0;

        if (L(quadro + "007003" + mod1) != 0)
            ++ctr_esenzione;
        if (L(quadro + "007004" + mod1) != 0)
            ++ctr_esenzione;

        if (ctr_esenzione > 1) {
            DIA(this.d.getInf().CONFERMA, "2304", quadro + "007003" + mod1, "", "");
        }


        // Rows 9 and 10 may hold values only when getIntegrativa() is 1. The reported code has
        // spaces in place of the column, so it names the whole rigo.
        if ((new DatiFrontespizio(this.doc)).getIntegrativa() != 1) {
            if ((L(quadro + "009001" + mod1) != 0) || (L(quadro + "009002" + mod1) != 0) || (L(quadro + "009003" + mod1) != 0)
                    || (L(quadro + "009004" + mod1) != 0)) {
                DIA(this.d.getInf().BLOCCANTE_NO_BP, "2214", quadro + "009   " + mod1, "", "");
            }

            if ((L(quadro + "010001" + mod1) != 0) || (L(quadro + "010002" + mod1) != 0) || (L(quadro + "010003" + mod1) != 0)
                    || (L(quadro + "010004" + mod1) != 0)) {
                DIA(this.d.getInf().BLOCCANTE_NO_BP, "2214", quadro + "010   " + mod1, "", "");
            }
        }

        // numMaxMod is reset to the quadro F module count for the rigo 13 loop.
        numMaxMod = this.doc.getMaxModulo(quadro);

        for (int i = 1; i <= numMaxMod; ++i) {
            String modulo = Util.formNum(8, i);
            codice = creaCodice(quadro, 13, 1, i);
            int tipoReddito = I(codice);
            long ritenute = L(creaCodice(quadro, 13, 2, i));

            // With type 0, retentions must be zero (2228). With type 2 there is no check. Any
            // other type needs non-zero retentions (2229).
            if (tipoReddito == 0) {
                if (ritenute != 0)
                    DIA(this.d.getInf().BLOCCANTE_NO_BP, "2228", quadro + "013" + "001" + modulo, "", "");
            } else if (tipoReddito != 2) {
                if (ritenute == 0) {
                    DIA(this.d.getInf().BLOCCANTE_NO_BP, "2229", quadro + "013" + "001" + modulo, "", "");
                }
            }

        }

        // The further consistency checks run with severity 4 when ASSISTENZA is set, and otherwise
        // with CONFERMA; they run only after all the checks above.
        int rcAppo = this.d.getInf().ASSISTENZA ? 4 : this.d.getInf().CONFERMA;
        new ControlloCongrQuadroF(this.d, this.doc, this.soggetto, rcAppo).liquida();
    }

}
