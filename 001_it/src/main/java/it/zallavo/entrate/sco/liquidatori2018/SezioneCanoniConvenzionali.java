package it.zallavo.entrate.sco.liquidatori2018;

import it.zallavo.entrate.sco.common.v2.Trace;
import it.zallavo.entrate.sco.common.v2.Util;
import it.zallavo.entrate.sco.liquidatori.v2.Sezione;
import it.zallavo.entrate.sfe.documento.v2.ContenutoDocumento;

/**
 * Checks the contract rows primaRiga to ultimaRiga of every module: column 1 names a building row
 * (1 to 7) and column 2 its module, which must hold a building let at an agreed rent (use 8 or
 * 12); column 3, the contract date, is required.
 */
public class SezioneCanoniConvenzionali extends Sezione {

	/**
	 * ultimo rigo dei fabbricati
	 */
	private static final int ULTIMO_RIGO_FABBRICATI = 7;

	public SezioneCanoniConvenzionali(Trace d, ContenutoDocumento doc, String quadro, int numMaxMod,
			int primaRiga, int ultimaRiga) {
		super(d, doc, quadro, numMaxMod, primaRiga, ultimaRiga);
	}

	@Override
	protected void liquidaComponente() {
		for (int indmod = 1; indmod <= maxModulo; indmod++) {
			String mioModello = Util.formNum(8, indmod);
			for (int indriga = primaRiga; indriga <= ultimaRiga; indriga++) {
				String miaRiga = Util.formNum(3, indriga);
				if (!doc.esisteQuadroRigaModello(quadro, miaRiga, mioModello))
					continue;
				String codiceRigo = quadro + miaRiga + Util.formNum(3, RicercaCanoniConvenzionali.COL_RIGO) + mioModello;
				int rigo = I(codiceRigo);
				// A zero module column means module 1.
				int modulo = Math.max(1, I(quadro + miaRiga + Util.formNum(3, RicercaCanoniConvenzionali.COL_MODULO) + mioModello));
				// A zero building row gives 1016, above 7 gives 1027 with the limit, otherwise the
				// named row must be let at use 8 or 12 (1300).
				if (rigo == 0)
					DIA(d.getInf().BLOCCANTE_NO_BP, "1016", codiceRigo, "", "");
				else if (rigo > ULTIMO_RIGO_FABBRICATI)
					DIA(d.getInf().BLOCCANTE_NO_BP, "1027", codiceRigo, S(codiceRigo), ULTIMO_RIGO_FABBRICATI);
				else {
					// The use is read in the module the contract names, not in the module of the
					// contract row.
					int utilizzo = I(quadro + Util.formNum(3, rigo) + "002" + Util.formNum(8, modulo));
					if (utilizzo != 8 && utilizzo != 12)
						DIA(d.getInf().BLOCCANTE_NO_BP, "1300", codiceRigo, S(codiceRigo), "");
				}
				// The date is checked on every present row, even when the building reference
				// failed.
				String codiceData = quadro + miaRiga + "003" + mioModello;
				if (!doc.esisteCampo(codiceData))
					DIA(d.getInf().BLOCCANTE_NO_BP, "1016", codiceData, "", "");
			}
		}
	}

}
