/*
 * Gives two row numbers for each tax line, picked by the subject's type through getValue. The COL_
 * constants are fixed values shared by all rows.
 */
package it.zallavo.entrate.sfe.mod73018.controllo.enums;

import it.zallavo.entrate.sfe.mod73018.controllo.Soggetto;

public enum RigaImposte {
 //le colonne sono <PRIMARIO> <SECONDARIO>
 IRPEF(new int[] { 91, 111 }),
 ADDREG(new int[] { 92, 112 }),
 ADDCOM(new int[] { 93, 113 }),
 PRIMOACCONTO(new int[] { 94, 114}),
 SECONDOACCONTO(new int[] { 95, 115 }),
 ACCONTOTASSSEP(new int[] { 96, 116 }),
 ACCONTOADDCOM(new int[] { 97, 117 }),
 IMPOSTASOST(new int[] { 98, 118 }),
 CEDOLARE(new int[] { 99, 119 }),
 PRIMOACCCEDOLARE(new int[] { 100, 120 }),
 SECONDOACCCEDOLARE(new int[] { 101, 121 }),
 /**
  * The only pair outside the +20 step of the other rows, 145/146, so it cannot be computed from
  * them.
  */
 CREDITIESTERI(new int[] { 145,146})
 ;
 
 
 public static final int COL_NON_RIMBORSABILI = 2;
 public static final int COL_CREDITO = 3;
 public static final int COL_COMPENSAZIONE = 4;
 /**
  * An alias holding the same value 4, so either name reads the same column.
  */
 public static final int COL_COMP=COL_COMPENSAZIONE;
 public static final int COL_DA_RIMBORSARE = 5;
 public static final int COL_DA_NON_VERSARE = 6;
 public static final int COL_DA_TRATTENERE = 7;
 
 private final int[] riga;
 
 private RigaImposte(int[] riga) {
  this.riga = riga;

 }
 public int getValue(Soggetto soggetto) {
  return riga[soggetto.getTipo()];
 }


}
