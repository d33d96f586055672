/*
 * Runs the E section checks by delegating to two sub-controllers, QuadroE1 and QuadroE2. Both are
 * built in the constructor over the same trace, document and subject. They run in a fixed order:
 * the first, then the second.
 */
package it.zallavo.entrate.sfe.mod73018.controllo;

import it.zallavo.entrate.sco.common.v2.Trace;
import it.zallavo.entrate.sfe.documento.v2.ContenutoDocumento;
import it.zallavo.entrate.sfe.mod73018.controllo.costanti.OneriDeducibili;
import it.zallavo.entrate.sfe.mod73018.controllo.costanti.OneriDetraibili;

// Classe di controllo del quadro E
public class QuadroE extends ControlloQuadroE implements Costanti730, OneriDetraibili, OneriDeducibili  {
	ControlloQuadroE quadroE1;
	ControlloQuadroE quadroE2;
	
	public QuadroE(Trace d, ContenutoDocumento doc,Soggetto soggetto) {
		super(d,doc,soggetto);		
		quadroE1 = new QuadroE1(d,doc,soggetto);
		quadroE2 = new QuadroE2(d,doc,soggetto);
	}	

	protected void liquidaComponente() {
		quadroE1.liquida();
		quadroE2.liquida();
	}
}
