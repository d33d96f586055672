package it.zallavo.entrate.sfe.mod73018.controllo;

import it.zallavo.entrate.sco.common.v2.Globali;
import it.zallavo.entrate.sco.common.v2.Trace;
import it.zallavo.entrate.sco.common.v2.Util;
import it.zallavo.entrate.sfe.documento.v2.ContenutoDocumento;

public class QuadroI extends ControlloQuadro implements Costanti730
{
 private Globali varGlob;

public QuadroI(Trace d, ContenutoDocumento doc, Soggetto soggetto, Globali varGlob)
 {
   super(d, doc, QuadroContabile.QUADROI, soggetto);
   this.varGlob = varGlob;
 }

protected void liquidaComponente()
{

	int rcQuadro=0;
	
	// ------------------------------------------------------------
	// le colonne 1 e 2 del rigo 1 non possono essere entrambe compilate
	if (L(quadro + "001"+"001"+MOD_1)>0 && L(quadro + "001"+"002"+MOD_1)>0)
	{
		DIA(d.getInf().BLOCCANTE_NO_BP,"2215",quadro + "001"+"002" + MOD_1,"","");
		
		// rc del quadro riporta l'esito dell'unico controllo del quadro 
    rcQuadro=Util.aggRc(rcQuadro,d.getInf().BLOCCANTE_NO_BP);
	}
	// scrivo codice di ritorno del quadro in area globali
	varGlob.scriviImporto(quadro, Util.aggRc((int)varGlob.ricavaImporto(quadro), rcQuadro));
}

}
