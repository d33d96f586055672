package it.zallavo.entrate.sfe.mod73018.controllo.enums;

import it.zallavo.entrate.sfe.mod73018.controllo.Soggetto;

//indici del dati della terzina indirizzo per l'acconto (quadro F)
public enum IndexDomicilioAcconto {
 // le colonne sono <PRIMARIO> <SECONDARIO>
 COMUNE(new int[] { 35, 106}),
 PROV(new int[] { 36, 107}),
 CODCAT(new int[] { 37, 108}),
 FUSIONE(new int[] { 215, 216})
 ;
 
 
 
 private final int[] index;
 
 private IndexDomicilioAcconto(int[] index) {
  this.index = index;
 }
 
 /**
  * Picks the primary or secondary column by the subject type; only types 0 and 1 are valid.
  */
 public int getValue(Soggetto soggetto) {
  return index[soggetto.getTipo()];
 }
 
}
