/*
 * Common contract for charges whose spending limit is computed from a subject's totals.
 */
package it.zallavo.entrate.sfe.mod73018.controllo.enums;

import it.zallavo.entrate.sfe.mod73018.calcolo.DatiProspettoSoggetto;

public interface OnereNonAbbattuto {

 public int getCodiceOnere();
 public String getCampo();
 public String getIdMessaggio();
 public long getLimite(DatiProspettoSoggetto datiProspetto);
 
}
