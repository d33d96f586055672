/*
 * Charges whose limit is a share of reference income, capped in two of the three cases. Each
 * constant has a code, a row and a message id. The field key comes from the row, as in the other
 * sections.
 */
package it.zallavo.entrate.sfe.mod73018.controllo.enums;

import it.zallavo.entrate.sco.common.v2.Util;
import it.zallavo.entrate.sfe.mod73018.calcolo.DatiProspettoSoggetto;

public enum OnereNonAbbattutoSezII implements OnereNonAbbattuto {
 CONTRIBUTISVILUPPO(7, 505, "E38"){
  public long getLimite(DatiProspettoSoggetto datiProspetto) {
   return  Math.round(datiProspetto.getRedditoRiferimento()*0.02d);
   // limite di spesa calcolato i totali
  }
 }, 
 CONTRIBUTIONLUS(8, 506, "E39"){
  public long getLimite(DatiProspettoSoggetto datiProspetto) {
   long limite = Math.round(datiProspetto.getRedditoRiferimento()*0.10d);
   // The percentage result is capped: 800000 of income gives 80000, which is cut to 70000.
   return Math.min(70000, limite);
   // limite di spesa calcolato i totali
  }
 }, 
 CONTRIBUTITRUST(12, 510, "E60"){
  public long getLimite(DatiProspettoSoggetto datiProspetto) {
   long limite = Math.round(datiProspetto.getRedditoRiferimento()*0.20d);
   // Twenty percent capped at 100000: 600000 of income gives 120000, so 100000 is returned.
   return Math.min(100000, limite);
   // limite di spesa calcolato i totali
  }
 }, 
 ;
 
 private final int codiceOnere;
 private final int riga;
 private final String idMessaggio;


 private OnereNonAbbattutoSezII(int codiceOnere, int riga, String idMessaggio) {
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
  return Util.formNum(3,riga) + Util.formNum(3, 1);
 }

 @Override
 public String getIdMessaggio() {
  return idMessaggio;
 }

 abstract public long getLimite(DatiProspettoSoggetto datiProspetto);
}
