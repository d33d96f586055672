package it.zallavo.entrate.sco.liquidatori.v2;

import it.zallavo.entrate.sco.common.v2.Trace;
import it.zallavo.entrate.sfe.documento.v2.ContenutoDocumento;

/**
 * Check of a section: rows primaRiga..ultimaRiga of modules 1..maxModulo of a quadro, or a part of
 * record B (no quadro).
 */
public abstract class Sezione extends Liquidatore {

	protected String quadro;

	protected int maxModulo;

	protected int primaRiga;

	protected int ultimaRiga;

	/**
	 * Record-B form: quadro stays null and the bounds 0, so quadro codes cannot be built from
	 * them.
	 */
	protected Sezione(Trace d, ContenutoDocumento doc) {
		super(d, doc);
	}

	protected Sezione(Trace d, ContenutoDocumento doc, String quadro, int maxModulo, int primaRiga, int ultimaRiga) {
		super(d, doc);
		this.quadro = quadro;
		// Modules run 1..maxModulo; rows primaRiga..ultimaRiga, both inclusive.
		this.maxModulo = maxModulo;
		this.primaRiga = primaRiga;
		this.ultimaRiga = ultimaRiga;
	}
}
