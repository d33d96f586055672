package it.zallavo.entrate.sco.liquidatori.v2;

import it.zallavo.entrate.sco.common.v2.Trace;
import it.zallavo.entrate.sco.common.v2.Util;
import it.zallavo.entrate.sfe.documento.v2.ContenutoDocumento;

/**
 * Check of one row of a quadro: riga is the row as 3 digits, modulo the module as 8 digits
 * (module 1 when not given).
 */
public abstract class Riga extends Liquidatore {

	protected String quadro;

	protected int nRiga;

	protected String riga;

	protected int nModulo;

	protected String modulo;

	protected Riga(Trace d, ContenutoDocumento doc, String quadro, int nRiga) {
		// Module 1 when the row has no module.
		this(d, doc, quadro, nRiga, 1);
	}

	protected Riga(Trace d, ContenutoDocumento doc, String quadro, int nRiga, int nModulo) {
		super(d, doc);
		this.quadro = quadro;
		this.nRiga = nRiga;
		// nRiga 5 gives "005" and nModulo 2 gives "00000002", the widths used in quadro + row +
		// column + module codes.
		this.riga = Util.formNum(3, nRiga);
		this.nModulo = nModulo;
		this.modulo = Util.formNum(8, nModulo);
	}
}
