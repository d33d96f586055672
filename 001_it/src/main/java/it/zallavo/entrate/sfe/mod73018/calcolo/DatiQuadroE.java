/*
 * Moves the amounts of the oneri in this quadro between each onere's own summary field (quadro +
 * onere.getCampo() + module 00000001) and the code/amount row pairs of the quadro's grid. Field
 * keys are built as quadro + 3-digit row + 3-digit column + 8-digit module, with column 001
 * holding the onere code and column 002 its amount. initOneri sums the grid rows 8-10, 26 and 83
 * over every module into the summary fields and copies row 31 column 3 into field 508001.
 * aggiornaOneriSezione and aggiornaOnerePrevidenza go the other way: they cap the summary amounts
 * and write them back into the grid. ricercaCampoImportoOnere picks the row each amount goes into.
 */
package it.zallavo.entrate.sfe.mod73018.calcolo;

import it.zallavo.entrate.sco.common.v2.Util;
import it.zallavo.entrate.sfe.documento.v2.ContenutoDocumento;
import it.zallavo.entrate.sfe.mod73018.controllo.Costanti730;
import it.zallavo.entrate.sfe.mod73018.controllo.costanti.OneriDeducibili;
import it.zallavo.entrate.sfe.mod73018.controllo.costanti.OneriDetraibili;
import it.zallavo.entrate.sfe.mod73018.controllo.costanti.RigaProspetto;
import it.zallavo.entrate.sfe.mod73018.controllo.enums.OnereNonAbbattuto;
import it.zallavo.entrate.sfe.mod73018.controllo.enums.OnereNonAbbattutoSezI;
import it.zallavo.entrate.sfe.mod73018.controllo.enums.OnereNonAbbattutoSezII;
import it.zallavo.entrate.sfe.mod73018.controllo.enums.OnereNonAbbattutoSezVI;

public class DatiQuadroE extends DatiQuadro implements Costanti730, OneriDetraibili, OneriDeducibili, RigaProspetto {

    public DatiQuadroE(ContenutoDocumento documento, String quadro) {
        super(documento, quadro);
    }
    
    /**
     * Math.round rounds half up to a long, so a value of 10004 gives 1200.48 and a limit of 1200.
     * The prospetto prefix and colonna are pasted straight into the field key.
     */
    public long getLimiteOnerePrevidenza(String prospetto, String colonna) {
        // limite pari al 12% dell'importo del rigo 137 del prospetto
        return Math.round(documento.F(prospetto+ Util.formNum(3, 137)+ colonna+"00000001") * 0.12);
    }

    /**
     * For each onere, caps its summary amount at onere.getLimite and writes it into the row that
     * already holds its code, or into the first free row of the section.
     */
    public void aggiornaOneriSezione(OnereNonAbbattuto[] values, DatiProspettoSoggetto datiProspetto,
        int primaRigaSezione, int ultimaRigaSezione) {
        for (OnereNonAbbattuto onere : values) {
            int codiceOnere = onere.getCodiceOnere();
            long importoOnere = documento.L(quadro+onere.getCampo()+"00000001");
            long limiteOnere = onere.getLimite(datiProspetto);
            // An amount at or below the limit is kept as is, so a limit of 500 turns 800 into 500
            // and leaves 300 unchanged.
            if (importoOnere > limiteOnere)
                importoOnere = limiteOnere;

            String campoImportoOnere = ricercaCampoImportoOnere(primaRigaSezione, ultimaRigaSezione, codiceOnere);
            // The row and module are cut from fixed offsets of the returned key (quadro, row,
            // "002", module), so this holds only while quadro is exactly two characters long.
            String rigaOnere = campoImportoOnere.substring(2, 5);
            String moduloOnere = campoImportoOnere.substring(8);

            // A capped amount of zero removes the whole row from that module rather than writing a
            // zero.
            if (importoOnere == 0)
                documento.dich.eliminaQuadroModuloRiga(quadro, moduloOnere, rigaOnere);
            else {
                // se l'onere e' gia' presente bisogna modificare solo l'importo
                documento.inserisciCampo(quadro+rigaOnere+"001"+moduloOnere, codiceOnere);
                // The code goes in column 001 before the amount in column 002, so a free slot
                // becomes a complete pair and an existing pair only has its amount changed.
                documento.inserisciCampo(campoImportoOnere, importoOnere);
            }
        }
    }

    public void aggiornaOnerePrevidenza(String prospetto, String colonna) {
        // Field 508001 holds the uncapped amount that initOneri copied from row 31 column 3.
        String campoNonAbbattuto = quadro+"508001"+"00000001";
        long importoOnere = documento.L(campoNonAbbattuto);
        long limiteOnere = getLimiteOnerePrevidenza(prospetto, colonna);

        if (importoOnere > limiteOnere)
            importoOnere = limiteOnere;

        String campoImportoOnere = quadro+"031003"+"00000001"; // rigo 31, colonna 3
        documento.inserisciCampo(campoImportoOnere, importoOnere);
    }
    
    /**
     * Returns the column-002 key of the first row in primaRiga..ultimaRiga, over modules 1..max,
     * whose column 001 already equals codiceOnere. Failing that, it returns the first row with no
     * data in any module. For rows 8-10, with module 1 rows 8 and 9 holding codes 12 and 13, a
     * search for 14 gives row 10 of module 00000001.
     */
    public String ricercaCampoImportoOnere(int primaRiga, int ultimaRiga, int codiceOnere) {
        int moduloMax = documento.getMaxModulo(quadro);
        String campoDisponibile = "";

        for (int indmod=1; indmod<=moduloMax; indmod++) {
            String mioModello = Util.formNum(8,indmod);
            for (int indriga=primaRiga; indriga<=ultimaRiga; indriga++) {
                String quadroRiga = quadro+Util.formNum(3,indriga);
                String codice = quadroRiga+"002"+mioModello;

                // A free row is only remembered and the scan goes on, so a matching code found
                // later, even in another module, still wins over an earlier free row.
                if (!documento.dich.esisteQuadroRigaModello(quadroRiga+mioModello))
                {
                    // elemento disponibile (se precedentemente non sono stati trovati elementi disponibili lo aggiorno)
                    if (campoDisponibile.length()==0)
                        campoDisponibile = codice;
                } else {
                    // se c'e' uno spazio occupato vado a vedere se c'e' gia' il codice op da inserire
                    if (documento.I(quadroRiga+"001"+mioModello) == codiceOnere)
                        return codice;
                }
            }
        }
        // With every row taken and no match, the key points at primaRiga of a new module,
        // moduloMax+1.
        return (campoDisponibile.length()==0) ? quadro+Util.formNum(3,primaRiga)+"002"+Util.formNum(8,moduloMax+1) : campoDisponibile;
    }


    /**
     * Copies the onere's summary field as a string into campoOnere for every enum value whose code
     * matches; if none matches, nothing is written.
     */
    public void addOnere(String campoOnere, int codiceOnere, OnereNonAbbattuto[] values) {
        for (OnereNonAbbattuto onere : values) {
            if (codiceOnere == onere.getCodiceOnere())
                documento.inserisciCampo(campoOnere, documento.S(quadro+onere.getCampo()+"00000001"));
        }
    }
    
    
    public void addOnerePrevidenza(String campoOnere) {
        documento.inserisciCampo(campoOnere, documento.S(this.quadro+"508001"+"00000001"));
    }
    
    
    /**
     * Adds each row's column-002 amount into importiOneri at the index of its code, so every code
     * in values must be smaller than the array length, or an ArrayIndexOutOfBoundsException
     * follows. Rows with codes from another section are ignored.
     */
    private void initOneriSezione(OnereNonAbbattuto[] values, String modulo, long[] importiOneri, int primaRigaSezione, int ultimaRigaSezione) {
        for (int indriga=primaRigaSezione; indriga<=ultimaRigaSezione; indriga++) {
            String riga = Util.formNum(3,indriga);
            String codiceOnere = quadro+riga+"001"+modulo;
            String codiceImporto = quadro+riga+"002"+modulo;
            for (OnereNonAbbattuto onere : values) {
                int codice = onere.getCodiceOnere();
                if (documento.I(codiceOnere)==codice)
                    importiOneri[codice] += documento.L(codiceImporto);
            }
        }
    }

    
    public void initOneri() {
        long oneriSezI[] = new long[100];
        long oneriSezII[] = new long[30];
        long oneriSezVI[] = new long[3];
        long onerePrevidenza = 0;

        // getMaxModulo is evaluated again on each pass; the loop only reads, so the bound does not
        // change.
        for (int indmod=1; indmod<=documento.getMaxModulo(quadro); indmod++) {
            String modulo = Util.formNum(8,indmod);
            initOneriSezione(OnereNonAbbattutoSezI.values(), modulo, oneriSezI, 8, 10);
            initOneriSezione(OnereNonAbbattutoSezII.values(), modulo, oneriSezII, 26, 26);
            initOneriSezione(OnereNonAbbattutoSezVI.values(), modulo, oneriSezVI, 83, 83);
            for (int indriga=8; indriga<=10; indriga++) {
                String riga = Util.formNum(3,indriga);
            }
        }
        
        // Every onere of each section is written, including zero when no row carried its code, so
        // earlier summary values are always overwritten.
        for (OnereNonAbbattutoSezI onere : OnereNonAbbattutoSezI.values()) {
            documento.inserisciCampo(quadro+onere.getCampo()+"00000001", oneriSezI[onere.getCodiceOnere()]);
        }
        for (OnereNonAbbattutoSezII onere : OnereNonAbbattutoSezII.values()) {
            documento.inserisciCampo(quadro+onere.getCampo()+"00000001", oneriSezII[onere.getCodiceOnere()]);
        }
        for (OnereNonAbbattutoSezVI onere : OnereNonAbbattutoSezVI.values()) {
            documento.inserisciCampo(quadro+onere.getCampo()+"00000001", oneriSezVI[onere.getCodiceOnere()]);
        }
        // Only module 00000001 of row 31 column 3 is read for the previdenza amount.
        onerePrevidenza = documento.L(quadro+Util.formNum(3,31)+"003"+"00000001");
        documento.inserisciCampo(quadro+"508001"+"00000001", onerePrevidenza);
    }
    

}
