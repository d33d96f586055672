/*
 * Extends the generic check result with a seven-slot count of joint declarations, laid out like
 * the inherited esito counts, and appends each of those counts to the matching summary row when it
 * is nonzero.
 */
package it.zallavo.entrate.sfe.mod730;

import it.zallavo.entrate.sogei.sfe.xml.esito.v2.controllo.EsitoControllo;

public class EsitoControllo730 extends EsitoControllo {
	
	/**
	 * Slot 0 counts every joint update; slots 1, 5, 4, 6, 3 and 2 count return codes 0, 4, 8, 12,
	 * 14 and 16 or above, matching the esito rows printed in the summary.
	 */
	private int [] esitoCongiunte=new int[7];

	@Override
	public String restituisciRiepilogo() {
		String stringaDich ="";
		String stringaScartate="";
		String stringaScartateNoRisp="";
		String stringaNoAssistenza="";
		String stringaConfermate ="";
		String stringaSegnalate ="";
		String stringaCorrette ="";
		// Each suffix stays empty when its count is zero, so a run with no joint declarations
		// prints only the plain counts.
		if(this.esitoCongiunte[0] != 0) 
			stringaDich = " (" + this.esitoCongiunte[0] + " dichiarazioni congiunte) ";
		if(this.esitoCongiunte[2] != 0) 
			stringaScartate = " (" + this.esitoCongiunte[2] + " dichiarazioni congiunte)";
		if(this.esitoCongiunte[3] != 0) 
			stringaScartateNoRisp = " (" + this.esitoCongiunte[3] + " dichiarazioni congiunte)";
		if(this.esitoCongiunte[6] != 0) 
			stringaNoAssistenza = " (" + this.esitoCongiunte[6] + " dichiarazioni congiunte)";
		if(this.esitoCongiunte[4] != 0) 
			stringaConfermate = " (" + this.esitoCongiunte[4] + " dichiarazioni congiunte)";
		if(this.esitoCongiunte[5] != 0) 
			stringaSegnalate = " (" + this.esitoCongiunte[5] + " dichiarazioni congiunte)";
		if(this.esitoCongiunte[1] != 0) 
			stringaCorrette = " (" + this.esitoCongiunte[1] + " dichiarazioni congiunte)";
		
		String riepilogo=
			"Sono stati elaborati " + esito[0] + " documenti " + stringaDich +"di cui:\n" +
			"  scartati per errori bloccanti: "  + esito[2] + stringaScartate + "\n" +			
			"  scartati per non rispondenza : " + esito[3] + stringaScartateNoRisp  + "\n" +		
			"  esclusi dall'assistenza      : " + esito[6] + stringaNoAssistenza  + "\n" +
			"  con errori confermati        : " + esito[4] + stringaConfermate + "\n" +		
			"  con segnalazioni di anomalia : "  + esito[5] + stringaSegnalate + "\n" +	
			"  senza segnalazioni           : " + esito[1] + stringaCorrette + "\n";
		
		return riepilogo;
	}
	
	
	/**
	 * The base count is updated on every call; for example rc 8 with updateCongiunte true also
	 * raises slots 0 and 4, while a code such as 6 raises only slot 0.
	 */
	public void aggiornaEsito(int rc, boolean updateCongiunte) {
		super.aggiornaEsito(rc);
		if (updateCongiunte) {
			esitoCongiunte[0]++;
			if (rc == 0)
				esitoCongiunte[1]++;
			else if (rc == 4)
				esitoCongiunte[5]++;
			else if (rc == 8)
				esitoCongiunte[4]++;
			else if (rc == 12) //mettere la costante per id non assistito
				esitoCongiunte[6]++;
			else if (rc == 14)
				esitoCongiunte[3]++;
			else if (rc >= 16)
				esitoCongiunte[2]++;
		}

	}


	/**
	 * Returns the live array, so a caller that writes to it changes the summary text.
	 */
	public int[] getEsitoCongiunte() {
		return esitoCongiunte;
	}

}
