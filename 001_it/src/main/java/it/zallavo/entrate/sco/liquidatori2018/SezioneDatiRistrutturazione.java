package it.zallavo.entrate.sco.liquidatori2018;

import it.zallavo.entrate.sco.common.v2.Trace;
import it.zallavo.entrate.sco.common.v2.Util;
import it.zallavo.entrate.sco.liquidatori.v2.Sezione;
import it.zallavo.entrate.sfe.documento.v2.ContenutoDocumento;

/**
 * Checks the cadastral rows primaRiga to ultimaRiga of every module: the property number
 * (column 1) and the municipality code (column 3) are required, and the number must be given by
 * an expense row (primaRigaSpese to ultimaRigaSpese) in its column 7.
 */
public class SezioneDatiRistrutturazione extends Sezione {

	private int primaRigaSpese;
	private int ultimaRigaSpese;

	public SezioneDatiRistrutturazione(Trace d, ContenutoDocumento doc, String quadro, int numMaxMod,
			int primaRiga, int ultimaRiga, int primaRigaSpese, int ultimaRigaSpese) {
		super(d, doc, quadro, numMaxMod, primaRiga, ultimaRiga);
		this.primaRigaSpese = primaRigaSpese;
		this.ultimaRigaSpese = ultimaRigaSpese;
	}

	@Override
	protected void liquidaComponente() {
		for (int indmod = 1; indmod <= maxModulo; indmod++) {
			String mioModello = Util.formNum(8, indmod);
			for (int indriga = primaRiga; indriga <= ultimaRiga; indriga++) {
				String quadroRiga = quadro + Util.formNum(3, indriga);
				if (!doc.esisteQuadroRigaModello(quadro, Util.formNum(3, indriga), mioModello))
					continue;
				String codice = quadroRiga + Util.formNum(3, RicercaDatiRistrutturazione.COL_ORDINE_CATASTO) + mioModello;
				// A zero number gives 1016. Otherwise column 7 of some expense row in any module
				// must hold it, or 1300 is reported. The year and condominium filters do not apply
				// here.
				if (L(codice) == 0)
					DIA(d.getInf().BLOCCANTE_NO_BP, "1016", codice, "", "");
				else if (!RicercaCanoniConvenzionali.cercaRiga(doc, quadro, maxModulo, primaRigaSpese, ultimaRigaSpese,
						new int[] {RicercaDatiRistrutturazione.COL_ORDINE_SPESA}, new long[] {L(codice)}))
					DIA(d.getInf().BLOCCANTE_NO_BP, "1300", codice, S(codice), "");
				// The municipality check runs whatever the number check gave.
				codice = quadroRiga + "003" + mioModello;
				if (!doc.esisteCampo(codice))
					DIA(d.getInf().BLOCCANTE_NO_BP, "1016", codice, "", "");
			}
		}
	}

}
