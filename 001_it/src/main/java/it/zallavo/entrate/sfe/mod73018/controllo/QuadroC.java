package it.zallavo.entrate.sfe.mod73018.controllo;

import it.zallavo.entrate.sco.calcolo2018.costanti.RedditiLavoro;
import it.zallavo.entrate.sco.common.v2.Globali;
import it.zallavo.entrate.sco.common.v2.Trace;
import it.zallavo.entrate.sco.common.v2.Util;
import it.zallavo.entrate.sco.pf2018.BonusIrpef;
import it.zallavo.entrate.sco.pf2018.LavoroStraordinario;
import it.zallavo.entrate.sfe.documento.v2.ContenutoDocumento;
import it.zallavo.entrate.sfe.mod73018.calcolo.DatiFrontespizio;

/**
 * Quadro C checks. It tracks the worst return code in rcQuadro and merges it into the global
 * amount for the quadro at the end.
 */
public class QuadroC extends ControlloQuadro implements Costanti730, RedditiLavoro {

	private int codGrav12;
	private Globali varGlob;
	
	public QuadroC(Trace d, ContenutoDocumento doc, Soggetto soggetto, int codGrav12, Globali varGlob) {
		super(d, doc, QuadroContabile.QUADROC, soggetto);
		this.codGrav12 = codGrav12;
		this.varGlob = varGlob;
	}

	@Override
	protected void liquidaComponente() {
        String mioModello = "";
        String miaRiga = "";
        String quadroRiga ="";
        String codice = "";
        String codErrRitenute = "";
        int tipoReddito = 0;
        int casiParticolari = 0;
        double maxRitenute = 0;
        long valore = 0;
        double comodo = 0;
        int rcQuadro = 0;
        boolean redditiSezI = false;
        boolean redditiLavoroSezI = false;
        boolean redditiPensione = false;
        boolean redditiSezII = false;
        boolean redditiAssimilati = false;
        
        //Controllo sui dati relativi a redditi di lavoro
        for (int  indmod = 1; indmod <= doc.getMaxModulo(quadro); indmod++) {
    		mioModello = Util.formNum(8, indmod);
            // Rows 1 to 3 hold employment and pension income. A type of 1, 6, 7 or 8 counts as
            // pension, and any other nonzero type counts as employment and requires column 002.
            for (int indriga = 1; indriga <= 3; indriga++) {
            	miaRiga = Util.formNum(3, indriga);
            	quadroRiga = quadro + miaRiga;
            	if (doc.dich.esisteQuadroRigaModello(quadroRiga + mioModello)) {
                    codice = quadroRiga + "001" + mioModello;
                    tipoReddito = I(codice);
                    if (tipoReddito == 0) {
                        //Rigo non presente - Verificare la presenza del campo - Bloccante
                        //Codice di errore 1016 
                        DIA(d.getInf().BLOCCANTE_NO_BP, "1016", codice, "", "");
                        rcQuadro = Util.aggRc(rcQuadro, d.getInf().BLOCCANTE_NO_BP);
                    } else if (tipoReddito != 1 && tipoReddito != 6 && tipoReddito != 7 && tipoReddito != 8) {
                        //*** redditi di lavoro: verifica della presenza del campo 2 *****
                        redditiLavoroSezI = true;
                        codice = quadroRiga + "002" + mioModello;
                        if (I(codice) == 0) {
                        	//Campo non presente - Verificare la presenza del campo
                        	//Codice di errore 1016 
                            DIA(codGrav12, "1016", codice, "", "");
                            rcQuadro = Util.aggRc(rcQuadro, codGrav12);
                        }
                    } else {
                    	//*** redditi di pensione *****
                    	redditiPensione = true;
                    }
                    //*** verifica della presenza del campo         *****
                    //*** contenente il reddito di lavoro dipendente*****
                    codice = quadroRiga + "003" + mioModello;
                    if (D(codice) == 0) {
                    	//Reddito non presente - Verificare la presenza del campo
                    	//Codice di errore 1016 
                        DIA(codGrav12, "1016", codice, "", "");
                        rcQuadro = Util.aggRc(rcQuadro, codGrav12);
                    } else {
                        // maxRitenute starts as the sum of all declared income in rows 1 to 3 and
                        // 6 to 8 across modules. Despite its name, it later becomes the ceiling
                        // for substitute-tax amounts.
                        maxRitenute += D(codice);
                    	redditiSezI = true;
                    }
    			}
    		} 
            for (int indriga = PRIMO_RIGO_ALTRI_REDD; indriga <= ULTIMO_RIGO_ALTRI_REDD; indriga++) {
            	miaRiga = Util.formNum(3, indriga);
            	quadroRiga = quadro + miaRiga;
            	if (doc.dich.esisteQuadroRigaModello(quadroRiga + mioModello)) {
                    //*** altri tipi di redditi        *****
                    //*** verifica presenza del reddito *****
                    codice = quadroRiga + "002" + mioModello;
                    if (D(codice) == 0) {
                        //Reddito non presente - Verificare la presenza del campo
                        DIA(codGrav12, "1016", codice, "", "");
                        rcQuadro = Util.aggRc(rcQuadro, codGrav12);
                    } else {
						//*** altri tipi di redditi                                           *****
				        //*** somma gli importi relativi ai redditi per il calcolo del        *****
				        //*** limite delle ritenute                                           *****
						maxRitenute += D(codice);                        					
                        // A row in 6 to 8 with income and a zero column 001 marks income as
                        // assimilated, which makes casi particolari acceptable below.
                        if (I(quadroRiga + "001" + mioModello) == 0) {
                        	redditiAssimilati = true;
                        }
                        redditiSezII = true;
                    }		    		
    			} 	
            }
        } // fine ciclo sui moduli
        //*** verifica dei campi contenenti i casi particolari     *****
        codice = quadro + "000001" + MOD_1;
        casiParticolari = I(codice);
        if (casiParticolari != 0) {
        	if (! redditiLavoroSezI && ! redditiAssimilati) {
        		//No Reddito di lavoro dipendente e assimilato
        		//Codice di errore 2223 
        		DIA(d.getInf().CONFERMA, "2223", codice, String.valueOf(casiParticolari), "");
        		rcQuadro = Util.aggRc(rcQuadro, d.getInf().CONFERMA);
        	}
		}
        //*** Verifica della correttezza dei giorni di lavoro sia per  ****
        //*** il lavoro dipendente e assimilato che per le pensioni   ****
        //Verifica campo 5
        DatiFrontespizio frontespizio = new DatiFrontespizio(doc);
        LavoroStraordinario ls = new LavoroStraordinario(d, doc, quadro, RIGO_LAVORO_STRAORDINARIO, 
        		frontespizio.getIntegrativa() > 0);
        ls.liquida();
        codice = quadro + Util.formNum(3, RIGO_PERIODO_LAVORO) + "001" + MOD_1;
        long ggLavoro = L(codice);
        // Days of employment without employment income give error 2973. When currentSystem is 0,
        // employment income with zero days gives 2989 at fixed severity 4.
        if (ggLavoro != 0 && ! redditiLavoroSezI) {
    		//No Reddito di lavoro dipendente
    		//Codice di errore 2973
    		DIA(codGrav12, "2973", codice, String.valueOf(ggLavoro), "");
    		rcQuadro = Util.aggRc(rcQuadro, codGrav12);
		}
        if (redditiLavoroSezI && d.getInf().currentSystem == 0 && ggLavoro == 0) {
        	//I giorni di lavoro devono essere compresi tra 1 e 365
        	//Codice di errore 2989 
        	DIA(4, "2989", codice, "", "");
        	rcQuadro = Util.aggRc(rcQuadro, 4);
        }
        codice = quadro + Util.formNum(3, RIGO_PERIODO_LAVORO) + "002" + MOD_1;
        long ggPensione = L(codice);
        // The pension-days mismatch (2974) is reported but, unlike the other checks, is not added
        // to rcQuadro.
        if (ggPensione != 0 && ! redditiPensione) {
    		//No altri tipi di reddito
    		//Codice di errore 2974
    		DIA(codGrav12, "2974", codice, String.valueOf(ggPensione), "");
		}
        if (redditiPensione && d.getInf().currentSystem == 0 && ggPensione == 0) {
        	//I giorni di lavoro devono essere compresi tra 1 e 365
        	//Codice di errore 2990 
        	DIA(4, "2990", codice, "", "");
        	rcQuadro = Util.aggRc(rcQuadro, 4);
        }
        comodo = ggLavoro + ggPensione;
        // Employment and pension days are summed, so 200 + 200 = 400 exceeds 365 and raises 2975.
        if (comodo > 365) {
    		//I giorni di lavoro non possono essere più di 365
    		//Codice di errore 2975
    		DIA(d.getInf().BLOCCANTE_NO_BP, "2975", quadro + Util.formNum(3, RIGO_PERIODO_LAVORO) + "001" + MOD_1,
    				String.valueOf(comodo), "");
    		rcQuadro = Util.aggRc(rcQuadro, d.getInf().BLOCCANTE_NO_BP);
		}
        
        /****** ***	IMPOSTE SOSTITUTIVE				   *****
		 * 		verificare che i redditi relativi alle imposte sostitutive
		 * 		siano non superiori a 5 volte il limite di reddito se CPP1,
		 * 		a 10 volte se CPP2, a 2 volte se CPP4, al limite stesso
		 * 		negli altri casi */
        switch (casiParticolari) {
			// The ceiling is scaled by casi particolari, for example an income of 10000 with code
			// 2 allows up to 100000 in each of rows 9 to 13. Any other code keeps the plain sum
			// and uses error 2852.
			case 1: maxRitenute = maxRitenute * 5; codErrRitenute = "2850"; break;
			case 2: maxRitenute = maxRitenute * 10; codErrRitenute = "2849"; break;
			case 4: maxRitenute = maxRitenute * 2; codErrRitenute = "2851"; break;
			default: codErrRitenute = "2852"; break;
		}
		for (int i = 9; i < 14; i++) {
			codice = quadro + Util.formNum(3, i) + "001" + MOD_1;
			valore = L(codice);
			if (valore > maxRitenute) {
				// Il valore non deve superare il limite calcolato in base ai casi particolari
				DIA(d.getInf().CONFERMA, codErrRitenute, codice, String.valueOf(valore), "");
				rcQuadro = Util.aggRc(rcQuadro, d.getInf().CONFERMA);
			}
		}//fine imposte sostitutive
		
		//Quadro C BONUS IRPEF (rigo 14)
        BonusIrpef bonus = new BonusIrpef(d, doc, quadro, 14, redditiLavoroSezI);
        bonus.liquida();
        // Merges this quadro's return code into the one already stored globally, so a previous,
        // more severe result is not lost.
        varGlob.scriviImporto(quadro, Util.aggRc((int)varGlob.ricavaImporto(quadro), 
        		rcQuadro));
	}
	
}
