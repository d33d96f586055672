/*
 * A single charge whose limit comes from the gross tax, not from income. Its code, row and message
 * id work as in the other sections.
 */
package it.zallavo.entrate.sfe.mod73018.controllo.enums;

import it.zallavo.entrate.sco.common.v2.Util;
import it.zallavo.entrate.sfe.mod73018.calcolo.DatiProspettoSoggetto;

public enum OnereNonAbbattutoSezVI implements OnereNonAbbattuto {
 DONAZIONIGALLIERA(2, 507, "E41"){
  public long getLimite(DatiProspettoSoggetto datiProspetto) {
   // Thirty percent of gross tax, rounded: a gross tax of 1000 gives a limit of 300.
   return Math.round(datiProspetto.getImpostaLorda()*0.3d);
   // limite di spesa calcolato i totali
  }
 }, 
 ;
 
 private final int codiceOnere;
 private final int riga;
 private final String idMessaggio;

 private OnereNonAbbattutoSezVI(int codiceOnere, int riga, String idMessaggio) {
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
