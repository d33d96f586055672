/*
 * Gives two row numbers for each credit line, and getValue picks one by the subject's type, which
 * must be 0 or 1.
 */
package it.zallavo.entrate.sfe.mod73018.controllo.enums;

import it.zallavo.entrate.sfe.mod73018.controllo.Soggetto;

public enum RigaCreditiCompensare {
 //le colonne sono <PRIMARIO> <SECONDARIO>
 IRPEF(new int[] { 191, 211 }),
 ADDREG(new int[] { 192, 212 }),
 ADDCOM(new int[] { 193, 213 }),
 CEDOLARE(new int[] { 194, 214 }),
 ACCTASSSEP(new int[] { 195, 215 }),
 IMPOSTASOST(new int[] { 196, 216 }),
 TOTALE(new int[] { 198, 218 }),
 ;
 
 /**
  * These constants are shared by all entries, unlike the row pair held by each entry.
  */
 public static final int COL_CREDITO = 4;
 public static final int COL_DIP_NO_SOST = 5;
 
 private final int[] riga;
 
 private RigaCreditiCompensare(int[] riga) {
  this.riga = riga;
 }
 
 public int getValue(Soggetto soggetto) {
  return riga[soggetto.getTipo()];
 }

}
