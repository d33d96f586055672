package it.zallavo.entrate.sco.pf2018;

import it.zallavo.entrate.sco.common.v2.Trace;
import it.zallavo.entrate.sco.liquidatori.v2.Riga;
import it.zallavo.entrate.sfe.documento.v2.ContenutoDocumento;

/**
 * One renovation expense row of one module: with an expense (column 9) the year (column 1) is
 * required and not after the year of income, and the type box (column 2) must be one allowed for
 * that year: 2 or 3 in 2012, 4 from 2013 to 2016, 5 to 11 in 2017, none before 2012.
 */
public class Ristrutturazione extends Riga {

	public Ristrutturazione(Trace d, ContenutoDocumento doc, String quadro, int nRiga, int nModulo) {
		super(d, doc, quadro, nRiga, nModulo);
	}

	@Override
	protected void liquidaComponente() {
		String quadroRiga = quadro + riga;
		// Rows without an expense are not checked.
		if (L(quadroRiga + "009" + modulo) == 0)
			return;
		String codice = quadroRiga + "001" + modulo;
		int anno = I(codice);
		if (anno == 0)
			DIA(d.getInf().BLOCCANTE_NO_BP, "1016", codice, "", "");
		else if (anno > d.getInf().ANNO_RIFERIMENTO)
			DIA(d.getInf().BLOCCANTE_NO_BP, "1027", codice, S(codice), d.getInf().ANNO_RIFERIMENTO);
		codice = quadroRiga + "002" + modulo;
		int tipo = I(codice);
		// The type is checked only when a year is given; a missing year yields only the 1016 on
		// column 1.
		if (anno != 0 && !tipoAmmesso(anno, tipo))
			DIA(d.getInf().BLOCCANTE_NO_BP, "1300", codice, S(codice), "");
	}

	private static boolean tipoAmmesso(int anno, int tipo) {
		// An empty type box is allowed in any year.
		if (tipo == 0)
			return true;
		if (anno == 2012)
			return tipo == 2 || tipo == 3;
		if (anno > 2012 && anno < 2017)
			return tipo == 4;
		if (anno == 2017)
			return tipo >= 5 && tipo <= 11;
		// Years before 2012 or after 2017 admit no type.
		return false;
	}

}
