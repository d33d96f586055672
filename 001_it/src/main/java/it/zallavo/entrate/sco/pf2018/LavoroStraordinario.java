package it.zallavo.entrate.sco.pf2018;

import it.zallavo.entrate.sco.calcolo2018.DatiLavoroStraordinario;
import it.zallavo.entrate.sco.common.v2.Trace;
import it.zallavo.entrate.sco.common.v2.Util;
import it.zallavo.entrate.sco.liquidatori.v2.Riga;
import it.zallavo.entrate.sfe.documento.v2.ContenutoDocumento;

/**
 * Productivity bonuses over all modules, columns as in DatiLavoroStraordinario: amounts (columns
 * 3 and 4) need the code (column 1); the amounts taxed at the substitute rate are at most the
 * limit (4000 when column 2 is 2 in a module, 3000 otherwise); ordinary and substitute taxation
 * (boxes of columns 8 and 9) exclude each other. The supplementary-return flag is taken for the
 * caller's contract and changes nothing.
 */
public class LavoroStraordinario extends Riga {

	public LavoroStraordinario(Trace d, ContenutoDocumento doc, String quadro, int nRiga, boolean isIntegrativa) {
		super(d, doc, quadro, nRiga);
	}

	@Override
	protected void liquidaComponente() {
		String quadroRiga = quadro + riga;
		// The limit is never reset, so column 2 equal to 2 in any module raises it for the whole
		// row.
		long limite = DatiLavoroStraordinario.LIMITE;
		int numMaxMod = doc.getMaxModulo(quadro);
		for (int indmod = 1; indmod <= numMaxMod; indmod++) {
			String mioModello = Util.formNum(8, indmod);
			String codice = quadroRiga + "001" + mioModello;
			// Either amount being positive requires the code.
			if (L(quadroRiga + "003" + mioModello) + L(quadroRiga + "004" + mioModello) > 0 && !doc.esisteCampo(codice))
				DIA(d.getInf().BLOCCANTE_NO_BP, "1016", codice, "", "");
			if (I(quadroRiga + "002" + mioModello) == 2)
				limite = DatiLavoroStraordinario.LIMITE_COINVOLGIMENTO;
			codice = quadroRiga + "009" + mioModello;
			// Both taxation boxes set at once is reported on column 9.
			if (I(quadroRiga + "008" + mioModello) == 1 && I(codice) == 1)
				DIA(d.getInf().BLOCCANTE_NO_BP, "1300", codice, S(codice), "");
		}
		// This is one total over all modules, checked after the loop so that the raised limit
		// applies whichever module set it.
		long sostitutiva = new DatiLavoroStraordinario(doc, quadro, nRiga, numMaxMod).getImportoSostitutiva();
		String codice = quadroRiga + "004" + modulo;
		if (sostitutiva > limite)
			DIA(d.getInf().BLOCCANTE_NO_BP, "1027", codice, String.valueOf(sostitutiva), limite);
	}

}
