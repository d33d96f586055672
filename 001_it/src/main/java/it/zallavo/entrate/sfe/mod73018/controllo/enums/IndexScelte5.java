/*
 * Gives two column indexes for each destination of the choice, picked by the subject's type.
 */
package it.zallavo.entrate.sfe.mod73018.controllo.enums;

import it.zallavo.entrate.sfe.mod73018.controllo.Soggetto;

// indici del 5 scelta alla colonna (quadro G)
public enum IndexScelte5 {
 // le colonne sono <PRIMARIO> <SECONDARIO>
 ONLUS(new int[] { 50, 121}),
 RICERCASCIENTIFICA(new int[] { 52, 123}),
 RICERCASANITARIA(new int[] { 54, 125}),
 BENICULTURALI(new int[] { 209, 211}),
 COMUNE(new int[] { 57, 128}),
 ASSOCIAZIONISPORT(new int[] { 58, 129}),
 AREEPROTETTE(new int[] { 217, 219}),

 
 ;
 
 
 private final int[] index;
 
 private IndexScelte5(int[] index) {
  this.index = index;
 }
 
 public int getValue(Soggetto soggetto) {
  // Pairs differ by varying steps, 50/121 but 209/211, so the value cannot be derived.
  return index[soggetto.getTipo()];
 }
}
