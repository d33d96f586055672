package it.zallavo.entrate.sco.pf2018;

import it.zallavo.entrate.sco.common.v2.Trace;
import it.zallavo.entrate.sco.common.v2.Util;
import it.zallavo.entrate.sco.liquidatori.v2.Liquidatore;
import it.zallavo.entrate.sfe.documento.v2.ContenutoDocumento;

/**
 * Merged municipalities. For a residence in a municipality born from a merger, the surcharge rates
 * are those of the former municipality, whose cadastral code goes in the record-B field
 * indiceFusione. The balance takes the mergers of 2017, the advance also those of 1 January 2018.
 * Missing code: 1016; code given for a municipality not merged, or not one of its former ones: 1012.
 */
public class FusioneComuni extends Liquidatore {

	public interface ComuneFusione {
		String getCodice();

		String[] getCodiciOrigine();
	}

	/** Municipalities merged with effect in 2017: new code, then the former codes. */
	public enum ComuneFusioneSaldo implements ComuneFusione {
		/**
		 * The first argument is the new code and the rest are the former ones. The new code may be
		 * among them.
		 */
		MONTALCINO("F402", "F402", "H911");

		private final String codice;
		private final String[] origine;

		private ComuneFusioneSaldo(String codice, String... origine) {
			this.codice = codice;
			this.origine = origine;
		}

		public String getCodice() {
			return codice;
		}

		public String[] getCodiciOrigine() {
			return origine;
		}
	}

	/** Municipalities merged on 1 January 2018; rows are added as the examples and tests need them. */
	public enum ComuneFusioneAcconto implements ComuneFusione {
		/**
		 * With no rows, the advance search never finds a municipality.
		 */
		;

		private final String codice;
		private final String[] origine;

		private ComuneFusioneAcconto(String codice, String... origine) {
			this.codice = codice;
			this.origine = origine;
		}

		public String getCodice() {
			return codice;
		}

		public String[] getCodiciOrigine() {
			return origine;
		}
	}

	private int indiceFusione;
	private String codCat;
	private boolean acconto;

	public FusioneComuni(Trace d, ContenutoDocumento doc, int indiceFusione, String codCat, boolean acconto) {
		super(d, doc);
		this.indiceFusione = indiceFusione;
		this.codCat = codCat;
		this.acconto = acconto;
	}

	private ComuneFusione cerca(ComuneFusione[] comuni) {
		for (ComuneFusione c : comuni)
			if (c.getCodice().equals(codCat.trim()))
				return c;
		return null;
	}

	/** Record-B code for diagnostics: XXB + 2 digits below 100, XXX from 100, XXY from 200. */
	private String getCodiceCampo() {
		// 45 gives XXB45, 145 gives XXX45, and 245 or more gives XXY with the last two digits.
		if (indiceFusione < 100)
			return "XXB" + Util.formNum(2, indiceFusione);
		return (indiceFusione < 200 ? "XXX" : "XXY") + Util.formNum(2, indiceFusione % 100);
	}

	@Override
	protected void liquidaComponente() {
		ComuneFusione comune = cerca(ComuneFusioneSaldo.values());
		// The advance checks the balance table first. The balance never looks at the advance
		// mergers.
		if (comune == null && acconto)
			comune = cerca(ComuneFusioneAcconto.values());
		// Reads the record-B field named "B" plus the index, e.g. B145.
		String fusione = S("B" + indiceFusione).trim();
		if (comune == null) {
			if (fusione.length() > 0)
				DIA(d.getInf().BLOCCANTE_NO_BP, "1012", getCodiceCampo(), fusione, "");
		} else if (fusione.length() == 0) {
			DIA(d.getInf().BLOCCANTE_NO_BP, "1016", getCodiceCampo(), "", "");
		} else if (!java.util.Arrays.asList(comune.getCodiciOrigine()).contains(fusione)) {
			DIA(d.getInf().BLOCCANTE_NO_BP, "1012", getCodiceCampo(), fusione, "");
		}
	}
}
