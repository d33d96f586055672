/*
 * Validates the QUADROT fields of the declarant. It caps the trimmed length of the free-text
 * fields, then checks with doc.esisteCampo that the identity fields are present. The residence
 * fields are required only when at least one residence row exists. Every rule reports at
 * BLOCCANTE_NO_BP. Rappresentante builds one instance and runs it only when the declarant's quadro
 * T exists.
 */
package it.zallavo.entrate.sfe.mod73018.controllo.frontespizio;

import it.zallavo.entrate.sco.common.v2.Trace;
import it.zallavo.entrate.sco.common.v2.Util;
import it.zallavo.entrate.sfe.documento.v2.ContenutoDocumento;
import it.zallavo.entrate.sfe.mod73018.controllo.ControlloQuadro;
import it.zallavo.entrate.sfe.mod73018.controllo.Costanti730;
import it.zallavo.entrate.sfe.mod73018.controllo.Quadro730;
import it.zallavo.entrate.sfe.mod73018.controllo.Soggetto;

public class QuadroT extends ControlloQuadro implements Costanti730 {
	
    /**
     * The subject is fixed to Soggetto.DIC, so only the declarant's quadro T is ever checked by
     * this class.
     */
    public QuadroT(Trace d, ContenutoDocumento doc) {
        super(d, doc, Quadro730.QUADROT, Soggetto.DIC);
        
        
    }
    
    @Override
	protected void liquidaComponente() {
    	
    	

        // Field codes follow the usual pattern: quadro, a six-digit field number and "00000001".
        String CF = quadro + "001001" + "00000001";
        String cognome = quadro + "002001" + "00000001";
        String nome = quadro + "003001" + "00000001";
        String sesso = quadro + "004001" + "00000001";
        String dataNascita = quadro + "005001" + "00000001";
        String comuneNascita = quadro + "006001" + "00000001";
        String comuneResidenza = quadro + "008001" + "00000001";
        String provResidenza = quadro + "009001" + "00000001";
        String CapResidenza = quadro + "010001" + "00000001";
        String tipologia = quadro + "011001" + "00000001";
        String indirizzoResidenza= quadro + "012001" + "00000001";
        String numCivico = quadro + "013001" + "00000001";
        String frazione= quadro + "014001" + "00000001";
        String numCellulare = quadro + "016001" + "00000001";
        String email = quadro + "017001" + "00000001";
        
    	 // Length limits, in trimmed characters, are: cognome 24, nome 20, both comuni 40,
    	 // tipologia 20, address and frazione 35, civic number 10, mobile number 12 and email 50.
    	 // Each breach gives "1448".
    	 String codice = cognome;
        int  limite = 24;
		int numCaratteri = S(codice).trim().length();
		if(numCaratteri > limite)
			DIA(d.getInf().BLOCCANTE_NO_BP, "1448", codice, String.valueOf(numCaratteri), limite);

    	codice = nome;
         limite = 20;
		numCaratteri = S(codice).trim().length();
		if(numCaratteri > limite)
		DIA(d.getInf().BLOCCANTE_NO_BP, "1448", codice, String.valueOf(numCaratteri), limite);

		codice = comuneNascita;
         limite = 40;
		numCaratteri = S(codice).trim().length();
		if(numCaratteri > limite)
		DIA(d.getInf().BLOCCANTE_NO_BP, "1448", codice, String.valueOf(numCaratteri), limite);
    
		codice = comuneResidenza;
        limite = 40;
		numCaratteri = S(codice).trim().length();
		if(numCaratteri > limite)
		DIA(d.getInf().BLOCCANTE_NO_BP, "1448", codice, String.valueOf(numCaratteri), limite);

        codice = tipologia;
        limite = 20;
		numCaratteri = S(codice).trim().length();
		if(numCaratteri > limite)
			DIA(d.getInf().BLOCCANTE_NO_BP, "1448", codice, String.valueOf(numCaratteri), limite);

    	codice = indirizzoResidenza;
         limite = 35;
		numCaratteri = S(codice).trim().length();
		if(numCaratteri > limite)
			DIA(d.getInf().BLOCCANTE_NO_BP, "1448", codice, String.valueOf(numCaratteri), limite);

		codice = numCivico;
         limite = 10;
		numCaratteri = S(codice).trim().length();
		if(numCaratteri > limite)
			DIA(d.getInf().BLOCCANTE_NO_BP, "1448", codice, String.valueOf(numCaratteri), limite);
    
		codice = frazione;
        limite = 35;
		numCaratteri = S(codice).trim().length();
		if(numCaratteri > limite)
			DIA(d.getInf().BLOCCANTE_NO_BP, "1448", codice, String.valueOf(numCaratteri), limite);

        // For example, a 13-character mobile number is reported as 13 against the limit of 12.
        codice = numCellulare;
		limite = 12;
		numCaratteri = S(codice).trim().length();
		if(numCaratteri > limite)
			DIA(d.getInf().BLOCCANTE_NO_BP, "1448", codice, String.valueOf(numCaratteri), limite);

		codice = email;
		limite = 50;
		numCaratteri = S(codice).trim().length();
		if(numCaratteri > limite)
			DIA(d.getInf().BLOCCANTE_NO_BP, "1448", codice, String.valueOf(numCaratteri), limite);

	
        // Presence is tested with doc.esisteCampo rather than by value. A missing CF gives "1014",
        // while each other missing identity field gives "1016".
        if (!doc.esisteCampo(CF) ){
        	DIA(d.getInf().BLOCCANTE_NO_BP, "1014", CF, "", "");
        }
        
        if (!doc.esisteCampo(cognome) ){
        	DIA(d.getInf().BLOCCANTE_NO_BP, "1016", cognome , "", "");
        }
        
        
        if (!doc.esisteCampo(nome) ){
        	DIA(d.getInf().BLOCCANTE_NO_BP, "1016", nome, "", "");
        }

        if (!doc.esisteCampo(sesso) ){
        	DIA(d.getInf().BLOCCANTE_NO_BP, "1016", sesso, "", "");
        }

        if (!doc.esisteCampo(dataNascita) ){
        	DIA(d.getInf().BLOCCANTE_NO_BP, "1016", dataNascita, "", "");
        }

        if (!doc.esisteCampo(comuneNascita) ){
        	DIA(d.getInf().BLOCCANTE_NO_BP, "1016", comuneNascita, "", "");
        }
        
        
        // The loop asks for quadro "TD" rows 8 through 14, the same numbers as the residence
        // fields 008001 to 014001. It stops at the first row found.
        boolean esisteresidenza = false;
        for (int r = 8; r <= 14 && !esisteresidenza; r++) {
		if (doc.esisteQuadroRiga("TD", Util.formNum(3, r))){
			esisteresidenza= true;
		}
	    }
        
        if (esisteresidenza)     //Se esiste almeno un dato dell'indirizzo
        {	
        
        	// Inside this block comune, province, CAP and address are required. Tipologia, civic
        	// number and frazione stay optional.
        	if (!doc.esisteCampo(comuneResidenza)){
        		DIA(d.getInf().BLOCCANTE_NO_BP, "1016", comuneResidenza, "", "");
        	}
        	
        	
        	if (!doc.esisteCampo(provResidenza) ){
        		DIA(d.getInf().BLOCCANTE_NO_BP, "1016", provResidenza, "", "");
             }else {
        		// A present province of "EE" is rejected with "1012", and its value is passed back
        		// with the message.
        		String prov = S(provResidenza);
        		
        		if (prov.equals("EE")){
        		
        			DIA(d.getInf().BLOCCANTE_NO_BP, "1012", provResidenza, S(provResidenza), "");
        		}
        	
        	}
       
        	if (!doc.esisteCampo(CapResidenza) ){
        		DIA(d.getInf().BLOCCANTE_NO_BP, "1016", CapResidenza, "", "");
        	}
        	
        	
        	if (!doc.esisteCampo(indirizzoResidenza) ){
        		DIA(d.getInf().BLOCCANTE_NO_BP, "1016", indirizzoResidenza, "", "");
        	}
        
    
        }
        
	
	}


}
