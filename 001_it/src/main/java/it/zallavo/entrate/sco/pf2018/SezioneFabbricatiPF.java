package it.zallavo.entrate.sco.pf2018;

import it.zallavo.entrate.sco.calcolo2018.DatiFabbricati;
import it.zallavo.entrate.sco.common.v2.Trace;
import it.zallavo.entrate.sco.common.v2.Util;
import it.zallavo.entrate.sco.liquidatori2018.SezioneTerreni;
import it.zallavo.entrate.sfe.documento.v2.ContenutoDocumento;

/**
 * Checks the building rows primaRiga to ultimaRiga of every module: possession as for land
 * (days in column 3, percentage in column 4), and the cedolare secca box (column 11) only on a
 * rented use (column 2).
 */
public class SezioneFabbricatiPF extends SezioneTerreni {

	public SezioneFabbricatiPF(Trace d, ContenutoDocumento doc, String quadro, int numMaxMod, int primaRiga,
			int ultimaRiga) {
		super(d, doc, quadro, numMaxMod, primaRiga, ultimaRiga);
	}

	@Override
	protected void liquidaComponente() {
		for (int indmod = 1; indmod <= maxModulo; indmod++) {
			String mioModello = Util.formNum(8, indmod);
			for (int indriga = primaRiga; indriga <= ultimaRiga; indriga++) {
				String quadroRiga = quadro + Util.formNum(3, indriga);
				// A row absent from a module is skipped.
				if (!doc.esisteQuadroRigaModello(quadro, Util.formNum(3, indriga), mioModello))
					continue;
				// Days and percentage are in columns 3 and 4 here, checked as for land.
				controllaPossesso(quadroRiga, mioModello, 3, 4);
				String codice = quadroRiga + "011" + mioModello;
				// A cedolare box filled on a use that is not rented blocks, and is reported on
				// column 11.
				if (doc.esisteCampo(codice) && !DatiFabbricati.isLocato(I(quadroRiga + "002" + mioModello)))
					DIA(d.getInf().BLOCCANTE_NO_BP, "1300", codice, S(codice), "");
			}
		}
	}

}
