package it.zallavo.entrate.sfe.mod730;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import it.zallavo.entrate.sfe.compilazione2018.DiagnosticaDocumento;
import it.zallavo.entrate.sfe.documento.v2.ContenutoDocumento;
import it.zallavo.entrate.sfe.documento.v2.DocManager;
import it.zallavo.entrate.sfe.mod73018.controllo.ControlloDocumentoTest;

import java.util.Map;

import org.junit.Test;

/**
 * The two models on the declarations of ControlloDocumentoTest, run as the message check runs
 * them: format tables, formal check of record B and of the quadri, then liquida.
 */
public class ModelliTest {

	/**
	 * Set by every liquida call so the test can read the diagnostics and the normalised document
	 * afterwards.
	 */
	private DiagnosticaDocumento d;

	private ContenutoDocumento doc;

	/**
	 * The steps run in this order, with riempiControlli loading the format tables before any
	 * check. The result is the highest rc of the three phases.
	 */
	private int liquida(Modello73018 modello, Map<String, String> map) throws Exception {
		d = new DiagnosticaDocumento();
		doc = new DocManager().getContenutoFromMap(map, "73018");
		modello.setDiagnostici(d);
		modello.setTipoFornitore(2);
		modello.setCodFiscFornitore(doc.getCfDichiarante());
		modello.setRecordB(doc.getRecB());
		modello.setcodFiscDichiarante(doc.getCfDichiarante());
		modello.setDichiarazione(doc.getDich());
		modello.riempiControlli();
		int rc = modello.preliquidaFissaB();
		rc = Math.max(rc, modello.preliquida());
		return Math.max(rc, modello.liquida());
	}

	@Test
	public void modello73018() throws Exception {
		Map<String, String> map = ControlloDocumentoTest.dichiarazione();
		// A signed, zero-padded amount with a comma decimal, which preliquida normalises to
		// "28000".
		map.put("CD00100300000001", "+0028000,00");
		Modello73018 modello = new Modello73018();
		assertEquals("73018", modello.getModName());
		assertEquals(0, liquida(modello, map));
		assertEquals("", ControlloDocumentoTest.errori(d));
		// the amount normalised by preliquida is the one the statement computes on
		assertEquals("28000", doc.S("CD00100300000001"));
		assertEquals(6960, doc.L("PL01600100000001"));
		assertEquals(-421, doc.L("PL06000100000001"));

		assertEquals(0, liquida(new Modello73018(), ControlloDocumentoTest.congiunta()));
		assertEquals(3450, doc.L("PL01600200000001"));

		assertEquals(16, liquida(new Modello73018(), ControlloDocumentoTest.conErroreBloccante()));
		assertTrue(ControlloDocumentoTest.errori(d).startsWith("16 1016 CD00100100000001;"));

		// formal check of record B: the declaration box takes 0 or 1 only
		map = ControlloDocumentoTest.dichiarazione();
		map.put("#B008", "2");
		assertEquals(16, liquida(new Modello73018(), map));
		assertTrue(ControlloDocumentoTest.errori(d).startsWith("16 1012 XXB08;"));
	}

	@Test
	public void modello73C18() throws Exception {
		// a 730 with a withholding agent is not a 73C: agent, signature, assistance type, the
		// choices and the missing rectification are reported
		assertEquals(16, liquida(new Modello73C18(), ControlloDocumentoTest.dichiarazione()));
		// Each diagnostic reads "rc code field;". Code 2710 has an empty field name, so it reads
		// "16 2710 ;".
		assertEquals("16 2709 XXB23;16 2706 XXB63;16 2710 ;16 2820 XXX71;16 2692 PL00000600000001;16 2821 DR;",
				ControlloDocumentoTest.errori(d));
		assertEquals(6960, doc.L("PL01600100000001"));
	}
}
