/*
 * Feeds one document of each return code to aggiornaEsito, with the flag marking joint
 * declarations. It then checks both counter arrays and the summary text built from them. Return
 * codes 16 and 20 both count as blocking, and the supply is still reported as correct.
 */
package it.zallavo.entrate.sfe.mod730;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class EsitoControllo730Test {

	@Test
	public void contatoriERiepilogo() {
		EsitoControllo730 esito = new EsitoControllo730();
		esito.aggiornaEsito(0, true);
		esito.aggiornaEsito(16, false);
		esito.aggiornaEsito(20, true);
		esito.aggiornaEsito(4, false);
		esito.aggiornaEsito(8, false);
		esito.aggiornaEsito(12, true);
		esito.aggiornaEsito(14, false);
		// rc 2 raises only the totals
		esito.aggiornaEsito(2, true);
		assertArrayEquals(new int[] { 8, 1, 2, 1, 1, 1, 1 }, esito.getEsito());
		assertArrayEquals(new int[] { 4, 1, 1, 0, 0, 0, 1 }, esito.getEsitoCongiunte());
		assertTrue(esito.isFornituraCorretta());
		assertEquals("Sono stati elaborati 8 documenti  (4 dichiarazioni congiunte) di cui:\n"
				+ "  scartati per errori bloccanti: 2 (1 dichiarazioni congiunte)\n"
				+ "  scartati per non rispondenza : 1\n"
				+ "  esclusi dall'assistenza      : 1 (1 dichiarazioni congiunte)\n"
				+ "  con errori confermati        : 1\n"
				+ "  con segnalazioni di anomalia : 1\n"
				+ "  senza segnalazioni           : 1 (1 dichiarazioni congiunte)\n", esito.restituisciRiepilogo());
	}
}
