package it.zallavo.entrate.sco.pf2018;

import it.zallavo.entrate.sco.common.v2.Trace;
import it.zallavo.entrate.sco.common.v2.Util;
import it.zallavo.entrate.sco.common.v2.UtilizzaRisorsa;
import it.zallavo.entrate.sfe.documento.v2.ContenutoDocumento;

/**
 * Checks the five-per-thousand choice of one subject. The named resource gives the record-B
 * indexes: SCELTA1, SCELTA2, ... the choice box and, after a comma, the beneficiary's tax code
 * (absent for the municipality); NOSCELTA, ANOMALIA and ANOMALIACF the boxes of the subject.
 * A tax code needs its box signed; the tax-code anomaly box is set exactly when a given tax code
 * is not valid.
 */
public class ScelteCinque extends Scelte {

	private String nomeRisorsa;

	public ScelteCinque(Trace d, ContenutoDocumento doc, String nomeRisorsa) {
		super(d, doc);
		this.nomeRisorsa = nomeRisorsa;
	}

	@Override
	protected void liquidaComponente() {
		UtilizzaRisorsa risorsa = new UtilizzaRisorsa(nomeRisorsa);
		int numFirme = 0;
		boolean cfErrato = false;
		String scelta;
		// Reading stops at the first SCELTAi with an empty description, so the numbering must have
		// no gaps.
		for (int i = 1; !(scelta = risorsa.getDescrizione("SCELTA" + i)).isEmpty(); i++) {
			// campi[0] is the box index; campi[1], when present, is the tax-code index.
			String[] campi = scelta.split(",");
			boolean firmata = I("B" + campi[0].trim()) == 1;
			if (firmata)
				numFirme++;
			// Without a tax-code index, or with that field absent, the choice only counts toward
			// the signatures.
			if (campi.length < 2 || !doc.esisteCampo("B" + campi[1].trim()))
				continue;
			int campoCf = Util.valoreInt(campi[1].trim());
			// A tax code with its box unsigned is reported on the box.
			if (!firmata)
				DIA(d.getInf().BLOCCANTE_NO_BP, "1016", codiceCampo(Util.valoreInt(campi[0].trim())), "", "");
			// One invalid tax code among all the choices is enough to require the anomaly box.
			if (!Util.controlloCF(S("B" + campoCf).trim()))
				cfErrato = true;
		}
		// The signature count covers every choice read above.
		controllaFirme(numFirme, Util.valoreInt(risorsa.getDescrizione("NOSCELTA")),
				Util.valoreInt(risorsa.getDescrizione("ANOMALIA")));
		int campoAnomaliaCf = Util.valoreInt(risorsa.getDescrizione("ANOMALIACF"));
		if (cfErrato && I("B" + campoAnomaliaCf) != 1)
			DIA(d.getInf().BLOCCANTE_NO_BP, "1016", codiceCampo(campoAnomaliaCf), "", "");
		if (!cfErrato && I("B" + campoAnomaliaCf) == 1)
			DIA(d.getInf().BLOCCANTE_NO_BP, "1300", codiceCampo(campoAnomaliaCf), S("B" + campoAnomaliaCf), "");
	}

}
