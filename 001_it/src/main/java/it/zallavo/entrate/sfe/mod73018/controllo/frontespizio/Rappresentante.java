/*
 * Reconciles the declarant's representative data. It sets the RAPPRESENTANTE and FIRMA_RAPPR boxes
 * from whether quadro T exists. It then cross-checks the representative box against the
 * declarant's stato civile. Field checks go to QuadroT only when quadro T is present.
 */
package it.zallavo.entrate.sfe.mod73018.controllo.frontespizio;

import it.zallavo.entrate.sco.common.v2.Trace;
import it.zallavo.entrate.sfe.documento.v2.ContenutoDocumento;
import it.zallavo.entrate.sfe.mod73018.calcolo.DatiFrontespizio;
import it.zallavo.entrate.sfe.mod73018.controllo.ControlloQuadro;
import it.zallavo.entrate.sfe.mod73018.controllo.Costanti730;
import it.zallavo.entrate.sfe.mod73018.controllo.Quadro730;
import it.zallavo.entrate.sfe.mod73018.controllo.Soggetto;
import it.zallavo.entrate.sfe.mod73018.controllo.costanti.IndexCasella;
import it.zallavo.entrate.sfe.mod73018.controllo.enums.IndexAnagrafica;

public class Rappresentante extends ControlloFrontespizio implements Costanti730, IndexCasella
{
	
	/**
	 * Built once in the constructor and run from liquida only when quadro T is present.
	 */
	ControlloQuadro quadroRappresentante;
	
    /**
     * Wraps the document in a new DatiFrontespizio and continues in the second constructor.
     */
    public Rappresentante(Trace d, ContenutoDocumento documento)
    {
        this(d, new DatiFrontespizio(documento));
    }    

    public Rappresentante(Trace d, DatiFrontespizio dati)
    {
    	super(d, dati);
    	
    	
    	quadroRappresentante = new QuadroT(d, dati.getDocumento());
    }

   
	@Override
	public void liquida()
	{
		//Stato Civile
		int indexStatoCivileDic = IndexAnagrafica.STATOCIVILE.getValue(Soggetto.DIC);
		//Casella esistenza rappresentante 1-si 0-no
		int indexRappresentante = RAPPRESENTANTE;
	
		int statoCivileDic = dati.I(indexStatoCivileDic);
				
		boolean tutelatoMinore = statoCivileDic == 7 || statoCivileDic == 8;
		
		// Read before inserisciValore runs below, so the checks that follow use this earlier value
		// rather than the one written from the presence of quadro T.
		boolean rappresentanteTutore = dati.I(indexRappresentante) != 0;
		
		//Check esistenza quadro "T"
		boolean esistonoDatiRappresentante = dati.getDocumento().esisteQuadro(Quadro730.QUADROT.getValore(Soggetto.DIC));
		
		if(esistonoDatiRappresentante)
		{
			inserisciValore("1", indexRappresentante); // Se dato "T" esiste metto "si" in casella
			inserisciValore("1", FIRMA_RAPPR);               //Se dato "T" esiste metto "si" in casella 142
		}
		else
		{
			inserisciValore("0", indexRappresentante); // Se dato "T" NON esiste metto "no" in casella
			inserisciValore("0", FIRMA_RAPPR);				   //Se dato "T" NON esiste metto "no" in casella 142
		}
		
		
		// The box and the stato civile must agree. A set box with a code other than 7 or 8 gives
		// "2924"; a clear box with 7 or 8 gives "2934".
		if(rappresentanteTutore && !tutelatoMinore)
		{
			DIA(d.getInf().BLOCCANTE_NO_BP, "2924", indexRappresentante, "", "");
		}
		
		if(!rappresentanteTutore && tutelatoMinore)
		{
			DIA(d.getInf().BLOCCANTE_NO_BP, "2934", indexRappresentante, "", "");
		}
		
		// Quadro T without the box gives "2840", yet QuadroT still runs. A set box without quadro
		// T gives "2949".
		if(esistonoDatiRappresentante)
		{
			if(!rappresentanteTutore)
			{
				DIA(d.getInf().BLOCCANTE_NO_BP, "2840", indexRappresentante, "", "");
			}
			
			quadroRappresentante.liquida();
		}
		else
		{
			if(rappresentanteTutore)
			{
				
				DIA(d.getInf().BLOCCANTE_NO_BP, "2949", indexRappresentante, "", "");
			}
			
		}

	}
	
}
