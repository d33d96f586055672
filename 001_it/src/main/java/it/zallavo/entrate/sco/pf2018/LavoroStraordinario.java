package it.zallavo.entrate.sco.pf2018;

import it.zallavo.entrate.sco.common.v2.Trace;
import it.zallavo.entrate.sco.common.v2.Util;
import it.zallavo.entrate.sco.liquidatori.v2.Riga;
import it.zallavo.entrate.sfe.documento.v2.ContenutoDocumento;

/**
 * Productivity bonuses over all modules: sums at ordinary (column 2) or substitute (column 3)
 * taxation need the limit code (column 1: 1 for 3000, 2 for 4000); their total is at most the
 * highest limit given; ordinary and substitute taxation (boxes of columns 6 and 7) exclude each
 * other. The supplementary-return flag is taken for the caller's contract and changes nothing.
 */
public class LavoroStraordinario extends Riga {

	private static final long[] LIMITI = {0, 3000, 4000};

	public LavoroStraordinario(Trace d, ContenutoDocumento doc, String quadro, int nRiga, boolean isIntegrativa) {
		super(d, doc, quadro, nRiga);
	}

	@Override
	protected void liquidaComponente() {
		String quadroRiga = quadro + riga;
		long somme = 0;
		long limite = 0;
		for (int indmod = 1; indmod <= doc.getMaxModulo(quadro); indmod++) {
			String mioModello = Util.formNum(8, indmod);
			long sommeModulo = L(quadroRiga + "002" + mioModello) + L(quadroRiga + "003" + mioModello);
			String codice = quadroRiga + "001" + mioModello;
			int codiceLimite = I(codice);
			if (codiceLimite < 0 || codiceLimite >= LIMITI.length)
				DIA(d.getInf().BLOCCANTE_NO_BP, "1300", codice, S(codice), "");
			else if (sommeModulo > 0 && codiceLimite == 0)
				DIA(d.getInf().BLOCCANTE_NO_BP, "1016", codice, "", "");
			else
				limite = Math.max(limite, LIMITI[codiceLimite]);
			somme += sommeModulo;
			codice = quadroRiga + "007" + mioModello;
			if (I(quadroRiga + "006" + mioModello) == 1 && I(codice) == 1)
				DIA(d.getInf().BLOCCANTE_NO_BP, "1300", codice, S(codice), "");
		}
		String codice = quadroRiga + "003" + modulo;
		if (limite > 0 && somme > limite)
			DIA(d.getInf().BLOCCANTE_NO_BP, "1027", codice, String.valueOf(somme), limite);
	}

}
