/*
 * Checks QUADROB in three steps, in order. First the buildings rows 1 to 7 are checked over every
 * module, then row 11 through SezioneCanoniConvenzionali. Last, ControlloCongrQuadroB runs with a
 * severity chosen from the run mode.
 */
package it.zallavo.entrate.sfe.mod73018.controllo;

import it.zallavo.entrate.sco.common.v2.Trace;
import it.zallavo.entrate.sco.liquidatori.v2.Sezione;
import it.zallavo.entrate.sco.liquidatori2018.SezioneCanoniConvenzionali;
import it.zallavo.entrate.sco.pf2018.SezioneFabbricatiPF;
import it.zallavo.entrate.sfe.documento.v2.ContenutoDocumento;

public class QuadroB extends ControlloQuadro implements Costanti730 {

	public QuadroB(Trace d, ContenutoDocumento doc, Soggetto soggetto) {
		super(d, doc, QuadroContabile.QUADROB, soggetto);
	}

	@Override
	protected void liquidaComponente() {
		int maxModulo = doc.getMaxModulo(quadro);
		Sezione sez = new SezioneFabbricatiPF(d, doc, quadro, maxModulo, 1, N_RIGHI_FABBRICATI);
		sez.liquida();
		sez = new SezioneCanoniConvenzionali(d, doc, quadro, maxModulo, PRIMA_RIGA_LOC, ULTIMA_RIGA_LOC);
		sez.liquida();
		// With ASSISTENZA set, the congruence errors use WARNING_CONTROLLI severity; otherwise
		// they use CONFERMA.
		int rcAppo = d.getInf().ASSISTENZA ? d.getInf().WARNING_CONTROLLI : d.getInf().CONFERMA;
		new ControlloCongrQuadroB(d, doc, soggetto, rcAppo).liquida();
	}
	
}
