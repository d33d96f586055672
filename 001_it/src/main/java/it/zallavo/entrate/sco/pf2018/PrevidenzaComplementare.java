package it.zallavo.entrate.sco.pf2018;

import it.zallavo.entrate.sco.common.v2.Trace;
import it.zallavo.entrate.sco.common.v2.Util;
import it.zallavo.entrate.sco.liquidatori.v2.Riga;
import it.zallavo.entrate.sfe.documento.v2.ContenutoDocumento;

/**
 * Supplementary pension contributions, module 1, rows nRiga (general) to nRiga+4. The general,
 * dependants' and public-employee contributions (rows nRiga, nRiga+3 and nRiga+4, deducted
 * and not) share the limit 5165; the public-employee ones (row nRiga+4 column 3) are also at most
 * 12% of the total income and need employment income. The dependent-subject flag is taken for the
 * caller's contract and changes nothing.
 */
public class PrevidenzaComplementare extends Riga {

	private static final long LIMITE = 5165;
	private static final double QUOTA_PUBBLICI = 0.12;

	private long redditoComplessivo;
	private long redditiLavoroDipendente;

	public PrevidenzaComplementare(Trace d, ContenutoDocumento doc, String quadro, int nRiga,
			long redditoComplessivo, int soggettoAcarico, long redditiLavoroDipendente) {
		super(d, doc, quadro, nRiga);
		this.redditoComplessivo = redditoComplessivo;
		this.redditiLavoroDipendente = redditiLavoroDipendente;
	}

	@Override
	protected void liquidaComponente() {
		String rigoGenerale = quadro + riga;
		String rigoFamiliari = quadro + Util.formNum(3, nRiga + 3);
		String rigoPubblici = quadro + Util.formNum(3, nRiga + 4);
		long totale = L(rigoGenerale + "001" + modulo) + L(rigoGenerale + "002" + modulo)
				+ L(rigoFamiliari + "001" + modulo) + L(rigoFamiliari + "002" + modulo)
				+ L(rigoPubblici + "001" + modulo) + L(rigoPubblici + "003" + modulo);
		String codice = rigoGenerale + "002" + modulo;
		if (totale > LIMITE)
			DIA(d.getInf().CONFERMA, "1027", codice, String.valueOf(totale), LIMITE);
		codice = rigoPubblici + "003" + modulo;
		if (L(codice) == 0)
			return;
		long limitePubblici = Math.round(redditoComplessivo * QUOTA_PUBBLICI);
		if (L(codice) > limitePubblici)
			DIA(d.getInf().CONFERMA, "1027", codice, S(codice), limitePubblici);
		if (redditiLavoroDipendente == 0)
			DIA(d.getInf().CONFERMA, "1300", codice, S(codice), "");
	}

}
