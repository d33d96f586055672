/*
 * Pairs each expense code with a fixed numeric limit. The enum has no lookup method, so a caller
 * finds an entry by scanning values() and comparing getCodice(). Every code is distinct and below
 * CODICE_MAX.
 */
package it.zallavo.entrate.sfe.mod73018.controllo.enums;

public enum AltreSpese {
 INTERESSIMUTUIALTRI(8, 2066),
 INTERESSIMUTUIRECUPERO(9, 2582),
 INTERESSIMUTUIABITAZ(10, 2582),
 SPESEISTRUZIONE(12, 717),
 SPESEFUNEBRI(14, 1550),
 SPESEADDETTI(15, 2100),
 SPESESPORTIVE(16, 210),
 SPESEINTERMEDIAZIONE(17, 1000),
 SPESECANONI(18, 2633),
 EROGAZIONICALAMITA(20, 2066),
 EROGAZIONIASD(21, 1500),
 EROGAZIONIMUTUOSOCC(22, 1291),
 EROGAZIONIPROMOZSOCIALE(23, 2066),
 SPESEVETERINARIE(29, 387),
 SPESEASILINIDO(33, 632),
 PREMIASSICURAZIONI(36, 530),
 PREMIDISABILI(38, 750),
 PREMINONAUTOSUFF(39, 1291),
 EROGAZIONIONLUS(41, 30000),
 EROGAZIONIPARTITI(42, 30);;
 
 public static final int CODICE_MAX = 100;
 
 private final int codice;
 /**
  * Stored as a plain int with no unit attached; entries can share a limit, as codes 9 and 10 both
  * use 2582.
  */
 private final int limite;
 
 private AltreSpese(int codice, int limite) {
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
