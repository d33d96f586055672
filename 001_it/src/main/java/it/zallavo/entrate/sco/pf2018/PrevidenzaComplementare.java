package it.zallavo.entrate.sco.pf2018;

import it.zallavo.entrate.sco.calcolo2018.DatiPrevidenzaComplementare;
import it.zallavo.entrate.sco.common.v2.Trace;
import it.zallavo.entrate.sco.common.v2.Util;
import it.zallavo.entrate.sco.liquidatori.v2.Riga;
import it.zallavo.entrate.sfe.documento.v2.ContenutoDocumento;

/**
 * Pension-fund contributions, module 1, rows nRiga to nRiga+4: the contributions not deducted by
 * the employer (column 2 of rows nRiga to nRiga+3, and the amount of row nRiga+4 kept in field
 * 508001) may not exceed the deduction DatiPrevidenzaComplementare allows on the total income;
 * the excess gets a confirmation on row nRiga.
 */
public class PrevidenzaComplementare extends Riga {

	/**
	 * colonna dell'importo non abbattuto
	 */
	private static final String CAMPO_NON_ABBATTUTO = "508001";

	private long redditoComplessivo;
	private int soggettoAcarico;
	private long redditiLavoroDipendente;

	public PrevidenzaComplementare(Trace d, ContenutoDocumento doc, String quadro, int nRiga,
			long redditoComplessivo, int soggettoAcarico, long redditiLavoroDipendente) {
		super(d, doc, quadro, nRiga);
		this.redditoComplessivo = redditoComplessivo;
		this.soggettoAcarico = soggettoAcarico;
		this.redditiLavoroDipendente = redditiLavoroDipendente;
	}

	@Override
	protected void liquidaComponente() {
		String campoNonAbbattuto = quadro + CAMPO_NON_ABBATTUTO + modulo;
		long dichiarato = L(campoNonAbbattuto);
		// Rows nRiga to nRiga+3, column 2, are added to the amount of the non-abated field.
		for (int i = 0; i <= 3; i++)
			dichiarato += L(quadro + Util.formNum(3, nRiga + i) + "002" + modulo);
		// The allowed deduction is recomputed from total income, the dependant flag and employment
		// income.
		long deducibile = new DatiPrevidenzaComplementare(doc, quadro, nRiga, redditoComplessivo)
				.rideterminaDeduzioni(redditoComplessivo, soggettoAcarico, redditiLavoroDipendente, campoNonAbbattuto);
		String codice = quadro + riga + "002" + modulo;
		// Only an excess is reported; an equal amount passes.
		if (dichiarato > deducibile)
			DIA(d.getInf().CONFERMA, "1027", codice, String.valueOf(dichiarato), deducibile);
	}

}
