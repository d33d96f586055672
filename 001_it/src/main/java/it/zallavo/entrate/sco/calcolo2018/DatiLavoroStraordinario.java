package it.zallavo.entrate.sco.calcolo2018;

import it.zallavo.entrate.sco.common.v2.Util;
import it.zallavo.entrate.sfe.documento.v2.ContenutoDocumento;

/**
 * Productivity bonus (premi di risultato) of quadro C row 4, summed over the modules. Columns:
 * 1 code, 2 limit (2 = 4000 with employee involvement, otherwise 3000), 3 amounts taxed
 * ordinarily, 4 amounts taxed at the 10% substitute rate, 5 withholdings, 6 substitute tax
 * withheld, 7 benefits, 8 box "ordinary taxation", 9 box "substitute taxation".
 */
public class DatiLavoroStraordinario {

	public static final double ALIQUOTA_SOSTITUTIVA = 0.10;
	public static final long LIMITE = 3000, LIMITE_COINVOLGIMENTO = 4000;

	/**
	 * The limit starts at 3000 and is only raised, never lowered.
	 */
	private long ordinaria, sostitutiva, impostaTrattenuta, limite = LIMITE;
	private boolean sceltaOrdinaria, sceltaSostitutiva;

	public DatiLavoroStraordinario(ContenutoDocumento documento, String quadroC, int riga, int numMaxMod) {
		for (int indmod = 1; indmod <= numMaxMod; indmod++) {
			String codice = quadroC + Util.formNum(3, riga);
			String modulo = Util.formNum(8, indmod);
			ordinaria += documento.L(codice + "003" + modulo);
			sostitutiva += documento.L(codice + "004" + modulo);
			impostaTrattenuta += documento.L(codice + "006" + modulo);
			// A single module with column 2 equal to 2 raises the limit for the whole sum.
			if (documento.I(codice + "002" + modulo) == 2)
				limite = LIMITE_COINVOLGIMENTO;
			// The boxes are combined across modules, so one ticked module ticks the choice for
			// all.
			sceltaOrdinaria |= documento.I(codice + "008" + modulo) == 1;
			sceltaSostitutiva |= documento.I(codice + "009" + modulo) == 1;
		}
	}

	/** Amounts the employer taxed at the substitute rate, column 4. */
	public long getImportoSostitutiva() {
		return sostitutiva;
	}

	/** Substitute tax withheld by the employer, column 6. */
	public long getImpostaTrattenuta() {
		return impostaTrattenuta;
	}

	/** Substitute-taxed amounts the declarant moves into ordinary taxation (box 8). */
	public long getImportoATassazioneOrdinaria() {
		return sceltaOrdinaria ? sostitutiva : 0;
	}

	/** Ordinarily taxed amounts moved to the substitute tax (box 9), within what the limit leaves. */
	public long getImportoATassazioneSostitutiva() {
		// Box 8 prevails. When both boxes are ticked nothing moves to the substitute tax.
		if (!sceltaSostitutiva || sceltaOrdinaria)
			return 0;
		// With a limit of 3000, 2000 already substitute and 1500 ordinary, 1000 moves. Nothing
		// moves once the substitute amounts reach the limit.
		return Math.max(0, Math.min(ordinaria, limite - sostitutiva));
	}

	/**
	 * Substitute tax still due: 10% of the amounts left at the substitute rate less the tax
	 * withheld; negative when too much was withheld. Zero when everything moves to ordinary.
	 */
	public long getImpostaSostitutiva() {
		if (sceltaOrdinaria)
			return 0;
		// Using the amounts above, 3000 x 0.10 = 300, less 150 withheld, leaves 150 due.
		return Math.round((sostitutiva + getImportoATassazioneSostitutiva()) * ALIQUOTA_SOSTITUTIVA) - impostaTrattenuta;
	}

	/** Substitute tax withheld that becomes an IRPEF withholding when box 8 is ticked. */
	public long getEccedenzaImpostaSostitutiva() {
		return sceltaOrdinaria ? impostaTrattenuta : 0;
	}
}
