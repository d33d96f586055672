package it.zallavo.entrate.sco.liquidatori2018;

import it.zallavo.entrate.sco.common.v2.Trace;
import it.zallavo.entrate.sco.common.v2.Util;
import it.zallavo.entrate.sco.common.v2.UtilizzaRisorsa;
import it.zallavo.entrate.sco.liquidatori.v2.Sezione;
import it.zallavo.entrate.sfe.documento.v2.ContenutoDocumento;

/**
 * Credit for taxes paid abroad on the rows primaRiga to ultimaRiga of every module. The named
 * resource gives the column of each figure of the row (STATO, ANNO, REDDITO, IMPOSTA,
 * REDDITOCOMPLESSIVO, IMPOSTALORDA, IMPOSTANETTA, CREDITOPRECEDENTE, CREDITO).
 * <p>
 * The credit is the foreign tax, at most the foreign income at the top rate of its year
 * (aliquote, from 2000 on, the last rate for later years), at most the gross tax times foreign
 * income over total income, at most the net tax, less the credit already used. For the year of
 * the return the totals are the given ones; for an earlier year they are read from the row. The
 * credit is written in its column and compared with the declared one, tolerance 1.
 */
public class SezioneRedditiEsteri extends Sezione {

	/**
	 * anno della prima aliquota dell'elenco
	 */
	private static final int PRIMO_ANNO_ALIQUOTE = 2000;

	private String nomeRisorsa;
	private double redditoComplessivo;
	private double impostaLorda;
	private double impostaNetta;
	private double[] aliquote;

	public SezioneRedditiEsteri(Trace d, ContenutoDocumento doc, String quadro, int numMaxMod, int primaRiga,
			int ultimaRiga, String nomeRisorsa, double redditoComplessivo, double impostaLorda,
			double impostaNetta, double[] aliquote) {
		super(d, doc, quadro, numMaxMod, primaRiga, ultimaRiga);
		this.nomeRisorsa = nomeRisorsa;
		this.redditoComplessivo = redditoComplessivo;
		this.impostaLorda = impostaLorda;
		this.impostaNetta = impostaNetta;
		this.aliquote = aliquote;
	}

	@Override
	protected void liquidaComponente() {
		// The column numbers come from the named resource, read once per call.
		UtilizzaRisorsa colonne = new UtilizzaRisorsa(nomeRisorsa);
		for (int indmod = 1; indmod <= maxModulo; indmod++) {
			String mioModello = Util.formNum(8, indmod);
			for (int indriga = primaRiga; indriga <= ultimaRiga; indriga++) {
				String miaRiga = Util.formNum(3, indriga);
				if (!doc.esisteQuadroRigaModello(quadro, miaRiga, mioModello))
					continue;
				String quadroRiga = quadro + miaRiga;
				String codice = campo(colonne, "STATO", quadroRiga, mioModello);
				if (!doc.esisteCampo(codice))
					DIA(d.getInf().BLOCCANTE_NO_BP, "1016", codice, "", "");
				int anno = I(campo(colonne, "ANNO", quadroRiga, mioModello));
				double reddito = D(campo(colonne, "REDDITO", quadroRiga, mioModello));
				double complessivo = redditoComplessivo;
				double lorda = impostaLorda;
				double netta = impostaNetta;
				// Year 0 is treated like the reference year and uses the totals passed in.
				if (anno != 0 && anno != d.getInf().ANNO_RIFERIMENTO) {
					complessivo = D(campo(colonne, "REDDITOCOMPLESSIVO", quadroRiga, mioModello));
					lorda = D(campo(colonne, "IMPOSTALORDA", quadroRiga, mioModello));
					netta = D(campo(colonne, "IMPOSTANETTA", quadroRiga, mioModello));
				}
				// Rate index: 2017 gives 17. Years before 2000 take the first rate and years past
				// the list take the last. aliquote must not be empty.
				int indice = Math.min(Math.max(anno - PRIMO_ANNO_ALIQUOTE, 0), aliquote.length - 1);
				// The foreign tax is capped by the foreign income at that rate, e.g. 10000 at 43
				// gives 4300.
				double credito = Math.min(D(campo(colonne, "IMPOSTA", quadroRiga, mioModello)),
						reddito * aliquote[indice] / 100);
				// Gross tax share, with the ratio capped at 1: lorda 20000, reddito 10000,
				// complessivo 40000 gives 5000. A total of zero or less gives a credit of 0.
				credito = Math.min(credito, complessivo > 0 ? lorda * Math.min(1, reddito / complessivo) : 0);
				// The credit already used is subtracted after the net-tax cap.
				credito = Math.min(credito, netta) - D(campo(colonne, "CREDITOPRECEDENTE", quadroRiga, mioModello));
				// A negative result becomes 0 before rounding.
				credito = Math.round(Math.max(credito, 0));
				codice = campo(colonne, "CREDITO", quadroRiga, mioModello);
				inserisciCampo(codice, credito);
				if (Math.abs(D(codice) - credito) > 1)
					DIA(d.getInf().CONFERMA, "1018", codice, S(codice), credito);
			}
		}
	}

	/**
	 * Builds the code of a named column: row, then column number from the resource in 3 places,
	 * then module.
	 */
	private static String campo(UtilizzaRisorsa colonne, String nome, String quadroRiga, String modulo) {
		return quadroRiga + Util.formNum(3, Util.valoreInt(colonne.getDescrizione(nome))) + modulo;
	}

}
