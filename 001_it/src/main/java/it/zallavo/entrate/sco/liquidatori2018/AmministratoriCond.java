package it.zallavo.entrate.sco.liquidatori2018;

import it.zallavo.entrate.sco.common.v2.Trace;
import it.zallavo.entrate.sco.common.v2.Util;
import it.zallavo.entrate.sco.liquidatori.v2.Sezione;
import it.zallavo.entrate.sfe.documento.v2.ContenutoDocumento;

/**
 * Condominium administrator section, rows 1 to maxRigo of the given module ("" for every
 * module): row 1 column 1 holds the condominium's tax code, which must be valid and is required
 * as soon as any row of the module is filled.
 */
public class AmministratoriCond extends Sezione {

	private String modulo;

	public AmministratoriCond(Trace d, ContenutoDocumento doc, String quadro, String modulo, int maxRigo) {
		super(d, doc, quadro, doc.getMaxModulo(quadro), 1, maxRigo);
		this.modulo = modulo;
	}

	@Override
	protected void liquidaComponente() {
		int primoMod = 1;
		int ultimoMod = maxModulo;
		// "" checks every module; a non-numeric module reads 0 through valoreInt, and only module
		// 0 is checked.
		if (!modulo.isEmpty())
			primoMod = ultimoMod = Util.valoreInt(modulo);
		for (int indmod = primoMod; indmod <= ultimoMod; indmod++) {
			String mioModello = Util.formNum(8, indmod);
			String codice = quadro + "001001" + mioModello;
			// When the tax code is there only its validity counts (1013), and the module's rows
			// are not looked at.
			if (doc.esisteCampo(codice)) {
				if (!Util.controlloCF(S(codice).trim()))
					DIA(d.getInf().BLOCCANTE_NO_BP, "1013", codice, S(codice), "");
				continue;
			}
			// Without the tax code, the first filled row of the module raises 1016 once, on the
			// tax code field.
			for (int indriga = primaRiga; indriga <= ultimaRiga; indriga++) {
				if (doc.esisteQuadroRigaModello(quadro, Util.formNum(3, indriga), mioModello)) {
					DIA(d.getInf().BLOCCANTE_NO_BP, "1016", codice, "", "");
					break;
				}
			}
		}
	}

}
