/*
 * Runs the congruence checks of a declaration and turns their outcome into readable messages
 * stored in the document. The entry point first runs the family check and then, for each subject,
 * the section checks with their severity levels, and then calls addMessaggi. Each addMessaggi*
 * helper reads fields coded as section, row (3 digits), column (3 digits) and module (8 digits),
 * and appends message codes to the declarant list or the spouse list. addMessaggi then resolves
 * the codes to descriptions, wraps the text and writes it into the MS section.
 */
package it.zallavo.entrate.sfe.mod73018.controllo;

import it.zallavo.entrate.sco.common.v2.Trace;
import it.zallavo.entrate.sco.common.v2.Util;
import it.zallavo.entrate.sco.common.v2.UtilizzaRisorsa;
import it.zallavo.entrate.sco.liquidatori.v2.Liquidatore;
import it.zallavo.entrate.sfe.documento.v2.Campo;
import it.zallavo.entrate.sfe.documento.v2.ContenutoDocumento;
import it.zallavo.entrate.sfe.mod73018.calcolo.DatiFrontespizio;
import it.zallavo.entrate.sfe.mod73018.calcolo.DatiProspettoSoggetto;
import it.zallavo.entrate.sfe.mod73018.calcolo.DatiQuadroE;
import it.zallavo.entrate.sfe.mod73018.compilazione.Messaggio;
import it.zallavo.entrate.sfe.mod73018.controllo.costanti.OneriDeducibili;
import it.zallavo.entrate.sfe.mod73018.controllo.costanti.OneriDetraibili;
import it.zallavo.entrate.sfe.mod73018.controllo.costanti.RigaProspetto;
import it.zallavo.entrate.sfe.mod73018.controllo.enums.AltreSpese;
import it.zallavo.entrate.sfe.mod73018.controllo.enums.IndexScelte;
import it.zallavo.entrate.sfe.mod73018.controllo.enums.IndexScelte5;
import it.zallavo.entrate.sfe.mod73018.controllo.enums.IndexScelte8;
import it.zallavo.entrate.sfe.mod73018.controllo.enums.OnereNonAbbattuto;
import it.zallavo.entrate.sfe.mod73018.controllo.enums.OnereNonAbbattutoSezI;
import it.zallavo.entrate.sfe.mod73018.controllo.enums.OnereNonAbbattutoSezII;
import it.zallavo.entrate.sfe.mod73018.controllo.enums.OnereNonAbbattutoSezVI;

import java.util.ArrayList;

/**
 * Controllo di congruenza su documenti
 * 
 */
public class ControlloCongrDocumento extends Liquidatore
        implements Costanti730, RigaProspetto, OneriDetraibili, OneriDeducibili {
    /**
     * Lista dei messaggi per il primo dichiarante
     */
    private ArrayList<Messaggio> msgListDich = new ArrayList<Messaggio>();
    /**
     * Lista dei messaggi per il coniuge
     */
    private ArrayList<Messaggio> msgListCon = new ArrayList<Messaggio>();

    /**
     * Only passes the trace and document to Liquidatore; both message lists start empty and are
     * filled during liquidaComponente.
     */
    public ControlloCongrDocumento(Trace d, ContenutoDocumento doc) {
        super(d, doc);
    }

    /**
     * DIC selects the declarant list; any other subject falls to the spouse list, so every helper
     * can append without checking who it is handling.
     */
    private ArrayList<Messaggio> getMsgList(Soggetto soggetto) {
        switch (soggetto) {
        case DIC:
            return msgListDich;
        default:
            return msgListCon;
        }
    }

    /**
     * Runs the family check once and the E1, E2, B, F and K checks once per subject, before any
     * message is built. The K check is built with the BLOCCANTE_NO_BP level, while the others get
     * CONFERMA.
     */
    @Override
    protected void liquidaComponente() {
        /*
         * Controlli sui familiari
         */
        new ControlloCongrFamiliari(d, doc).liquida();

        for (Soggetto soggetto : Soggetto.values()) {
            new ControlloCongrQuadroE1(d, doc, soggetto, d.getInf().CONFERMA).liquida();
            new ControlloCongrQuadroE2(d, doc, soggetto, d.getInf().CONFERMA).liquida();
            new ControlloCongrQuadroB(d, doc, soggetto, d.getInf().CONFERMA).liquida();
            new ControlloCongrQuadroK(d, doc, soggetto, d.getInf().BLOCCANTE_NO_BP).liquida();
            new ControlloCongrQuadroF(d, doc, soggetto, d.getInf().CONFERMA).liquida();
        }
        // Called last, so the messages are built only after every check above has run.
        addMessaggi();
    }

    /**
     * Order matters: the section-specific builders fill the two lists first, and only then are the
     * lists turned into text.
     */
    private void addMessaggi() {
        // Clears any earlier MS section, so running this again replaces the message lines instead
        // of adding to them.
        doc.dich.eliminaQuadro("MS");
        for (Soggetto soggetto : Soggetto.values()) {
            addMessaggiQuadroA(soggetto);
            addMessaggiQuadroB(soggetto);
            addMessaggiQuadroC(soggetto);
            addMessaggiQuadroE(soggetto);
            addMessaggiQuadroF(soggetto);
            addMessaggiQuadroG(soggetto);
            addMessaggiScelte(soggetto);
            addMessaggiPL(soggetto);
        }
        addMessaggiConguaglio();

        String messaggioTotale = "";

        // Each message code is resolved to its description through the 73018_messaggi resource.
        UtilizzaRisorsa mes = new UtilizzaRisorsa("73018_messaggi");

        //scrivo il messaggio, in base alle liste
        if (msgListDich != null && msgListDich.size() > 0)
               messaggioTotale += "DICHIARANTE: "; 

        for (Messaggio campo : msgListDich) {
            String parametro=campo.getParametro();
            messaggioTotale += " "+mes.getDescrizione(campo.getCodice()) + " "+ (parametro== null?"":parametro)+"\n";
        }

        if (msgListCon != null && msgListCon.size() > 0)
            messaggioTotale += "CONIUGE: "; 

        for (Messaggio campo : msgListCon) {
            String parametro=campo.getParametro();
            messaggioTotale += " "+mes.getDescrizione(campo.getCodice()) + " "+ (parametro== null?"":parametro)+"\n";
        }

        // Util.accapo is given a width of 100, and the text is split on newlines so each resulting
        // piece becomes one MS field.
        String txt = Util.accapo(100, messaggioTotale);
        String[] out = txt.split("\n");

        // Each module holds rows 1 to 65: once the row counter reaches 66 it resets and the module
        // grows. For example, 70 lines fill rows 1-65 of module 1 and rows 1-5 of module 2.
        int riga=1;
        int modulo=1;
        for (int i = 0; i < out.length; i++) {
            // Field code is MS + row + column 001 + module, e.g. MS00100100000001 for the first
            // line.
            doc.dich.addField(new Campo("MS" + Util.formNum(3, riga++) + "001" + Util.formNum(8, modulo), out[i]));
            if (riga == 66) {
                riga = 1;
                modulo++;
            }
        }


    }

    /**
     * Works out the part of the E1 and E2 expenses above the 129 threshold and compares 19% of the
     * share assigned to E1 column 1 with the PL tax figures. If that amount cannot be absorbed, it
     * records how much of it was lost (L02) and the matching expense (L05).
     */
    private void addMessaggiPL(Soggetto soggetto) {
        /*
         * Crea i messaggi L05 e L02 analizzando il quadro E e il prospetto PL.
         */
        String quadroE = QuadroContabile.QUADROE.getValore(soggetto);
        String quadroPL = "PL";
        String colonna = DatiProspettoSoggetto.getColonnaSoggetto(soggetto);
        //
        String codiceSpese = quadroE + "001" + "001" + "00000001";
        String codice12 = quadroE + "001" + "002" + "00000001";
        String codice21 = quadroE + "002" + "001" + "00000001";
        //
        long calcolato11 = 0;
        long calcolato12 = 0;
        long calcolato21 = 0;
        // The three amounts read are row 1 column 1, row 1 column 2 and row 2 column 1 of the
        // subject's E section, module 1.
        long dichiarato11 = L(codiceSpese);
        long dichiarato12 = L(codice12);
        long dichiarato21 = L(codice21);
        long sommaE1_E2 = dichiarato11 + dichiarato12 + dichiarato21;
        //
        long comodo = sommaE1_E2 - 129;
        if (comodo <= 0) {
            calcolato11 = 0;
            calcolato12 = 0;
            calcolato21 = 0;
        } else { // occorre distribuire fra prima E11, poi E21 e infine conteggiare E12
            // The excess is filled into E1.1 first, then E2.1, and whatever remains goes to E1.2
            // without a cap. Example: E1.1=40, E2.1=20, E1.2=200 gives excess 131, so 11=40,
            // 21=20, 12=71. With E1.1=100, E1.2=50, E2.1=30, the excess is 51, so 11=51 and the
            // others are 0.
            if (comodo > dichiarato11) {// comodo > E1.1
                calcolato11 = dichiarato11;
                comodo = comodo - dichiarato11;
                if (comodo > dichiarato21) {
                    calcolato21 = dichiarato21;
                    calcolato12 = comodo - dichiarato21;
                } else {
                    calcolato21 = comodo;
                    calcolato12 = 0;
                }
            } else {
                calcolato11 = comodo;// comodo <= E1.1
                calcolato21 = 0;
                calcolato12 = 0;
            }
        }
        // solo se il rigo PL23 non è presente
        if (doc.esisteCampo(codiceSpese) && !doc.esisteCampo(quadroE + "000000" + "00000001")
                && !doc.esisteCampo(quadroPL + Util.formNum(3, 23) + colonna + "00000001")) {
            // p is 19% of the E1.1 share, rounded. j starts from PL row 16, adds p, then subtracts
            // PL rows 21 through 38 of the subject's column.
            long p = Math.round(calcolato11 * 0.19);
            long j = doc.L(quadroPL + Util.formNum(3, 16) + colonna + "00000001");
            j = j + p;
            for (int i = 21; i <= 38; i++) {
                j = j - doc.L(quadroPL + Util.formNum(3, i) + colonna + "00000001");
            }
            long speseTrasferite = 0;
            long detrazioneIncapiente = 0;
            ArrayList<Messaggio> msgList = getMsgList(soggetto);
            // A j of zero or less means none of p can be used, so the whole E1.1 share and the
            // whole p are reported.
            if (j <= 0) {
                speseTrasferite = calcolato11;
                detrazioneIncapiente = p;
                msgList.add(new Messaggio("L05", String.valueOf(speseTrasferite), Soggetto.DIC));
                msgList.add(new Messaggio("L02", String.valueOf(detrazioneIncapiente), Soggetto.DIC));
                return;
            }
            // Here w equals j - p. Only a negative w produces messages. Example: j=50 and p=76
            // give w=-26, so 26 is unused and 26/0.19 rounds to 137 of expense. A w of zero or
            // more leaves the method without messages.
            long w = j - p;
            if (w < 0) {
                detrazioneIncapiente = Math.abs(w);
                speseTrasferite = Math.round(detrazioneIncapiente / 0.19);
                msgList.add(new Messaggio("L05", String.valueOf(speseTrasferite), Soggetto.DIC));
                msgList.add(new Messaggio("L02", String.valueOf(detrazioneIncapiente), Soggetto.DIC));
                return;
            }
            return;
        }

    }

    /**
     * Applies to the declarant only. It reads the number of instalments from row 6, column 7 of
     * the F section, and the PL rows 161 and 162 from column 1.
     */
    private void addMessaggiConguaglio() {
        long nRate = L(QuadroContabile.QUADROF.getValore(Soggetto.DIC) + "006" + "007" + "00000001");
        String quadroPL = "PL";
        long primoAcconto = L(quadroPL + "161" + "001" + "00000001");
        // L06 and L07 cannot both appear, since one needs the row 161 amount above 0 and the other
        // needs it at 0.
        if (primoAcconto > 0 && nRate > 0)
            msgListDich.add(new Messaggio("L06", Soggetto.DIC));
        if ((primoAcconto == 0 && L(quadroPL + "162" + "001" + "00000001") == 0) && nRate > 0) {
            msgListDich.add(new Messaggio("L07", Soggetto.DIC));
        }
    }

    /**
     * Scans every module up to the highest one present and rows 1 to 6. It skips rows that do not
     * exist in a module.
     */
    private void addMessaggiQuadroA(Soggetto soggetto) {
        String quadroA = QuadroContabile.QUADROA.getValore(soggetto);
        int numMaxMod = doc.getMaxModulo(quadroA);
        // The flags make A01 and A02 appear at most once per subject, however many rows match.
        boolean inseritoA1 = false;
        boolean inseritoA2 = false;
        ArrayList<Messaggio> msgList = getMsgList(soggetto);
        for (int indmod = 1; indmod <= numMaxMod; indmod++) {
            String mioModello = Util.formNum(8, indmod);

            for (int indriga = 1; indriga <= 6; indriga++) {
                String miaRiga = Util.formNum(3, indriga);
                String quadroRiga = quadroA + miaRiga;
                if (doc.dich.esisteQuadroRigaModello(quadroRiga + mioModello)) {
                    long titolo = L(quadroRiga + "002" + mioModello);
                    long casiPart = L(quadroRiga + "007" + mioModello);
                    // A01 needs column 1 above 0, column 2 equal to 2 or 3, and column 7 equal to
                    // 4.
                    if (!inseritoA1
                            &&
                            L(quadroRiga + "001" + mioModello) > 0
                            && (titolo == 2 || titolo == 3) && casiPart == 4) {
                        msgList.add(new Messaggio("A01", soggetto));
                        inseritoA1 = true;
                    }
                    // A02 needs column 3 above 0, column 2 equal to 4 or 7, and column 7 equal to
                    // 4.
                    if (!inseritoA2
                            &&
                            L(quadroRiga + "003" + mioModello) > 0
                            && (titolo == 4 || titolo == 7) && casiPart == 4) {
                        msgList.add(new Messaggio("A02", soggetto));
                        inseritoA2 = true;
                    }
                }
            }
        }
    }

    /**
     * Same module and row scan as section A, over rows 1 to 7. Each of B03, B04 and B05 is added
     * at most once per subject.
     */
    private void addMessaggiQuadroB(Soggetto soggetto) {
        boolean inseritoB3 = false;
        boolean inseritoB4 = false;
        boolean inseritoB5 = false;
        String quadroB = QuadroContabile.QUADROB.getValore(soggetto);
        int numMaxMod = doc.getMaxModulo(quadroB);
        ArrayList<Messaggio> msgList = getMsgList(soggetto);
        for (int indmod = 1; indmod <= numMaxMod; indmod++) {
            String mioModello = Util.formNum(8, indmod);

            for (int indriga = 1; indriga <= 7; indriga++) {
                String miaRiga = Util.formNum(3, indriga);
                String quadroRiga = quadroB + miaRiga;
                if (doc.dich.esisteQuadroRigaModello(quadroRiga + mioModello)) {
                    long utilizzo = L(quadroRiga + "002" + mioModello);
                    long casiPart = L(quadroRiga + "007" + mioModello);
                    long cedolareSecca = L(quadroRiga + "011" + mioModello);
                    // B03 fires when column 2 is 8 or 12.
                    if (!inseritoB3
                            &&
                            (utilizzo == 8 || utilizzo == 12)) {
                        msgList.add(new Messaggio("B03", soggetto));
                        inseritoB3 = true;
                    }
                    // B04 fires when column 7 is 6.
                    if (!inseritoB4
                            &&
                            casiPart == 6) {
                        msgList.add(new Messaggio("B04", soggetto));
                        inseritoB4 = true;
                    }
                    // B05 fires when column 2 is 14 or 15 and column 11 is zero.
                    if (!inseritoB5 // cedolare secca
                            &&
                            (utilizzo == 14 || utilizzo == 15)
                            && cedolareSecca == 0
                            ) {
                        msgList.add(new Messaggio("B05", soggetto));
                        inseritoB5 = true;
                    }
                }
            }
        }
    }

    /**
     * Reads PL rows 66, 67 and 68 in the subject's column.
     */
    private void addMessaggiQuadroC(Soggetto soggetto) {
        ArrayList<Messaggio> msgList = getMsgList(soggetto);
        String colonna = DatiProspettoSoggetto.getColonnaSoggetto(soggetto);
        String codiceBonusSpettante = "PL" + Util.formNum(3, 66) + colonna + "00000001";
        String codiceBonusRiconosciutoDic = "PL" + Util.formNum(3, 67) + colonna + "00000001";
        String codiceRestituzioneBonus = "PL" + Util.formNum(3, 68) + colonna + "00000001";
        long bonusSpettante = L(codiceBonusSpettante);
        long importoRiconosciuto = L(codiceBonusRiconosciutoDic);
        long importoRestituzione = L(codiceRestituzioneBonus);

        // When row 66 is positive, row 67 takes priority (C12) over row 68 (C14), and C11 is used
        // when both are zero. Without row 66, only a positive row 68 gives C13.
        if (bonusSpettante > 0) {
            if (importoRiconosciuto > 0) {
                msgList.add(new Messaggio("C12", String.valueOf(importoRiconosciuto), soggetto));
            } else if (importoRestituzione > 0) {
                msgList.add(new Messaggio("C14", String.valueOf(importoRestituzione), soggetto));
            } else {
                msgList.add(new Messaggio("C11", soggetto));
            }
        } else if (importoRestituzione > 0) {
            msgList.add(new Messaggio("C13", String.valueOf(importoRestituzione), soggetto));
        }
    }

    private void addMessaggiQuadroE(Soggetto soggetto) {
        String quadroE = QuadroContabile.QUADROE.getValore(soggetto);
        int numMaxMod = doc.getMaxModulo(quadroE);
        double totRateRigoE4 = 0;
        double totRateRigoE5 = 0;
        double totSpeseVet = 0;
        ArrayList<Messaggio> msgList = getMsgList(soggetto);
        @SuppressWarnings("unused")
        String quadroP = QuadroContabile.QUADROP.getValore(soggetto);
        // Sums the same three E fields that addMessaggiPL uses; any positive total adds E29.
        if (D("" + quadroE + "001" + "001" + "00000001") + D("" + quadroE + "001" + "002" + "00000001")
                + D("" + quadroE + "002" + "001" + "00000001") > 0) {
            msgList.add(new Messaggio("E29", soggetto));
        }

        // Per module, the row 4 and row 5 amounts in column 1 count only when column 0 of that row
        // is nonzero. Each amount is divided by 4 in floating point. Example: 1000 in two modules
        // totals 500.
        for (int i = 1; i <= numMaxMod; i++) {
            String modulo = Util.formNum(8, i);
            // E43
            if (D("" + quadroE + "004000" + modulo) != 0) {
                totRateRigoE4 += D("" + quadroE + "004001" + modulo) / 4;
            }
            // E30
            if (D("" + quadroE + "005000" + modulo) != 0) {
                totRateRigoE5 += D("" + quadroE + "005001" + modulo) / 4;
            }
            // spese veterinarie
            for (int j = 8; j <= 10; j++) {
                if (I("" + quadroE + Util.formNum(3, j) + Util.formNum(3, 1) + modulo) == AltreSpese.SPESEVETERINARIE
                        .getCodice()) {
                    totSpeseVet += D("" + quadroE + Util.formNum(3, j) + Util.formNum(3, 2) + modulo);
                }
            }
        }
        if (totRateRigoE4 > 0) {
            msgList.add(new Messaggio("E43", String.valueOf(Math.round(totRateRigoE4)), soggetto));
        }
        if (totRateRigoE5 > 0) {
            msgList.add(new Messaggio("E30", String.valueOf(Math.round(totRateRigoE5)), soggetto));
        }

        // Row 6 is read only from modules 1 to 3, each quartered. Any other module is ignored.
        double rata = D("" + quadroE + "006001" + "00000001") / 4;
        // somma anche i moduli 2 e 3
        rata += D("" + quadroE + "006001" + "00000002") / 4;
        rata += D("" + quadroE + "006001" + "00000003") / 4;
        if (rata > 0) {
            msgList.add(new Messaggio("E42", String.valueOf(Math.round(rata)), soggetto));
        }

        if (totSpeseVet > 0) {
            msgList.add(new Messaggio("E36", soggetto));
        }

        // Each section is checked with its own row range: 8-10, 26 only, and 83 only.
        addMessaggiOneriNonAbbattutiSezI(quadroE, soggetto, OnereNonAbbattutoSezI.values(), 8, 10);

        addMessaggiOneriNonAbbattuti(quadroE, soggetto, OnereNonAbbattutoSezII.values(), 26, 26);

        addMessaggiOneriNonAbbattuti(quadroE, soggetto, OnereNonAbbattutoSezVI.values(), 83, 83);

        // E40 fires when row 508, column 1 exceeds row 31, column 3, both in module 1.
        if (L(quadroE + "508001" + "00000001") > L(quadroE + Util.formNum(3, 31) + Util.formNum(3, 3) + "00000001")) {
            msgList.add(new Messaggio("E40", soggetto));
        }

        // E96 fires if column 2 of any of rows 27 to 30 is positive.
        if (L(quadroE + Util.formNum(3, 27) + Util.formNum(3, 2) + "00000001") > 0
                || L(quadroE + Util.formNum(3, 28) + Util.formNum(3, 2) + "00000001") > 0
                || L(quadroE + Util.formNum(3, 29) + Util.formNum(3, 2) + "00000001") > 0
                || L(quadroE + Util.formNum(3, 30) + Util.formNum(3, 2) + "00000001") > 0) {
            msgList.add(new Messaggio("E96", soggetto));
        }

    }

    /**
     * For each listed expense, the stored amount without reduction is compared with the amount
     * found for its code in the given rows. A larger stored amount yields the expense's own
     * message.
     */
    private void addMessaggiOneriNonAbbattutiSezI(String quadroE, Soggetto soggetto, OnereNonAbbattutoSezI[] values,
            int primaRiga, int ultimaRiga) {
        ArrayList<Messaggio> msgList = getMsgList(soggetto);
        for (OnereNonAbbattutoSezI onere : values) {
            int codiceOnere = onere.getCodiceOnere();
            long importoNonAbbattuto = L(quadroE + onere.getCampo() + "00000001");
            long importoOnere = L(new DatiQuadroE(doc, quadroE).ricercaCampoImportoOnere(primaRiga, ultimaRiga,codiceOnere));
            if (importoNonAbbattuto > importoOnere) {
                // Personal-assistance expense with no amount found at all gives E32 instead of its
                // usual message.
                if (codiceOnere == OnereNonAbbattutoSezI.SPESEASSISTENZAPERS.getCodiceOnere() && importoOnere == 0) {
                    msgList.add(new Messaggio("E32", soggetto));
                } else {
                    msgList.add(new Messaggio(onere.getIdMessaggio(), soggetto));
                }
            }
        }
    }

    private void addMessaggiOneriNonAbbattuti(String quadroE, Soggetto soggetto, OnereNonAbbattuto[] values, int primaRiga, int ultimaRiga) {
        ArrayList<Messaggio> msgList = getMsgList(soggetto);
        for (OnereNonAbbattuto onere : values) {
            int codiceOnere = onere.getCodiceOnere();
            long importoNonAbbattuto = L(quadroE + onere.getCampo() + "00000001");
            long importoOnere = L(new DatiQuadroE(doc, quadroE).ricercaCampoImportoOnere(primaRiga, ultimaRiga,codiceOnere));
            if (importoNonAbbattuto > importoOnere) {
                msgList.add(new Messaggio(onere.getIdMessaggio(), soggetto));
            }
        }
    }

    private void addMessaggiQuadroF(Soggetto soggetto) {
        ArrayList<Messaggio> msgList = getMsgList(soggetto);
        String quadroF = QuadroContabile.QUADROF.getValore(soggetto);
        // F02 is checked only if row 5 of module 1 exists, and fires when its column 1 is zero.
        if (doc.esisteQuadroRigaModello(quadroF, "005", "00000001")) {
            if (I("" + quadroF + "005" + "001" + "00000001") == 0) {
                msgList.add(new Messaggio("F02", soggetto));
            }
        }
    }

    /**
     * Each G message compares a later column of a row with its earlier columns in module 1. They
     * are tested independently, so several can be added.
     */
    private void addMessaggiQuadroG(Soggetto soggetto) {
        ArrayList<Messaggio> msgList = getMsgList(soggetto);
        String quadroG = QuadroContabile.QUADROG.getValore(soggetto);
        String quadroRiga = quadroG + "001";
        long comodo = 0;
        comodo = L(quadroRiga + "001" + "00000001") + L(quadroRiga + "002" + "00000001");
        // G01 fires when row 1, column 3 exceeds columns 1 and 2 together. G92 below uses the same
        // test on row 11.
        if (L(quadroRiga + "003" + "00000001") > comodo) {
            msgList.add(new Messaggio("G01", soggetto));
        }
        quadroRiga = quadroG + "007";
        if (L(quadroRiga + "002" + "00000001") > L(quadroRiga + "001" + "00000001")) {
            msgList.add(new Messaggio("G91", soggetto));
        }

        quadroRiga = quadroG + "013";
        if (L(quadroRiga + "002" + "00000001") > L(quadroRiga + "001" + "00000001")) {
            msgList.add(new Messaggio("G15", soggetto));
        }

        quadroRiga = quadroG + "011";
        if (L(quadroRiga + "003" + "00000001") > L(quadroRiga + "001" + "00000001")
                + L(quadroRiga + "002" + "00000001")) {
            msgList.add(new Messaggio("G92", soggetto));
        }

        quadroRiga = quadroG + "012";
        if (L(quadroRiga + "003" + "00000001") > L(quadroRiga + "001" + "00000001")) {
            msgList.add(new Messaggio("G23", soggetto));
        }

    }

    /**
     * Reads the choices from the front page through DatiFrontespizio, with the indexes depending
     * on the subject.
     */
    private void addMessaggiScelte(Soggetto soggetto) {
        ArrayList<Messaggio> msgList = getMsgList(soggetto);
        DatiFrontespizio datiFrontespizio = new DatiFrontespizio(doc);
        // Unless the no-choice flag is 1, M01 is added once when any choice is set, and the loop
        // stops at the first one found. With the flag at 1, M02 is added instead.
        if (datiFrontespizio.I(IndexScelte.OTTONOSCELTA.getValue(soggetto)) != 1) {
            for (IndexScelte8 scelta : IndexScelte8.values()) {
                if (datiFrontespizio.I(scelta.getValue(soggetto)) == 1) {
                    msgList.add(new Messaggio("M01", soggetto));
                    break;
                }
            }

        } else {
            msgList.add(new Messaggio("M02", soggetto));
        }
        if (datiFrontespizio.I(IndexScelte.CINQUENOSCELTA.getValue(soggetto)) != 1) {
            // Unlike the loop above, this does not break, so each choice set adds its own message.
            for (IndexScelte5 scelta : IndexScelte5.values()) {
                if (datiFrontespizio.I(scelta.getValue(soggetto)) == 1) {
                    switch (scelta) {
                    case COMUNE:
                        msgList.add(new Messaggio("M05", soggetto));
                        break;
                    default:
                        // Any choice other than COMUNE gives M05 only when the field right after
                        // its index exists, and M04 otherwise.
                        if (datiFrontespizio.esisteCampo(scelta.getValue(soggetto) + 1)) {
                            msgList.add(new Messaggio("M05", soggetto));
                        } else {
                            msgList.add(new Messaggio("M04", soggetto));
                        }
                        break;
                    }
                }
            }

        } else {
            msgList.add(new Messaggio("M06", soggetto));
        }

        // The no-choice flag is checked first, so M12 excludes M11 even when a choice is also set.
        if (datiFrontespizio.I(IndexScelte.PARTITONOSCELTA.getValue(soggetto)) == 1) {
            msgList.add(new Messaggio("M12", soggetto));
        } else if (datiFrontespizio.I(IndexScelte.PARTITOSCELTA.getValue(soggetto)) == 1) {
            msgList.add(new Messaggio("M11", soggetto));
        }
    }
}
