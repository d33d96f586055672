/*
 * Gives two column indexes for each choice or anomaly flag, and getValue picks one by the
 * subject's type.
 */
package it.zallavo.entrate.sfe.mod73018.controllo.enums;

import it.zallavo.entrate.sfe.mod73018.controllo.Soggetto;

//indici degli 2^4^6^8 o 1^5^6^8 scelta alla colonna (quadro G)
public enum IndexScelte {
 // le colonne sono <PRIMARIO> <SECONDARIO>
 OTTONOSCELTA(new int[] { 48, 119}),
 OTTOANOMALIA(new int[] { 49, 120}),
 CINQUENOSCELTA(new int[] { 60, 131}),
 CINQUEANOMALIA(new int[] { 61, 132}),
 CINQUEANOMALIACF(new int[] { 62, 133}),
 PARTITONOSCELTA(new int[] { 203, 207}),
 PARTITOANOMALIA(new int[] { 204, 208}),
 PARTITOSCELTA(new int[] { 202, 206}),
 
 
 ;
 
 
 private final int[] index;
 
 private IndexScelte(int[] index) {
  this.index = index;
 }
 
 public int getValue(Soggetto soggetto) {
  // getTipo() must be 0 or 1: PARTITOSCELTA then yields 202 or 206, and any other value throws
  // ArrayIndexOutOfBoundsException.
  return index[soggetto.getTipo()];
 }
}
