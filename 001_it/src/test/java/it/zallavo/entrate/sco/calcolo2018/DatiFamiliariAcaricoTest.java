/*
 * Builds a 73018 document from a flat map of field codes and values, then checks the spouse and
 * children deductions and the family counts that DatiFamiliariAcarico gives for three PD rows.
 */
package it.zallavo.entrate.sco.calcolo2018;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import it.zallavo.entrate.sfe.documento.v2.ContenutoDocumento;
import it.zallavo.entrate.sfe.documento.v2.DocManager;

import java.util.HashMap;
import java.util.Map;

import org.junit.Test;

public class DatiFamiliariAcaricoTest {

	@Test
	public void coniugeEFigliACarico() throws Exception {
		Map<String, String> map = new HashMap<String, String>();
		// Code and value alternate, read two at a time by the loop below. Rows 001, 002 and 003 of
		// PD hold the three family members; the assertions count the second and third as children.
		String[] campi = { "PD00100100000001", "C", "PD00100400000001", "BNCLRA82B41H501X", "PD00100500000001", "12",
				"PD00200100000001", "F", "PD00200400000001", "RSSLCU10C01H501Y", "PD00200500000001", "12", "PD002A0700000001", "100",
				"PD00300100000001", "D", "PD00300400000001", "RSSMRC15D01H501Z", "PD00300500000001", "6",
				"PD00300600000001", "6", "PD003A0700000001", "50" };
		for (int i = 0; i < campi.length; i += 2)
			map.put(campi[i], campi[i + 1]);
		ContenutoDocumento doc = new DocManager().getContenutoFromMap(map, "73018");
		// The fourth argument, 30000, is the income that drives both deductions; the two-argument
		// constructor further down runs without it.
		DatiFamiliariAcarico fac = new DatiFamiliariAcarico(doc, "PD", true, 30000);
		// 690 + 20 between 29200 and 34700
		assertEquals(710, fac.calcolaDetrazioneConiuge());
		// coefficient (110000 - 30000) / 110000 on 950 (12 months, 100%) and on 1220 + 400 (6 months, 50%)
		assertArrayEquals(new long[] { 985, 0 }, fac.calcolaDetrazioneFigli());
		assertEquals(2, fac.restituisciNumeroFigli());
		assertEquals(3, fac.restituisciNumeroFamiliariACarico());
		// The year argument 2017 is passed to both counts, and each finds one member.
		assertEquals(1, fac.restituisciNumeroFigliAsiliNido(2017));
		assertEquals(1, fac.restituisciNumeroFamiliariAttivitaSportive(2017));
		// without a reference income the spouse gets the full 800
		assertEquals(800, new DatiFamiliariAcarico(doc, "PD", true).calcolaDetrazioneConiuge());
	}
}
