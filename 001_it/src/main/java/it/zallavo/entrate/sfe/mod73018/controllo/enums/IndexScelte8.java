/*
 * Gives two column indexes for each destination of the choice, and getValue picks one by the
 * subject's type.
 */
package it.zallavo.entrate.sfe.mod73018.controllo.enums;

import it.zallavo.entrate.sfe.mod73018.controllo.Soggetto;

// indici del 8 scelta alla colonna (quadro G)
public enum IndexScelte8 {
 // le colonne sono <PRIMARIO> <SECONDARIO>
 STATO(new int[] { 38, 109}),
 CHIESA(new int[] { 39, 110}),
 AVVENTISTE(new int[] { 40, 111}),
 ASSEMBLEE(new int[] { 41, 112}),
 VALDESE(new int[] { 42, 113}),
 LUTERANA(new int[] { 43, 114}),
 EBRAICA(new int[] { 44, 115}),
 ORTODOSSA(new int[] { 45, 116}),
 APOSTOLICA(new int[] { 46, 117}),
 EVANGELICA(new int[] { 47, 118}),
 /**
  * From here the pairs leave the +71 step of the earlier rows (148/150, 213/214), so each index
  * must be read from the table.
  */
 BUDDISTA(new int[] { 148, 150}),
 INDUISTA(new int[] { 149, 151}),
 IBISG(new int[] { 213, 214}),
 ;
 
 
 
 private final int[] index;
 
 private IndexScelte8(int[] index) {
  this.index = index;
 }
 
 public int getValue(Soggetto soggetto) {
  return index[soggetto.getTipo()];
 }
}
