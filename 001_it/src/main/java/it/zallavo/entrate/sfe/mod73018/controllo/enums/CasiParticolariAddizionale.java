package it.zallavo.entrate.sfe.mod73018.controllo.enums;

public enum CasiParticolariAddizionale {
    /**<pre>
     * Soggetti afflitti da alcuni particolari tumori,o affetti da gravissime insufficienze renali o sottoposti a trapianti o trasfusioni</pre>*/
 AGEV1(1, new int[]{2,8,21}),
 /**<pre>
  * Donatori di midollo osseo.</pre>*/
 AGEV2(2, new int[]{8,21});
 
 private final int codice;
 private final int[] codiciRegione;
 
 public int getCodice() {
  return codice;
 }

 /**
  * The shared array is returned as is, so a caller writing into it changes the table for everyone.
  */
 public int[] getCodiciRegione() {
  return codiciRegione;
 }

 private CasiParticolariAddizionale(int codice, int[] codiciRegione) {
  this.codice = codice;
  this.codiciRegione = codiciRegione;
 }
 
 
 /**
  * Returns true only when the code matches a case and the region is listed for it, e.g. code 2
  * with region "8".
  */
 public static boolean isAgevolabile(int codice, String codRegione) {
  // A null or non-numeric region makes parseInt throw, and the empty catch turns that into false.
  try {
    int regione = Integer.parseInt(codRegione);
    for(CasiParticolariAddizionale cp:values()) {
      if (codice == cp.getCodice()) {
        int[] codiciRegione = cp.getCodiciRegione();
        for(int i=0; i<codiciRegione.length; i++) {
          if (regione == codiciRegione[i])
            return true;
        }
      }
    }
  }
  catch(Exception e) {}
  return false;
 }
 
 
}
