package it.zallavo.entrate.sfe.mod73018.controllo.enums;

import it.zallavo.entrate.sfe.mod73018.controllo.Soggetto;

//indici dei dati anagrafici del record B (frontespizio)
public enum IndexAnagrafica {
 // le colonne sono <PRIMARIO> <SECONDARIO>; il secondario segue il primario di 71 posizioni,
 // come per domicilio e scelte, tranne il codice fiscale del dichiarante che e' il campo 2
 CF(new int[] { 2, 87}),
 /**
  * Secondary is primary plus 71, for example 17 becomes 88.
  */
 COGNOME(new int[] { 17, 88}),
 NOME(new int[] { 18, 89}),
 SESSO(new int[] { 19, 90}),
 DATANASC(new int[] { 20, 91}),
 COMUNENASC(new int[] { 21, 92}),
 STATOCIVILE(new int[] { 22, 93}),
 FIRMA(new int[] { 23, 94}),
 TIPOSOGGETTO(new int[] { 24, 95}),
 SOGGACARICO(new int[] { 25, 96}),
 PRESENZAK(new int[] { 26, 97}),
 MAXMOD(new int[] { 27, 98}),
 TEL(new int[] { 33, 104}),
 CELL(new int[] { 34, 105}),
 // non e' un indice: numero di moduli quando nessun quadro ne ha
 MAXMODDEFAULT(new int[] { 1, 0})
 ;
 
 private final int[] index;
 
 private IndexAnagrafica(int[] index) {
  this.index = index;
 }
 
 /**
  * soggetto.getTipo() must be 0 (primary) or 1 (secondary); any other value throws
  * ArrayIndexOutOfBoundsException. MAXMODDEFAULT gives 1 for the primary and 0 for the secondary.
  */
 public int getValue(Soggetto soggetto) {
  return index[soggetto.getTipo()];
 }
 
}
