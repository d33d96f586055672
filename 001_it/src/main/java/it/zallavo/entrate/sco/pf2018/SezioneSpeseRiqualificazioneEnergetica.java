package it.zallavo.entrate.sco.pf2018;

import it.zallavo.entrate.sco.common.v2.Trace;
import it.zallavo.entrate.sco.common.v2.Util;
import it.zallavo.entrate.sco.liquidatori.v2.Sezione;
import it.zallavo.entrate.sfe.documento.v2.ContenutoDocumento;

/**
 * Energy-saving expenses, rows primaRiga and the next one of every module: column 1 type, 2 year,
 * 3 years of the 2008 instalments, 6 expense. The instalment (expense over 10 years, or over the
 * column 3 years for 2008) is summed by rate: [0] 2008 and [1] 2009 to 2012 at 55%, [2] 2013 to
 * 2017 at 65%, [3] type 7 and [4] type 8 of 2017 at 70% and 75%. With controlla, an expense
 * needs type and year, the year is not after the year of income and types 7 and 8 are only 2017.
 */
public class SezioneSpeseRiqualificazioneEnergetica extends Sezione {

	private static final int ANNI_RATE = 10;

	private boolean controlla;
	private long[] importoRata = new long[5];

	public SezioneSpeseRiqualificazioneEnergetica(Trace d, ContenutoDocumento doc, String quadro, int maxModulo,
			int primaRiga, boolean controlla) {
		super(d, doc, quadro, maxModulo, primaRiga, primaRiga + 1);
		this.controlla = controlla;
	}

	@Override
	protected void liquidaComponente() {
		// The totals are reset on every run, so that repeated runs do not accumulate.
		importoRata = new long[5];
		for (int indmod = 1; indmod <= maxModulo; indmod++) {
			String mioModello = Util.formNum(8, indmod);
			for (int indriga = primaRiga; indriga <= ultimaRiga; indriga++) {
				String quadroRiga = quadro + Util.formNum(3, indriga);
				long spesa = L(quadroRiga + "006" + mioModello);
				// A row with no expense is neither checked nor summed.
				if (spesa == 0)
					continue;
				int tipo = I(quadroRiga + "001" + mioModello);
				int anno = I(quadroRiga + "002" + mioModello);
				if (controlla)
					controllaRigo(quadroRiga, mioModello, tipo, anno);
				// Column 3 counts only for 2008 and only when positive; otherwise 10 years apply.
				// Example: 9000 in 2008 over 3 years gives 3000.
				int anni = anno == 2008 && I(quadroRiga + "003" + mioModello) > 0
						? I(quadroRiga + "003" + mioModello) : ANNI_RATE;
				int indice;
				// Any year up to 2008 goes to [0].
				if (anno <= 2008)
					indice = 0;
				else if (anno <= 2012)
					indice = 1;
				else if (anno == 2017 && (tipo == 7 || tipo == 8))
					indice = tipo - 4;
				else
					indice = 2;
				// Each row is rounded on its own: 1005 over 10 years gives 101, not 100.5.
				importoRata[indice] += Math.round((double) spesa / anni);
			}
		}
	}

	/**
	 * Problems are reported on column 1 (type) and column 2 (year).
	 */
	private void controllaRigo(String quadroRiga, String modulo, int tipo, int anno) {
		String codice = quadroRiga + "001" + modulo;
		if (tipo == 0)
			DIA(d.getInf().BLOCCANTE_NO_BP, "1016", codice, "", "");
		else if ((tipo == 7 || tipo == 8) && anno != 2017)
			DIA(d.getInf().BLOCCANTE_NO_BP, "1300", codice, S(codice), "");
		codice = quadroRiga + "002" + modulo;
		if (anno == 0)
			DIA(d.getInf().BLOCCANTE_NO_BP, "1016", codice, "", "");
		else if (anno > d.getInf().ANNO_RIFERIMENTO)
			DIA(d.getInf().BLOCCANTE_NO_BP, "1027", codice, S(codice), d.getInf().ANNO_RIFERIMENTO);
	}

	/**
	 * Instalments by rate, as described above; filled by liquida.
	 */
	public long[] getImportoRata() {
		return importoRata;
	}

}
