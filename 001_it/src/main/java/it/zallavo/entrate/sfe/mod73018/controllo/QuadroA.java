/*
 * Checks the QUADROA land section over every module, rows 1 to N_RIGHI_TERRENI (6). All field
 * checks are left to SezioneTerreni.
 */
package it.zallavo.entrate.sfe.mod73018.controllo;

import it.zallavo.entrate.sco.common.v2.Trace;
import it.zallavo.entrate.sco.liquidatori.v2.Sezione;
import it.zallavo.entrate.sco.liquidatori2018.SezioneTerreni;
import it.zallavo.entrate.sfe.documento.v2.ContenutoDocumento;

public class QuadroA extends ControlloQuadro implements Costanti730 {

	public QuadroA(Trace d, ContenutoDocumento doc, Soggetto soggetto) {
		super(d, doc, QuadroContabile.QUADROA, soggetto);
	}
	
	@Override
	protected void liquidaComponente() {
		Sezione sez = new SezioneTerreni(d, doc, quadro, doc.getMaxModulo(quadro), 1, N_RIGHI_TERRENI);
		sez.liquida();
	}
	
}
