package it.zallavo.entrate.sco.pf2018;

import it.zallavo.entrate.sco.common.v2.Trace;
import it.zallavo.entrate.sfe.documento.v2.ContenutoDocumento;

/**
 * Checks the two-per-thousand choice for a political party of one subject, on the record-B
 * fields from primoCampo: the party code, the choice box, the no-choice box. The code and the
 * signed box go together, and the no-choice box excludes the signature.
 */
public class ScelteDue extends Scelte {

	private int primoCampo;

	public ScelteDue(Trace d, ContenutoDocumento doc, int primoCampo) {
		super(d, doc);
		this.primoCampo = primoCampo;
	}

	@Override
	protected void liquidaComponente() {
		// Layout: primoCampo is the party code, +1 the choice box, +2 the no-choice box.
		int campoScelta = primoCampo + 1;
		boolean firmata = I("B" + campoScelta) == 1;
		// Each missing half of the code-and-box pair is reported on the field that is absent.
		if (firmata && !doc.esisteCampo("B" + primoCampo))
			DIA(d.getInf().BLOCCANTE_NO_BP, "1016", codiceCampo(primoCampo), "", "");
		if (!firmata && doc.esisteCampo("B" + primoCampo))
			DIA(d.getInf().BLOCCANTE_NO_BP, "1016", codiceCampo(campoScelta), "", "");
		// There is at most one signature and no anomaly box.
		controllaFirme(firmata ? 1 : 0, primoCampo + 2, 0);
	}

}
