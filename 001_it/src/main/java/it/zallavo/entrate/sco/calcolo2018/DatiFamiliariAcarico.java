package it.zallavo.entrate.sco.calcolo2018;

import it.zallavo.entrate.sco.common.v2.Util;
import it.zallavo.entrate.sfe.documento.v2.ContenutoDocumento;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * Dependent family members of quadro P and their deductions (art.12 TUIR, income year 2017).
 * Rows 1-5 of each module: column 1 relationship (C spouse, F child, D disabled child, A other),
 * 4 tax code, 5 months, 6 months under three years, A07 percentage, B07 "C" when a child takes the
 * spouse deduction. Header fields of module 1: 000002 percentage of the extra deduction for four or
 * more children, 000003 number of foster children.
 */
public class DatiFamiliariAcarico {

	private ContenutoDocumento documento;
	private String quadro;
	private boolean ragguaglioMesi;
	private long redditoDiRiferimento;
	/**
	 * Each entry holds the relationship, the tax code ("" when blank or "0"), and a key pattern
	 * whose %s takes the column.
	 */
	private List<String[]> righe = new ArrayList<String[]>();

	/**
	 * @param ragguaglioMesi true to scale every deduction by the months of dependence over 12
	 */
	public DatiFamiliariAcarico(ContenutoDocumento documento, String quadro, boolean ragguaglioMesi) {
		this(documento, quadro, ragguaglioMesi, 0);
	}

	public DatiFamiliariAcarico(ContenutoDocumento documento, String quadro, boolean ragguaglioMesi,
			long redditoDiRiferimento) {
		this.documento = documento;
		this.quadro = quadro;
		this.ragguaglioMesi = ragguaglioMesi;
		this.redditoDiRiferimento = redditoDiRiferimento;
		// Only existing rows 1-5 of every module are kept, in module then row order.
		for (int indmod = 1; indmod <= documento.getMaxModulo(quadro); indmod++) {
			String modulo = Util.formNum(8, indmod);
			for (int indriga = 1; indriga <= 5; indriga++) {
				String riga = quadro + Util.formNum(3, indriga);
				if (documento.esisteQuadroRigaModello(quadro, Util.formNum(3, indriga), modulo))
					righe.add(new String[] { documento.S(riga + "001" + modulo).trim(), codiceFiscale(documento.S(riga + "004" + modulo)),
							riga + "%s" + modulo });
			}
		}
	}

	private static String codiceFiscale(String cf) {
		cf = cf.trim();
		// A code of "0" counts as no tax code, so such a row is counted like a row without one.
		return cf.equals("0") ? "" : cf;
	}

	private static boolean isFiglio(String[] riga) {
		return riga[0].equals("F") || riga[0].equals("D");
	}

	private double valore(String[] riga, String colonna) {
		return documento.D(String.format(riga[2], colonna));
	}

	private boolean isFiglioAlPostoDelConiuge(String[] riga) {
		return isFiglio(riga) && documento.S(String.format(riga[2], "B07")).trim().equals("C");
	}

	private double quotaMesi(String[] riga) {
		// Months are capped at 12. When ragguaglioMesi is false every row counts for the whole
		// year.
		return ragguaglioMesi ? Math.min(12, valore(riga, "005")) / 12 : 1;
	}

	/** Spouse deduction by the reference income: 800 - 110 x r / 15000 up to 15000, 690 (+10..30 between 29000 and 35200) to 40000, 690 x (80000 - r) / 40000 to 80000. */
	private static double detrazioneConiuge(double r) {
		if (r <= 15000)
			return 800 - 110 * r / 15000;
		if (r <= 40000) {
			// The bonus applies only between 29000 and 35200, by the bands shown. For example, r =
			// 30000 gives 710.
			double maggiorazione = r > 29000 && r <= 29200 ? 10 : r > 29200 && r <= 34700 ? 20
					: r > 34700 && r <= 35000 ? 30 : r > 35000 && r <= 35100 ? 20 : r > 35100 && r <= 35200 ? 10 : 0;
			return 690 + maggiorazione;
		}
		if (r <= 80000)
			return 690 * (80000 - r) / 40000;
		return 0;
	}

	/** Row 21: the spouse, or the child marked "C" in the spouse's place. */
	public long calcolaDetrazioneConiuge() {
		double detrazione = 0;
		for (String[] riga : righe) {
			// The "C" mark counts only on a child row. That child is then left out of
			// calcolaDetrazioneFigli.
			if (riga[0].equals("C") || isFiglioAlPostoDelConiuge(riga))
				detrazione += detrazioneConiuge(redditoDiRiferimento) * quotaMesi(riga);
		}
		return Math.round(detrazione);
	}

	/**
	 * [0] row 22: per child 950 (1220 for the months under three), +400 if disabled, +200 with
	 * more than three children, times (95000 + 15000 x (n - 1) - r) / (95000 + 15000 x (n - 1)),
	 * months and percentage. [1] row 23: 1200 times the percentage of 000002 with four or more
	 * children.
	 */
	public long[] calcolaDetrazioneFigli() {
		int n = restituisciNumeroFigli();
		// With two children the base is 110000, so r = 55000 gives a coefficient of 0.5. The clamp
		// gives 0 above the base and at most 1 for a negative income.
		double base = 95000 + 15000 * (n - 1);
		double coefficiente = Math.max(0, Math.min(1, (base - redditoDiRiferimento) / base));
		double detrazione = 0;
		for (String[] riga : righe) {
			if (!isFiglio(riga) || isFiglioAlPostoDelConiuge(riga))
				continue;
			double mesi = Math.min(12, valore(riga, "005"));
			double mesiMinore = Math.min(mesi, valore(riga, "006"));
			// For 12 months with 6 under three: (1220 x 6 + 950 x 6) / 12 = 1085. Zero months
			// falls back to 950 instead of dividing by zero.
			double annua = mesi == 0 ? 950 : (1220 * mesiMinore + 950 * (mesi - mesiMinore)) / mesi;
			if (riga[0].equals("D"))
				annua += 400;
			// n counts distinct tax codes plus the rows without one, not raw child rows.
			if (n > 3)
				annua += 200;
			detrazione += annua * coefficiente * quotaMesi(riga) * valore(riga, "A07") / 100;
		}
		// The percentage is read from header field 000002 of module 1 only.
		long ulteriore = n >= 4 ? Math.round(1200 * documento.D(quadro + "000002" + "00000001") / 100) : 0;
		return new long[] { Math.round(detrazione), ulteriore };
	}

	/** Row 24: other members, 750 x (80000 - r) / 80000, times months and percentage. */
	public long calcolaDetrazioneAltri() {
		double detrazione = 0;
		for (String[] riga : righe) {
			if (riga[0].equals("A"))
				detrazione += 750 * Math.max(0, 80000 - redditoDiRiferimento) / 80000 * quotaMesi(riga) * valore(riga, "A07") / 100;
		}
		return Math.round(detrazione);
	}

	/** Distinct tax codes of the rows chosen, plus the rows without one. */
	private int conta(boolean soloFigli, int anno, int etaMin, int etaMax) {
		Set<String> codici = new HashSet<String>();
		int senzaCodice = 0;
		for (String[] riga : righe) {
			if (soloFigli && !isFiglio(riga))
				continue;
			if (anno > 0) {
				// The birth year is taken from characters 7-8 of the tax code. When an age filter
				// applies, rows with a short or non-numeric year are left out.
				if (riga[1].length() < 8 || !Util.isNumericoAssoluto(riga[1].substring(6, 8)))
					continue;
				int aa = Integer.parseInt(riga[1].substring(6, 8));
				// A two-digit year up to the year's last two digits is read as 20xx. With anno
				// 2017, 12 gives age 5 and 95 gives 22.
				int eta = anno - (aa <= anno % 100 ? 2000 + aa : 1900 + aa);
				if (eta < etaMin || eta > etaMax)
					continue;
			}
			if (riga[1].length() == 0)
				senzaCodice++;
			else
				codici.add(riga[1]);
		}
		// A tax code repeated on several rows counts once. Every row without a code counts on its
		// own.
		return codici.size() + senzaCodice;
	}

	public int restituisciNumeroFigli() {
		return conta(true, 0, 0, 0);
	}

	public int restituisciNumeroFamiliariACarico() {
		return conta(false, 0, 0, 0);
	}

	/** Members aged 5 to 18 in the year (sports expenses). */
	public int restituisciNumeroFamiliariAttivitaSportive(int anno) {
		return conta(false, anno, 5, 18);
	}

	/** Children aged up to 3 in the year (nursery expenses). */
	public int restituisciNumeroFigliAsiliNido(int anno) {
		return conta(true, anno, 0, 3);
	}

	public String campoFigliAffidoDichiarati() {
		return quadro + "000003" + "00000001";
	}

	public int restituisciNumeroRighiFigli() {
		int numero = 0;
		for (String[] riga : righe)
			if (isFiglio(riga))
				numero++;
		return numero;
	}

	/** Allowed foster count: at least the child rows without a tax code, at most all child rows. */
	public int[] restituisciNumeroFigliAffido() {
		int senzaCodice = 0;
		for (String[] riga : righe)
			if (isFiglio(riga) && riga[1].length() == 0)
				senzaCodice++;
		return new int[] { senzaCodice, restituisciNumeroRighiFigli() };
	}

	public int restituisciNumeroFigliConCF() {
		// The rows without a code are subtracted from restituisciNumeroFigli, which leaves the
		// distinct coded children.
		return restituisciNumeroFigli() - restituisciNumeroFigliAffido()[0];
	}

	private Set<String> codiciFigli() {
		Set<String> codici = new HashSet<String>();
		for (String[] riga : righe)
			if (isFiglio(riga) && riga[1].length() > 0)
				codici.add(riga[1]);
		return codici;
	}

	/** True when the declarant's and the spouse's quadro P list the same children (PD and PC). */
	public boolean stessiFigliDichiaranteConiuge() {
		// Only the first character of quadro is kept: PD gives PC, and any other quadro gives the
		// D form.
		String altro = quadro.substring(0, 1) + (quadro.endsWith("D") ? "C" : "D");
		Set<String> figli = codiciFigli();
		// Two empty sets give false, so declarations with no coded children never match.
		return !figli.isEmpty() && figli.equals(new DatiFamiliariAcarico(documento, altro, ragguaglioMesi).codiciFigli());
	}
}
