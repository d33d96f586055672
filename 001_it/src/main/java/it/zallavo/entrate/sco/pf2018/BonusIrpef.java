package it.zallavo.entrate.sco.pf2018;

import it.zallavo.entrate.sco.common.v2.Trace;
import it.zallavo.entrate.sco.liquidatori.v2.Riga;
import it.zallavo.entrate.sfe.documento.v2.ContenutoDocumento;

/**
 * Bonus paid by the employer, module 1: a paid bonus (column 2) needs the bonus code (column 1),
 * is at most 960 and needs employment income in rows 1 to 3. Whether the bonus is due is settled
 * in the prospect.
 */
public class BonusIrpef extends Riga {

	private static final long BONUS_MASSIMO = 960;

	private boolean redditiLavoro;

	public BonusIrpef(Trace d, ContenutoDocumento doc, String quadro, int nRiga, boolean redditiLavoro) {
		super(d, doc, quadro, nRiga);
		this.redditiLavoro = redditiLavoro;
	}

	@Override
	protected void liquidaComponente() {
		String codice = quadro + riga + "002" + modulo;
		long bonusErogato = L(codice);
		// With no paid bonus nothing is checked, even when the code is filled in.
		if (bonusErogato == 0)
			return;
		// The three checks are independent, so one row can report all of them.
		if (!doc.esisteCampo(quadro + riga + "001" + modulo))
			DIA(d.getInf().BLOCCANTE_NO_BP, "1016", quadro + riga + "001" + modulo, "", "");
		if (bonusErogato > BONUS_MASSIMO)
			DIA(d.getInf().BLOCCANTE_NO_BP, "1027", codice, S(codice), BONUS_MASSIMO);
		if (!redditiLavoro)
			DIA(d.getInf().BLOCCANTE_NO_BP, "1300", codice, S(codice), "");
	}

}
