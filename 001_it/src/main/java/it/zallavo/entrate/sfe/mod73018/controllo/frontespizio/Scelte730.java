/*
 * Runs three groups of choice sections, Scelte, ScelteCinque and ScelteDue, for the declarant, and
 * also for the spouse when the spouse box is 1. When B171 is 1, a value in any of a group's
 * doc.recB fields is reported with that group's message. The group's sections then run only if the
 * severity used equals 8. When B171 is not 1, every group runs. verificaScelteSostituto carries
 * this decision from each report to its group and is reset before the next group.
 */
package it.zallavo.entrate.sfe.mod73018.controllo.frontespizio;

import it.zallavo.entrate.sco.common.v2.Trace;
import it.zallavo.entrate.sco.common.v2.Util;
import it.zallavo.entrate.sco.liquidatori.v2.Liquidatore;
import it.zallavo.entrate.sco.liquidatori.v2.Sezione;
import it.zallavo.entrate.sco.pf2018.Scelte;
import it.zallavo.entrate.sco.pf2018.ScelteCinque;
import it.zallavo.entrate.sco.pf2018.ScelteDue;
import it.zallavo.entrate.sfe.documento.v2.ContenutoDocumento;
import it.zallavo.entrate.sfe.mod73018.controllo.Soggetto;
import it.zallavo.entrate.sfe.mod73018.controllo.costanti.IndexSoggettoAss;
import it.zallavo.entrate.sfe.mod73018.controllo.enums.IndexAnagrafica;

public class Scelte730 extends Liquidatore implements IndexSoggettoAss {
	
	/**
	 * A value of 1 makes this class's reports BLOCCANTE_NO_BP; any other value leaves them at
	 * CONFERMA.
	 */
	int tipoFornitore;

	public Scelte730(Trace d, ContenutoDocumento doc, int tipoFornitore) {
		super(d, doc);
		this.tipoFornitore = tipoFornitore;
	}

 
	@Override
	protected void liquidaComponente() {
		boolean verificaScelteSostituto = false;
        int rcAppo = d.getInf().CONFERMA;
        if (tipoFornitore == 1)
        {
        	rcAppo =  d.getInf().BLOCCANTE_NO_BP;
        }
        
        // The spouse box index comes from IndexAnagrafica.TIPOSOGGETTO for Soggetto.CON, so its
        // position follows that enum.
        int tipoSoggettoAssistenza = I("B171");
        int casellaConiuge = I("B" + IndexAnagrafica.TIPOSOGGETTO.getValue(Soggetto.CON));
        if (tipoSoggettoAssistenza == 1
    		&& (   Util.esisteAlmenoUnCampo(doc.recB, 38, 49) 
    			|| Util.esisteAlmenoUnCampo(doc.recB, 109, 120) 
    			|| Util.esisteAlmenoUnCampo(doc.recB, 148, 151)
    			|| Util.esisteAlmenoUnCampo(doc.recB, 213, 214)))
        
        {
        	// The code sent with "2021" is "XXB49" when any of fields 38–49, 148–149 or 213 has a
        	// value. It stays "XXX20" when only 109–120, 150–151 or 214 do.
        	String codice = "XXX20";
        	if(Util.esisteAlmenoUnCampo(doc.recB, 38, 49) 
       			|| Util.esisteAlmenoUnCampo(doc.recB, 148, 149)
       			|| !Util.isNonValorizzato(doc.recB.prendiValore(213))
        		)
        		{
        			codice = "XXB49";
        		}
        
        	DIA(rcAppo, "2021", codice, "", "");
        
        	// For example, with tipoFornitore 1 the severity is BLOCCANTE_NO_BP, and the sections
        	// below run only if that value equals 8.
        	if (rcAppo == 8) verificaScelteSostituto = true;
        }

        int numFirme = 0;
        if (tipoSoggettoAssistenza != 1 || verificaScelteSostituto) 
        {
        	// numFirme adds the values of the declarant's choice fields and is handed to Scelte
        	// with 38, 48 and 49. The spouse sum uses 109–118, 150, 151 and 214, with 109, 119 and
        	// 120.
        	numFirme = I("B38") + I("B39") + I("B40") + I("B41") + I("B42") + I("B43") + I("B44") + I("B45") + I("B46") + I("B47") + I("B148") + I("B149") + I("B213");
        	Sezione sez = new Scelte(d, doc, 38, 48, 49, numFirme);
        	sez.liquida();
         
        	if (casellaConiuge == 1)
        	{
                numFirme = I("B109") + I("B110") + I("B111") + I("B112") +  I("B113") + I("B114") + I("B115") + I("B116") + I("B117") + I("B118") + I("B150") + I("B151") + I("B214");
        		sez = new Scelte(d, doc, 109, 119, 120, numFirme);
            	sez.liquida();
        	}
        }

        
        
        
        
        // Reset so that a pass granted to the previous group cannot let this group run when B171
        // is 1 and nothing here was reported.
        verificaScelteSostituto = false;
        if (tipoSoggettoAssistenza == 1
        	&& (   Util.esisteAlmenoUnCampo(doc.recB, 50, 62) 
        		|| Util.esisteAlmenoUnCampo(doc.recB, 121, 133) 
        		|| Util.esisteAlmenoUnCampo(doc.recB, 209, 212) 
        		|| Util.esisteAlmenoUnCampo(doc.recB, 217, 220) ))
        {
        	// "XXB62" is chosen when ranges 50–62, 209–210 or 217–218 hold a value; otherwise the
        	// code stays "XXX33".
        	String codice = "XXX33";
        	if(Util.esisteAlmenoUnCampo(doc.recB, 50, 62) 
        		|| Util.esisteAlmenoUnCampo(doc.recB, 209, 210) 
        		|| Util.esisteAlmenoUnCampo(doc.recB, 217, 218))
        	{
        		codice = "XXB62";
        	}
        	DIA(rcAppo, "2117", codice, "", "");
        	
        	if (rcAppo == 8) verificaScelteSostituto = true;
        }

        if (tipoSoggettoAssistenza != 1 || verificaScelteSostituto)
        {
        	// The two ScelteCinque instances differ only in the key string that names the
        	// declarant or spouse variant.
        	Sezione sez = new ScelteCinque(d, doc, "73018_CinquePerMille_Dic");
        	sez.liquida();
        	if (casellaConiuge == 1)
        	{
        		sez = new ScelteCinque(d, doc, "73018_CinquePerMille_Con");
        		sez.liquida();
        	}
        }

        
        
        verificaScelteSostituto = false;
        if (tipoSoggettoAssistenza == 1
        	&& (   Util.esisteAlmenoUnCampo(doc.recB, 201, 204) 
        		|| Util.esisteAlmenoUnCampo(doc.recB, 205, 208) ))
        {
        	// "XXY01" applies when fields 201–204 hold a value, and "XXY08" when only 205–208 do.
        	// These match the start fields, 201 and 205, given to ScelteDue below.
        	String codice = "XXY08";
        	if(Util.esisteAlmenoUnCampo(doc.recB, 201, 204))
        	{
        		codice = "XXY01";
        	}
        	
        	DIA(rcAppo, "2123", codice, "", "");
        	
        	if (rcAppo == 8) verificaScelteSostituto = true;
        }

        if (tipoSoggettoAssistenza != 1 || verificaScelteSostituto)
        {
        	Sezione sez = new ScelteDue(d, doc, 201);
        	sez.liquida();
        	if (casellaConiuge == 1) 
        	{
        		sez = new ScelteDue(d, doc, 205);
        		sez.liquida();
        	}
        }

        
        verificaScelteSostituto = false;
		
	}
}
