/*
 * Validates the D section of the document, module by module, over rows 1 to 7 that are present,
 * reading each row's type and amount fields and applying row-specific rules. Each rule that fails
 * calls DIA with a severity (BLOCCANTE_NO_BP, codGrav12 or CONFERMA), and most of them also fold
 * that severity into a running code with Util.aggRc. At the end, the running code is merged with
 * the value already held under the section key in varGlob and written back, so earlier results for
 * that key are combined rather than replaced.
 */
package it.zallavo.entrate.sfe.mod73018.controllo;

import it.zallavo.entrate.sco.common.v2.Globali;
import it.zallavo.entrate.sco.common.v2.Trace;
import it.zallavo.entrate.sco.common.v2.Util;
import it.zallavo.entrate.sfe.documento.v2.ContenutoDocumento;
import it.zallavo.entrate.sfe.mod73018.calcolo.DatiQuadroD;

// Classe di controllo per il quadro D
public class QuadroD extends ControlloQuadro  implements Costanti730{
  /**
   * Severity supplied by the caller for the zero-amount check on rows 1 to 5 and for the expense
   * checks on row 4.
   */
  private int codGrav12;
  private Globali varGlob;
  
  public QuadroD(Trace d,ContenutoDocumento doc, Soggetto soggetto, int codGrav12,Globali varGlob) {
    super(d,doc, QuadroContabile.QUADROD ,new DatiQuadroD(doc,QuadroContabile.QUADROD.getValore(soggetto)) ,soggetto);
    this.codGrav12 = codGrav12;
    this.varGlob = varGlob;
  }  
	
  protected void liquidaComponente(){
    int rcQuadro = 0;
    // Field keys are built as section, row (formNum width 3), column, then module (formNum width
    // 8).
    for (int indmod = 1; indmod <= doc.getMaxModulo(quadro)  ; indmod++) {
      String modello = Util.formNum(8, indmod);
      for (int indriga = 1; indriga <= 7; indriga++) {
        String riga = Util.formNum(3, indriga);
        String quadroRiga = quadro + riga;
        // A row missing from a module skips every check below, so no rule fires for it.
        if (doc.dich.esisteQuadroRigaModello(quadroRiga+modello)){
          String codiceTipoReddito = quadroRiga + "001"+ modello;
          String codiceReddito = quadroRiga + "002"+ modello;
          // Row 4 keeps type and amount in columns 3 and 4 instead of 1 and 2, so for row 4 of
          // module 1 the type key is quadro + row 004 + column 003 + the module part.
          if (indriga == 4)
          {
            codiceTipoReddito = quadroRiga + "003"+ modello;
            codiceReddito = quadroRiga + "004"+ modello;
          }
          int tipoReddito = I(codiceTipoReddito);
          if (tipoReddito == 0) {
            DIA(d.getInf().BLOCCANTE_NO_BP, "1016", codiceTipoReddito, "", "");
            rcQuadro = Util.aggRc(rcQuadro, d.getInf().BLOCCANTE_NO_BP);
          }
          long redditoTassazione = L(codiceReddito);
          // Rows 6 and 7 are exempt from the zero-amount check.
          if (indriga <= 5 && redditoTassazione == 0) {
            DIA(codGrav12, "1016", codiceReddito, "", "");
            rcQuadro = Util.aggRc(rcQuadro, codGrav12);
          }
          if (indriga == 4) {
            // On row 4, column 2 is no longer the amount, so it is only tested for presence.
            String codiceCedolare = quadroRiga + "002" + modello;
            boolean isCedolare = doc.esisteCampo(codiceCedolare);
            String codiceSpese = quadroRiga + "005"+ modello;
            long spese = L(codiceSpese);
            if (tipoReddito == 10) {
              String codiceRitenute = quadroRiga + "006"+ modello;
              if (doc.esisteCampo(codiceRitenute))
                DIA(d.getInf().BLOCCANTE_NO_BP, "2018", codiceRitenute, "", "");
              if (spese > 0 && isCedolare) {
                DIA(codGrav12, "2875", codiceSpese, "", "");
                rcQuadro = Util.aggRc(rcQuadro, codGrav12);
              }
            }
            else
            {
              if (isCedolare){
                DIA(d.getInf().BLOCCANTE_NO_BP, "2015", codiceCedolare, "", "");
              }
              // For types other than 1, 2 and 3, any positive expense is flagged, whether or not
              // column 2 is present.
              if (spese > 0 && !Util.isInside(tipoReddito,"1,2,3,")){
                DIA(codGrav12, "2875", codiceSpese, "", "");
                rcQuadro = Util.aggRc(rcQuadro, codGrav12);
              }
            } 
            // Runs for every type: expenses of 500 against an amount of 400 are flagged with both
            // values.
            if (spese > redditoTassazione){
              DIA(d.getInf().BLOCCANTE_NO_BP, "2876", codiceSpese, String.valueOf(spese),redditoTassazione); 
              rcQuadro = Util.aggRc(rcQuadro, d.getInf().BLOCCANTE_NO_BP);
            }   
          }
          if (indriga == 5) {
            // On row 5, expenses sit in column 3 and are compared against the amount in column 2.
            String codiceSpese = quadroRiga + "003" + modello;
            long spese = L(codiceSpese);
            if (spese > redditoTassazione){
              DIA(d.getInf().BLOCCANTE_NO_BP, "2876", codiceSpese, String.valueOf(spese),redditoTassazione); 
              rcQuadro = Util.aggRc(rcQuadro, d.getInf().BLOCCANTE_NO_BP);
            }  
            if (tipoReddito == 4){
            String codiceRitenute = quadroRiga +"004"+ modello;
            if (doc.esisteCampo(codiceRitenute))
              DIA(d.getInf().BLOCCANTE_NO_BP, "2023", codiceRitenute, "", "");
            }  
          }
          if (indriga == 6){
            // An amount of exactly 1 is flagged unless the type is 10.
            if(tipoReddito != 10 && redditoTassazione == 1){
              DIA(d.getInf().CONFERMA, "2897",codiceReddito,"","");  
              rcQuadro = Util.aggRc(rcQuadro, d.getInf().CONFERMA);
            }  
            String codice = quadroRiga + "003" + modello;
            if (L(codice) == 0) {
              DIA(d.getInf().CONFERMA, "1016",codice,"","");
              rcQuadro = Util.aggRc(rcQuadro, d.getInf().CONFERMA);
            }  
            codice = quadroRiga + "004" + modello;
            long reddito = L(codice);
            if (reddito == 0) {
              DIA(d.getInf().CONFERMA, "1016", codice,"","");
              rcQuadro = Util.aggRc(rcQuadro, d.getInf().CONFERMA);
            }  
            codice = quadroRiga + "005" + modello;
            long importo = L(codice);
              // An empty column 5 (value 0) is not compared; any other value below the column 4
              // amount is flagged.
              if (importo !=0 && importo < reddito){
                DIA(d.getInf().CONFERMA, "2210", codice,"","");
                rcQuadro = Util.aggRc(rcQuadro, d.getInf().CONFERMA);
            }  
          }
          if (indriga == 7) {
            String codice = quadroRiga + "003" + modello;
            int anno = I(codice);
            if(anno == 0) {
              DIA(d.getInf().CONFERMA, "1016",codice,"","");
              rcQuadro = Util.aggRc(rcQuadro, d.getInf().CONFERMA);
            } 
            // A year equal to or later than ANNO_RIFERIMENTO is flagged only for types 3, 4 and 5,
            // and the message carries ANNO_RIFERIMENTO - 1.
            if(anno >= d.getInf().ANNO_RIFERIMENTO && (tipoReddito == 3 || tipoReddito == 4 || tipoReddito == 5)){ 
            DIA(d.getInf().CONFERMA, "2113", codice, String.valueOf(anno), d.getInf().ANNO_RIFERIMENTO - 1);
            rcQuadro = Util.aggRc(rcQuadro, d.getInf().CONFERMA);
            }
            codice = quadroRiga + "004" + modello;
            // Type 7 is allowed to leave column 4 at zero.
            if (L(codice) == 0 && tipoReddito != 7) {
              DIA(d.getInf().CONFERMA, "1016", codice,"","");
              rcQuadro = Util.aggRc(rcQuadro, d.getInf().CONFERMA);
            }
            if(tipoReddito == 1 && redditoTassazione == 1){
              DIA(d.getInf().CONFERMA, "2901",codiceReddito,"","");  
              rcQuadro = Util.aggRc(rcQuadro, d.getInf().CONFERMA);
            }   
          }
        }
      }
    }
    // Combines with the stored value instead of overwriting it, so outcomes from other calls for
    // the same key survive.
    varGlob.scriviImporto(quadro,Util.aggRc((int)varGlob.ricavaImporto(quadro), rcQuadro)); 
	}
}
