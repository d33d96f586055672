/*
 * Checks quadro K by running AmministratoriCond on its rows up to MAX_RIGO, followed by
 * ControlloCongrQuadroK for the subject at BLOCCANTE_NO_BP severity.
 */
package it.zallavo.entrate.sfe.mod73018.controllo;

import it.zallavo.entrate.sco.common.v2.Trace;
import it.zallavo.entrate.sco.liquidatori2018.AmministratoriCond;
import it.zallavo.entrate.sfe.documento.v2.ContenutoDocumento;

public class QuadroK extends ControlloQuadro
{
	public static int MAX_RIGO = 9;

	public QuadroK(Trace d, ContenutoDocumento doc, Soggetto soggetto)
	{
		super(d, doc, QuadroContabile.QUADROK, soggetto);
	}

	protected void liquidaComponente()
	{
		new AmministratoriCond(d, doc, quadro, "", MAX_RIGO).liquida();

		new ControlloCongrQuadroK(d, doc, soggetto, d.getInf().BLOCCANTE_NO_BP).liquida();
	}
}
