package it.zallavo.entrate.sco.liquidatori2018;

import it.zallavo.entrate.sco.common.v2.Trace;
import it.zallavo.entrate.sco.common.v2.Util;
import it.zallavo.entrate.sco.liquidatori.v2.Sezione;
import it.zallavo.entrate.sfe.documento.v2.ContenutoDocumento;

/**
 * Every expense row (primaRiga to ultimaRiga) for a year from 2011 on without the condominium tax
 * code (column 3) needs the property number (column 7) and a cadastral row (primaRigaCat to
 * ultimaRigaCat) with that number in column 1. Failures are reported with rcControllo.
 */
public class RicercaDatiRistrutturazione extends Sezione {

	/**
	 * colonna numero d'ordine dell'immobile nei righi delle spese e nei righi dei dati catastali
	 */
	static final int COL_ORDINE_SPESA = 7;
	static final int COL_ORDINE_CATASTO = 1;
	/**
	 * primo anno di spesa con obbligo dei dati catastali
	 */
	private static final int ANNO_DATI_CATASTALI = 2011;

	private int primaRigaCat;
	private int ultimaRigaCat;
	private int rcControllo;

	public RicercaDatiRistrutturazione(Trace d, ContenutoDocumento doc, String quadro, int numMaxMod,
			int primaRiga, int ultimaRiga, int primaRigaCat, int ultimaRigaCat, int rcControllo) {
		super(d, doc, quadro, numMaxMod, primaRiga, ultimaRiga);
		this.primaRigaCat = primaRigaCat;
		this.ultimaRigaCat = ultimaRigaCat;
		this.rcControllo = rcControllo;
	}

	@Override
	protected void liquidaComponente() {
		for (int indmod = 1; indmod <= maxModulo; indmod++) {
			String mioModello = Util.formNum(8, indmod);
			for (int indriga = primaRiga; indriga <= ultimaRiga; indriga++) {
				String quadroRiga = quadro + Util.formNum(3, indriga);
				// A row is skipped when it is absent, when its year (column 1) is before 2011, or
				// when column 3 holds anything.
				if (!doc.esisteQuadroRigaModello(quadro, Util.formNum(3, indriga), mioModello)
						|| I(quadroRiga + "001" + mioModello) < ANNO_DATI_CATASTALI
						|| doc.esisteCampo(quadroRiga + "003" + mioModello))
					continue;
				String codice = quadroRiga + Util.formNum(3, COL_ORDINE_SPESA) + mioModello;
				// A zero property number is reported on the expense field itself. Only a nonzero
				// number is looked up.
				if (L(codice) == 0)
					DIA(rcControllo, "1016", codice, "", "");
				else if (!RicercaCanoniConvenzionali.cercaRiga(doc, quadro, maxModulo, primaRigaCat, ultimaRigaCat,
						new int[] {COL_ORDINE_CATASTO}, new long[] {L(codice)}))
					DIA(rcControllo, "1016", quadro + Util.formNum(3, primaRigaCat) + "   " + mioModello, "", "");
			}
		}
	}

}
