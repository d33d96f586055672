package it.zallavo.entrate.sco.liquidatori2018;

import it.zallavo.entrate.sco.common.v2.Trace;
import it.zallavo.entrate.sco.common.v2.Util;
import it.zallavo.entrate.sco.liquidatori.v2.Sezione;
import it.zallavo.entrate.sfe.documento.v2.ContenutoDocumento;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Sums the expense (column 9) of the rows primaRiga to ultimaRiga over all modules by year
 * (column 1) and property number (column 7). Each sum is capped at 96000 for years from 2013,
 * 48000 before; an excess is reported with rcControllo on the last row of the property.
 */
public class VerificaLimiteImmobili extends Sezione {

	private static final long LIMITE = 96000;
	private static final long LIMITE_ANTE_2013 = 48000;

	private int rcControllo;

	public VerificaLimiteImmobili(Trace d, ContenutoDocumento doc, String quadro, int numMaxMod,
			int primaRiga, int ultimaRiga, int rcControllo) {
		super(d, doc, quadro, numMaxMod, primaRiga, ultimaRiga);
		this.rcControllo = rcControllo;
	}

	@Override
	protected void liquidaComponente() {
		// chiave anno/immobile: anno e spesa totale, ultimo campo spesa
		Map<String, long[]> spese = new LinkedHashMap<String, long[]>();
		// Holds the last expense field of each key, where an excess is reported. Later rows and
		// modules overwrite it.
		Map<String, String> campi = new LinkedHashMap<String, String>();
		for (int indmod = 1; indmod <= maxModulo; indmod++) {
			String mioModello = Util.formNum(8, indmod);
			for (int indriga = primaRiga; indriga <= ultimaRiga; indriga++) {
				String quadroRiga = quadro + Util.formNum(3, indriga);
				long ordine = L(quadroRiga + Util.formNum(3, RicercaDatiRistrutturazione.COL_ORDINE_SPESA) + mioModello);
				String codice = quadroRiga + "009" + mioModello;
				// Rows with no property number or no expense add nothing.
				if (ordine == 0 || L(codice) == 0)
					continue;
				long anno = L(quadroRiga + "001" + mioModello);
				// The same year and number in different modules add up: 2016/3 with 60000 and
				// 40000 gives 100000, over 96000.
				String chiave = anno + "/" + ordine;
				if (!spese.containsKey(chiave))
					spese.put(chiave, new long[] {anno, 0});
				spese.get(chiave)[1] += L(codice);
				campi.put(chiave, codice);
			}
		}
		// LinkedHashMap keeps first-seen order, so reports follow the order of the document.
		for (Map.Entry<String, long[]> spesa : spese.entrySet()) {
			long limite = spesa.getValue()[0] >= 2013 ? LIMITE : LIMITE_ANTE_2013;
			if (spesa.getValue()[1] > limite)
				DIA(rcControllo, "1027", campi.get(spesa.getKey()), String.valueOf(spesa.getValue()[1]), limite);
		}
	}

}
