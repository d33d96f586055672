/*
 * Charges whose limit is computed from the subject's totals. Each constant carries a charge code,
 * a row number and a message id, and overrides getLimite with its own rule. getCampo builds the
 * field key from the row, and getIdMessaggio returns the id.
 */
package it.zallavo.entrate.sfe.mod73018.controllo.enums;

import it.zallavo.entrate.sco.common.v2.Util;
import it.zallavo.entrate.sfe.mod73018.calcolo.DatiProspettoSoggetto;

public enum OnereNonAbbattutoSezI implements OnereNonAbbattuto {
 INTERESSIMUTUIAGRARI(11, 509, "E95"){
  public long getLimite(DatiProspettoSoggetto datiProspetto) {
   return datiProspetto.getTotaleRedditiTerreni();
   // limite di spesa calcolato i totali
  }
 }, 
 SPESEASSISTENZAPERS(15, 501, "E33"){
  public long getLimite(DatiProspettoSoggetto datiProspetto) {
   // Any reference income above 40000 gives a limit of 0; exactly 40000 still gives 2100.
   return (datiProspetto.getRedditoRiferimento()>40000) ? 0 : 2100;
   // limite di spesa calcolato i totali
  }
 }, 
 EROGAZIONIBIENNALE(24, 502, "E31") {
  public long getLimite(DatiProspettoSoggetto datiProspetto) {
   // Thirty percent of reference income, rounded to a long: 25000 gives 7500.
   return Math.round(datiProspetto.getRedditoRiferimento()*0.3d);
   // limite di spesa calcolato i totali
  }
 }, 
 EROGAZIONISPETTACOLO(27, 503, "E34") {
  public long getLimite(DatiProspettoSoggetto datiProspetto) {
   return Math.round(datiProspetto.getRedditoRiferimento()*0.02d);
   // limite di spesa calcolato i totali
  }
 }, 
 EROGAZIONIFONDAZIONI(28, 504, "E35") {
  public long getLimite(DatiProspettoSoggetto datiProspetto) {
   return Math.round(datiProspetto.getRedditoRiferimento()*0.3d);
   // limite di spesa calcolato i totali
  }
 }, 
 ;
 
 private final int codiceOnere;
 private final int riga;
 private final String idMessaggio;

 private OnereNonAbbattutoSezI(int codiceOnere, int riga, String idMessaggio) {
  this.codiceOnere = codiceOnere;
  this.riga= riga;
  this.idMessaggio= idMessaggio; 
 }

 @Override
 public int getCodiceOnere() {
  return codiceOnere;
 }


 @Override
 public String getCampo() {
  // Joins formNum(3, riga) and formNum(3, 1), so the second part is the same for every constant
  // and only the row varies.
  return Util.formNum(3,riga) + Util.formNum(3, 1);
 }

 @Override
 public String getIdMessaggio() {
  return idMessaggio;
 }

 abstract public long getLimite(DatiProspettoSoggetto datiProspetto);
}
