package it.zallavo.entrate.sfe.documento.v2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.util.LinkedHashMap;
import java.util.Map;

import org.junit.Test;

public class ContenutoDocumentoTest {

	/**
	 * Arguments alternate key and value, so an odd count fails on the last missing value.
	 */
	private static ContenutoDocumento documento(String... chiaviValori) throws Exception {
		Map<String, String> map = new LinkedHashMap<String, String>();
		for (int i = 0; i < chiaviValori.length; i += 2) {
			map.put(chiaviValori[i], chiaviValori[i + 1]);
		}
		return new DocManager().getContenutoFromMap(map, "73018");
	}

	@Test
	public void letturaCampiMancantiVuotiERecordB() throws Exception {
		// "#B002" is padded with spaces to show that record B values come back trimmed, and
		// "#B146" holds only a blank.
		ContenutoDocumento doc = documento("#B002", " RSSMRA80A01H501U ", "#B030", "0", "#B146", " ",
				"#B171", "5", "BD00100100000001", "12,6", "CD00100200000001", " ");
		// quadro field: missing reads "0", present blank reads ""
		assertEquals("0", doc.S("CD00100100000001"));
		assertEquals("", doc.S("CD00100200000001"));
		assertEquals(0, doc.L("CD00100100000001"));
		assertEquals(0, doc.I("CD00100200000001"));
		assertTrue(doc.esisteCampo("CD00100200000001"));
		assertFalse(doc.esisteCampo("CD00100100000001"));
		// "B" followed by a quadro code is a quadro field, not record B
		assertEquals(13, doc.L("BD00100100000001"));
		assertEquals(12.6, doc.D("BD00100100000001"), 0.0001);
		// record B: "B" + index without padding, trimmed, missing reads ""
		assertEquals("RSSMRA80A01H501U", doc.getCfDichiarante());
		assertEquals(5, doc.I("B171"));
		assertEquals("", doc.S("B146"));
		assertEquals("", doc.S("B99"));
		assertEquals(0, doc.I("B99"));
		assertTrue(doc.esisteCampo("B171"));
		// "#B030" was loaded as "0", but B30 is not reported as present, just as the blank B146 is
		// not.
		assertFalse(doc.esisteCampo("B30"));
		assertFalse(doc.esisteCampo("B146"));
		// writes: record B keeps "0"; a quadro field written 0 or blank is removed
		doc.inserisciCampo("B147", "0");
		assertEquals("0", doc.recB.prendiValore(147));
		// Writing 0L to a quadro field removes the field.
		doc.inserisciCampo("BD00100100000001", 0L);
		assertFalse(doc.esisteCampo("BD00100100000001"));
		doc.inserisciCampo("PL00100100000001", 1.0);
		doc.inserisciCampo("PL00100200000001", 2.345);
		// Doubles are written with at most two decimals: 1.0 becomes "1" and 2.345 becomes "2.35".
		assertEquals("1", doc.S("PL00100100000001"));
		assertEquals("2.35", doc.S("PL00100200000001"));
	}

	@Test
	public void moduliERighi() throws Exception {
		ContenutoDocumento doc = documento("ED00800100000001", "1", "ED00800200000001", "100",
				"ED01000100000003", "2", "ED00900200000002", "50");
		// The highest module in the keys is 00000003, so the result is 3. A quadro with no fields
		// gives 0.
		assertEquals(3, doc.getMaxModulo("ED"));
		assertEquals(3, doc.dich.maxModuliDaQuadro("ED"));
		assertEquals(0, doc.getMaxModulo("EC"));
		// This form of the key has no column: quadro, row 008, then the module.
		assertTrue(doc.dich.esisteQuadroRigaModello("ED00800000001"));
		assertTrue(doc.esisteQuadroRigaModello("ED", "010", "00000003"));
		assertFalse(doc.dich.esisteQuadroRigaModello("ED", "010", "00000001"));
		assertTrue(doc.esisteQuadroRiga("ED", "009"));
		// Rows 9 to 12 take in rows 009 and 010, while rows 11 to 20 hold no field.
		assertTrue(doc.esisteSezione("ED", 9, 12));
		assertFalse(doc.esisteSezione("ED", 11, 20));
		// Module 1 holds only row 008, so its highest row is 8.
		assertEquals(8, doc.dich.maxRigaDaQuadroModulo("ED", "00000001"));
		assertEquals(1, doc.dich.ricavaValoreDaQuadroRigaCol("ED008002").size());
		// Column 003 of row 008 was never set, so it reads "0".
		assertEquals("0", doc.dich.prendiValoreCampo("ED00800300000001"));
		// a field in a new module counts at once
		doc.inserisciCampo("ED00800200000004", 7L);
		assertEquals(4, doc.getMaxModulo("ED"));
		// Removing row 008 of module 1 drops both its columns. Three ED fields are left: module 3
		// row 010, module 2 row 009, and module 4 row 008 added above.
		doc.dich.eliminaQuadroModuloRiga("ED", "00000001", "008");
		assertFalse(doc.dich.esisteQuadroRigaModello("ED00800000001"));
		assertEquals(3, doc.dich.ricavaCampoDaQuadro("ED").size());
		doc.dich.eliminaQuadro("ED");
		assertFalse(doc.esisteQuadro("ED"));
	}

	@Test
	public void mappaAndataERitorno() throws Exception {
		Map<String, String> map = new LinkedHashMap<String, String>();
		map.put("UID", "42");
		map.put("#A001", "73018");
		map.put("#B002", "RSSMRA80A01H501U");
		map.put("#B012", "1");
		map.put("TD00100100000001", "3");
		map.put("CD00100100000001", "15000");
		DocManager manager = new DocManager();
		ContenutoDocumento doc = manager.getContenutoFromMap(map, "73018");
		// The rebuilt map equals the input, non-field keys "UID" and "#A001" included.
		assertEquals(map, manager.getMapFromContenuto(doc));
		doc.recB.impostaValore("5", 171);
		doc.inserisciCampo("CD00100100000001", "");
		Map<String, String> dopo = manager.getMapFromContenuto(doc);
		assertEquals("5", dopo.get("#B171"));
		// A quadro field set to "" is left out of the rebuilt map.
		assertFalse(dopo.containsKey("CD00100100000001"));
	}
}
