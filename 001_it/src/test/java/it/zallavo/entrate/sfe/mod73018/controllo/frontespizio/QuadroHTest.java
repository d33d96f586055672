/*
 * Runs the quadro H check on a one-row document built by controlla, which fills every field of row
 * 1 and varies only the cadastral code. A known code yields no diagnostic, and an unknown one
 * yields exactly one.
 */
package it.zallavo.entrate.sfe.mod73018.controllo.frontespizio;

import static org.junit.Assert.assertEquals;

import it.zallavo.entrate.sfe.compilazione2018.DiagnosticaDocumento;
import it.zallavo.entrate.sfe.diagnostica.v2.DgnControllo;
import it.zallavo.entrate.sfe.documento.v2.DocManager;
import it.zallavo.entrate.sfe.mod73018.controllo.Soggetto;

import java.util.HashMap;
import java.util.Map;

import org.junit.Test;

public class QuadroHTest {

	/**
	 * Each call builds a fresh map and DiagnosticaDocumento, so the two checks in the test share
	 * no trace.
	 */
	private static DiagnosticaDocumento controlla(String codCat) throws Exception {
		Map<String, String> map = new HashMap<String, String>();
		map.put("#B002", "RSSMRA80A01H501U");
		map.put("HD00100100000001", "ROSSI");
		map.put("HD00200100000001", "ROMA");
		map.put("HD00300100000001", codCat);
		map.put("HD00400100000001", "1");
		map.put("HD00600100000001", "VIA ROMA 1");
		map.put("HD00900100000001", "15032017");
		DiagnosticaDocumento dgn = new DiagnosticaDocumento();
		new QuadroH(dgn, new DocManager().getContenutoFromMap(map, "73018"), Soggetto.DIC).liquida();
		return dgn;
	}

	@Test
	public void codiceCatastaleSconosciutoRifiutato() throws Exception {
		assertEquals(0, controlla("H501").getDgnList().size());

		// Z999 gives code 1012 on HD003 of module 1, with the declared value echoed back.
		DiagnosticaDocumento dgn = controlla("Z999");
		assertEquals(1, dgn.getDgnList().size());
		DgnControllo dia = dgn.getDgnList().get(0);
		assertEquals("1012", dia.getCodErr());
		assertEquals("HD00300100000001", dia.getFieldName());
		assertEquals("Z999", dia.getDichiarato());
	}
}
