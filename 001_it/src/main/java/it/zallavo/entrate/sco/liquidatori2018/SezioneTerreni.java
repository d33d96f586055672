package it.zallavo.entrate.sco.liquidatori2018;

import it.zallavo.entrate.sco.common.v2.Trace;
import it.zallavo.entrate.sco.common.v2.Util;
import it.zallavo.entrate.sco.liquidatori.v2.Sezione;
import it.zallavo.entrate.sfe.documento.v2.ContenutoDocumento;

/**
 * Checks the land rows primaRiga to ultimaRiga of every module: each row present needs the days
 * of possession (column 4), at most 365, and a percentage of possession (column 5) not above 100.
 */
public class SezioneTerreni extends Sezione {

	/**
	 * colonna giorni e colonna percentuale di possesso
	 */
	private static final int COL_GIORNI = 4;
	private static final int COL_PERCENTUALE = 5;

	public SezioneTerreni(Trace d, ContenutoDocumento doc, String quadro, int numMaxMod, int primaRiga,
			int ultimaRiga) {
		super(d, doc, quadro, numMaxMod, primaRiga, ultimaRiga);
	}

	@Override
	protected void liquidaComponente() {
		for (int indmod = 1; indmod <= maxModulo; indmod++) {
			String mioModello = Util.formNum(8, indmod);
			for (int indriga = primaRiga; indriga <= ultimaRiga; indriga++) {
				String miaRiga = Util.formNum(3, indriga);
				// Absent rows get no checks. Present rows get both checks.
				if (doc.esisteQuadroRigaModello(quadro, miaRiga, mioModello))
					controllaPossesso(quadro + miaRiga, mioModello, COL_GIORNI, COL_PERCENTUALE);
			}
		}
	}

	/**
	 * Days of possession are required and at most 365; the percentage is at most 100. The
	 * buildings section applies the same rule on its own columns.
	 */
	protected void controllaPossesso(String quadroRiga, String modulo, int colGiorni, int colPercentuale) {
		// Days are required. Zero gives 1016, and anything above 365, 366 included, gives 1027.
		String codice = quadroRiga + Util.formNum(3, colGiorni) + modulo;
		if (L(codice) == 0)
			DIA(d.getInf().BLOCCANTE_NO_BP, "1016", codice, "", "");
		else if (L(codice) > 365)
			DIA(d.getInf().BLOCCANTE_NO_BP, "1027", codice, S(codice), 365L);
		codice = quadroRiga + Util.formNum(3, colPercentuale) + modulo;
		// A zero percentage passes. Only a value above 100 is reported, compared as a decimal, so
		// 100.5 fails.
		if (D(codice) > 100)
			DIA(d.getInf().BLOCCANTE_NO_BP, "1027", codice, S(codice), 100L);
	}

}
