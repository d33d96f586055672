/*
 * Wraps record B of a ContenutoDocumento so that fields are addressed by number: reads use the key
 * "B" + index, while writes go through getRecB(). Per-person fields are found for each Soggetto
 * through the index enums. The municipality and region codes used for surcharges are resolved
 * here, switching to a merger field when the residence code appears in a FusioneComuni list.
 * Acconto lookups fall back to the balance data when the acconto code is empty. The class also
 * builds prefixed field codes and a simple age.
 */
package it.zallavo.entrate.sfe.mod73018.calcolo;

import it.zallavo.entrate.sco.common.v2.ComuniProvincia;
import it.zallavo.entrate.sco.common.v2.Util;
import it.zallavo.entrate.sco.pf2018.FusioneComuni;
import it.zallavo.entrate.sfe.documento.v2.ContenutoDocumento;
import it.zallavo.entrate.sfe.mod73018.controllo.Soggetto;
import it.zallavo.entrate.sfe.mod73018.controllo.costanti.IndexCasella;
import it.zallavo.entrate.sfe.mod73018.controllo.costanti.IndexSoggettoAss;
import it.zallavo.entrate.sfe.mod73018.controllo.costanti.IndexSostituto;
import it.zallavo.entrate.sfe.mod73018.controllo.enums.IndexAnagrafica;
import it.zallavo.entrate.sfe.mod73018.controllo.enums.IndexDomicilio;
import it.zallavo.entrate.sfe.mod73018.controllo.enums.IndexDomicilioAcconto;

public class DatiFrontespizio implements IndexCasella, IndexSoggettoAss, IndexSostituto {

   /**
    * These prefixes are chosen by getCodiceCampo for indexes below 100, from 100 to 199, and from
    * 200 upward.
    */
   public static final String PREFIX_B = "XXB";
   public static final String PREFIX_X = "XXX";
   public static final String PREFIX_Y = "XXY";

   public static final String recChar = "B";

   private ContenutoDocumento documento;

   public DatiFrontespizio(ContenutoDocumento documento) {
      this.documento = documento;
   }

   /**
    * Example: I(13), used by getIntegrativa, reads key "B13".
    */
   public String S(int index){
      return documento.S(recChar + index);
   }

   public int I(int index){
      return documento.I(recChar + index);
   }
   
   public void inserisciValore(String valore, int index){
	   documento.getRecB().impostaValore(valore, index);
   }
   

   public boolean esisteCampo(int index){
      return documento.esisteCampo(recChar + index);
   }

   public boolean esisteSezione(int startIndex,int endIndex) {
      return Util.esisteAlmenoUnCampo(documento.getRecB(), startIndex, endIndex );
   }


   public int getIntegrativa(){
      return I(13);
   }

   public int getTipoSoggettoAss(){
      return I(171);
   }

   public String getModNoSost(){
      return S(146);
   }

   public int getDipNoSost(){
      return I (147);
   }

   public String getCfDichiarante(){
      return S (IndexAnagrafica.CF.getValue(Soggetto.DIC));
   }

   public int getCasiPart(Soggetto soggetto){
      return I(IndexDomicilio.CASIPART.getValue(soggetto));
   }

   public ContenutoDocumento getDocumento() {
      return documento;
   }

   public String getCfSostituto(){
      return S(63);
   }

   public int getSoggACarico(Soggetto soggetto){
      return I(IndexAnagrafica.SOGGACARICO.getValue(soggetto));
   }

   public boolean isModNoSost(){
      // Only an exact "A" counts; the value is not trimmed.
      return getModNoSost().equals("A");
   }

   public boolean isDipNoSost(){
       // Here and in isCongiunta, isConfermata and isRecMAssente, only the value 1 yields true.
       if ( getDipNoSost() == 1) return true; else  return false;
   }

   public boolean isCongiunta(){
       if ( I(11) == 1) return true; else  return false;
   }

   public boolean isConfermata(){
       if ( I(8) == 1) return true; else  return false;
   }

   /**
    * @param soggetto
    * @return data di nascita del soggetto
    */
   public String getDataNascita(Soggetto soggetto) {
      return S(IndexAnagrafica.DATANASC.getValue(soggetto));
   }

   public String getProvinciaResidenza(Soggetto soggetto) {
      return S(IndexDomicilio.PROV.getValue(soggetto));
   }

   public String getCodiceComuneResidenza(Soggetto soggetto) {
      return S(IndexDomicilio.CODCAT.getValue(soggetto));
   }

   public String getCodiceComuneResidenzaAcconto(Soggetto soggetto) {
      return S(IndexDomicilioAcconto.CODCAT.getValue(soggetto));
   }



   public boolean isRecMAssente(){
       if ( I(199) == 1) return true; else  return false;
   }

   public String getCodiceRegioneAddizionale(Soggetto soggetto) {
      String provRes = getProvinciaResidenza(soggetto);
      String cod_reg = ComuniProvincia.getRegDaProv(provRes);
      // Only one leading zero is removed, so "03" becomes "3" and "10" is left unchanged.
      if (cod_reg.startsWith("0")) { // elimina lo 0 iniziale
         cod_reg = cod_reg.substring(1);
      }
      return cod_reg;
   }

   /**
    * This is a linear scan with exact equality, so codCat must be non-null and already trimmed.
    */
   public boolean isComuneFusione(String codCat,FusioneComuni.ComuneFusione[] values){
      for(FusioneComuni.ComuneFusione c: values)
         if (codCat.equals(c.getCodice()))
            return true;
      return false;
   }

   public String getCodiceComuneAddizionale(Soggetto soggetto) {
      return getCodiceComuneResidenza(soggetto);
   }

   public String getCodiceComuneAliquota(Soggetto soggetto) {
      String retValue = getCodiceComuneResidenza(soggetto);
      // If the residence code is in the balance merger list, the trimmed FUSIONE field is returned
      // instead.
      if (isComuneFusione(retValue,FusioneComuni.ComuneFusioneSaldo.values())) {
         retValue = S(IndexDomicilio.FUSIONE.getValue(soggetto)).trim();
      }
      return retValue;
   }

   public String getCodiceComuneAliquotaAcconto(Soggetto soggetto) {
      String retValue = getCodiceComuneResidenzaAcconto(soggetto);

      // An empty acconto code uses the balance rule unchanged. A code found in either the acconto
      // or the balance merger list is replaced by the acconto FUSIONE field. The emptiness check
      // does not trim.
      if (retValue.equals("")) {
         retValue = getCodiceComuneAliquota(soggetto);
      } else if(isComuneFusione(retValue,FusioneComuni.ComuneFusioneAcconto.values()) || isComuneFusione(retValue,FusioneComuni.ComuneFusioneSaldo.values())) {
         retValue = S(IndexDomicilioAcconto.FUSIONE.getValue(soggetto)).trim();
      }

      return retValue;
   }

   public String getCodiceComuneAddizionaleAcconto(Soggetto soggetto) {
      String codRes = getCodiceComuneResidenzaAcconto(soggetto);
      // An empty acconto residence code falls back to the balance residence code.
      if (codRes.equals("")) {
         codRes = getCodiceComuneResidenza(soggetto);
      }
      return codRes;
   }

   public String getProgressivoSede(){
      return S(155);
   }


   public String getCodiceCampo(int index) {
	   // Example: index 63 gives PREFIX_B followed by 63, and 171 gives PREFIX_X followed by 71,
	   // each formatted to two digits.
	   if (index < 100) {
		  return PREFIX_B + Util.formNum(2, index);
	   }
	   else if (index >= 100 && index < 200) {
		  return PREFIX_X + Util.formNum(2, index - 100);
	   }
	   else {
		   return PREFIX_Y + Util.formNum(2, index - 200);
	   }	
   } 


   /**
    * utility per calcolare l'et&agrave; come [anno di riferimento] - [anno nascita SOGGETTO]
    * @param soggetto
    * @param annoRiferimento
    */
   public int calcolaEtaSoggetto(Soggetto soggetto, int annoRiferimento) {
	  String data_nascita = getDataNascita(soggetto);
	  // A date that is not 8 characters long yields 120. Otherwise the year is read from
	  // characters 4–8, so for "01011980" and reference year 2018 the age is 38.
	  int eta = 120;
      if (data_nascita.length()==8) {
         eta = annoRiferimento - Util.valoreInt(data_nascita.substring(4, 8));
      }
      return eta;
   }
   

}
