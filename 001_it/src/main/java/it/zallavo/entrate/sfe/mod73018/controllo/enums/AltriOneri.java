/*
 * Maps the two charge codes, 6 and 13, to the same limit of 3615; CODICE_MAX of 30 sits above both
 * codes.
 */
package it.zallavo.entrate.sfe.mod73018.controllo.enums;

public enum AltriOneri {
 CONTRIBUTISERVIZIOSANITARIO(6, 3615),
 CONTRIBUTIPENSIONATI(13, 3615);;
 
 public static final int CODICE_MAX = 30;
 
 private final int codice;
 private final int limite;
 
 private AltriOneri(int codice, int limite) {
  this.codice = codice;
  this.limite = limite;
 }
 
 public int getCodice() {
  return codice;
 }
 
 public int getLimite() {
  return limite;
 }
}
