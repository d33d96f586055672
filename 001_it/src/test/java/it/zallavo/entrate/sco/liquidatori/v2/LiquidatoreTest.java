/*
 * Runs a minimal Liquidatore subclass over a small 73018 document to check how return codes merge
 * and how declared values are treated in and out of assistance mode. Return codes merge to the
 * highest, and a new Inf keeps the run mode and system. Out of assistance the declared values stay
 * and each mismatch is a diagnostic; in assistance the computed values are written.
 */
package it.zallavo.entrate.sco.liquidatori.v2;

import static org.junit.Assert.assertEquals;

import it.zallavo.entrate.sco.common.v2.Trace;
import it.zallavo.entrate.sco.common.v2.Util;
import it.zallavo.entrate.sco.liquidatori2018.Inf;
import it.zallavo.entrate.sfe.compilazione2018.DiagnosticaDocumento;
import it.zallavo.entrate.sfe.diagnostica.v2.DgnControllo;
import it.zallavo.entrate.sfe.documento.v2.ContenutoDocumento;
import it.zallavo.entrate.sfe.documento.v2.DocManager;

import java.util.HashMap;
import java.util.Map;

import org.junit.Test;

public class LiquidatoreTest {

	/** writes its computed value and checks it, as the prospect checks do. */
	private static class Prova extends Liquidatore {
		Prova(Trace d, ContenutoDocumento doc) {
			super(d, doc);
		}

		@Override
		protected void liquidaComponente() {
			// Writes 100 and then checks it against the document, whose declared value is 90.
			inserisciCampo("PL00100100000001", 100L);
			controllaUguaglianza("PL00100100000001", 100L, d.getInf().CONFERMA);
			// The double product is 100.8; in assistance it is written as the string "100.8", as
			// the last test reads back.
			inserisciCampo("PL00200100000001", 50.4 * 2);
			controllaMoltiplicazione("PL00200100000001", 50.4 * 2, d.getInf().BLOCCANTE_NO_BP);
			// Added on every run, so it counts in both tests' list sizes. On its own, in
			// assistance, it leaves max rc 4.
			DIA(d.getInf().WARNING_CONTROLLI, "2693", "CD", "", "");
		}
	}

	/**
	 * Holds the declarant cf, copied into every diagnostic, and the declared values 90 and 102.
	 */
	private static ContenutoDocumento documento() throws Exception {
		Map<String, String> map = new HashMap<String, String>();
		map.put("#B002", "RSSMRA80A01H501U");
		map.put("PL00100100000001", "90");
		map.put("PL00200100000001", "102");
		return new DocManager().getContenutoFromMap(map, "73018");
	}

	@Test
	public void codiciDiRitornoUnitiAlPiuGrave() {
		// The higher code wins in both orders: 8 with 4 gives 8, and 0 with 16 gives 16.
		assertEquals(8, Util.aggRc(8, 4));
		assertEquals(16, Util.aggRc(0, 16));
		Trace t = new Trace();
		t.aggiornaRC(8);
		t.aggiornaRC(4);
		assertEquals(8, t.restituisciRC());
		t.azzeraRC();
		assertEquals(0, t.restituisciRC());
		// a new Information keeps the run mode and brings the 2018 years
		t.getInf().ASSISTENZA = true;
		t.getInf().currentSystem = 1;
		t.newInstance(new Inf());
		assertEquals(true, t.getInf().ASSISTENZA);
		assertEquals(1, t.getInf().currentSystem);
		assertEquals(2017, t.getInf().ANNO_RIFERIMENTO);
	}

	@Test
	public void fuoriAssistenzaIlDichiaratoRestaEVieneSegnalato() throws Exception {
		DiagnosticaDocumento dgn = new DiagnosticaDocumento();
		// Must be set before liquida, since the mode decides whether computed values replace
		// declared ones.
		dgn.getInf().ASSISTENZA = false;
		ContenutoDocumento doc = documento();
		new Prova(dgn, doc).liquida();
		assertEquals(90, doc.L("PL00100100000001"));
		// 90 against 100 is 1018; 102 against 100.8 is within the rounding tolerance
		assertEquals(2, dgn.getDgnList().size());
		DgnControllo dia = dgn.getDgnList().get(0);
		assertEquals("1018", dia.getCodErr());
		assertEquals("PL00100100000001", dia.getFieldName());
		assertEquals("90", dia.getDichiarato());
		assertEquals("100", dia.getCalcolato());
		assertEquals("RSSMRA80A01H501U", dia.getCf());
		// The mismatch carries rc 8, which is also the document maximum, above the unconditional
		// diagnostic.
		assertEquals(8, dia.getReturnCode());
		assertEquals("CD", dgn.getDgnList().get(1).getFieldName());
		assertEquals(8, dgn.getMaxRc());
	}

	@Test
	public void inAssistenzaIlCalcolatoVieneScritto() throws Exception {
		DiagnosticaDocumento dgn = new DiagnosticaDocumento();
		ContenutoDocumento doc = documento();
		new Prova(dgn, doc).liquida();
		// 90 is replaced by 100 and 102 by 100.8; only the unconditional diagnostic remains.
		assertEquals(100, doc.L("PL00100100000001"));
		assertEquals("100.8", doc.S("PL00200100000001"));
		assertEquals(1, dgn.getDgnList().size());
		assertEquals(4, dgn.getMaxRc());
	}
}
