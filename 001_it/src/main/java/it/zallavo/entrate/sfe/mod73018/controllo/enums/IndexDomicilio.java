package it.zallavo.entrate.sfe.mod73018.controllo.enums;

import it.zallavo.entrate.sfe.mod73018.controllo.Soggetto;

//indici del dati della terzina indirizzo alla colonna (quadro D)
public enum IndexDomicilio {
 // le colonne sono <PRIMARIO> <SECONDARIO>
 COMUNE(new int[] { 28, 99}),
 PROV(new int[] { 29, 100}),
 CODCAT(new int[] { 30, 101}),
 CASIPART(new int[] { 31, 102}),
 FUSIONE(new int[] { 32, 103})
 
 ;
 
 private final int[] index;
 
 private IndexDomicilio(int[] index) {
  this.index = index;
 }
 
 /**
  * Index 0 is the primary column and index 1 the secondary; a type outside 0..1 throws
  * ArrayIndexOutOfBoundsException.
  */
 public int getValue(Soggetto soggetto) {
  return index[soggetto.getTipo()];
 }
 
}
