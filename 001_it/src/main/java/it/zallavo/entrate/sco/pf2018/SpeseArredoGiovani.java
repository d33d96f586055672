package it.zallavo.entrate.sco.pf2018;

import it.zallavo.entrate.sco.common.v2.Trace;
import it.zallavo.entrate.sco.liquidatori.v2.Riga;
import it.zallavo.entrate.sfe.documento.v2.ContenutoDocumento;

/**
 * Furniture for young couples, module 1: an expense (column 2) needs the instalment (column 1)
 * and is capped at 16000; it is allowed only to a subject under 35 in 2016. The age condition
 * belongs to the couple, so when etaVincolante is false (the spouse may meet it) an older subject
 * gets a confirmation, otherwise a blocking error.
 */
public class SpeseArredoGiovani extends Riga {

	private static final long LIMITE_SPESA = 16000;
	private static final int ETA_MASSIMA = 35;

	private int eta;
	private boolean etaVincolante;

	public SpeseArredoGiovani(Trace d, ContenutoDocumento doc, String quadro, int nRiga, int eta,
			boolean etaVincolante) {
		super(d, doc, quadro, nRiga);
		this.eta = eta;
		this.etaVincolante = etaVincolante;
	}

	@Override
	protected void liquidaComponente() {
		String codice = quadro + riga + "002" + modulo;
		long spesa = L(codice);
		// Without an expense nothing is checked.
		if (spesa == 0)
			return;
		if (!doc.esisteCampo(quadro + riga + "001" + modulo))
			DIA(d.getInf().BLOCCANTE_NO_BP, "1016", quadro + riga + "001" + modulo, "", "");
		// Exactly 16000 is allowed.
		if (spesa > LIMITE_SPESA)
			DIA(d.getInf().BLOCCANTE_NO_BP, "1027", codice, S(codice), LIMITE_SPESA);
		// An age of 35 or more fails; etaVincolante decides whether this blocks or only asks for
		// confirmation.
		if (eta >= ETA_MASSIMA)
			DIA(etaVincolante ? d.getInf().BLOCCANTE_NO_BP : d.getInf().CONFERMA, "1300", codice, S(codice), "");
	}

}
