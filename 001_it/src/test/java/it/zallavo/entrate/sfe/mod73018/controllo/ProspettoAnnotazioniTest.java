/*
 * Runs the annotations check on a small declaration with two annotation rows, one code of three
 * characters and one of two. It then checks that only the second row is reported, with its field,
 * its declared value and the return code given to the constructor.
 */
package it.zallavo.entrate.sfe.mod73018.controllo;

import static org.junit.Assert.assertEquals;

import it.zallavo.entrate.sfe.compilazione2018.DiagnosticaDocumento;
import it.zallavo.entrate.sfe.diagnostica.v2.DgnControllo;
import it.zallavo.entrate.sfe.documento.v2.DocManager;

import java.util.HashMap;
import java.util.Map;

import org.junit.Test;

public class ProspettoAnnotazioniTest {

	@Test
	public void codiceAnnotazioneDiTreCaratteri() throws Exception {
		Map<String, String> map = new HashMap<String, String>();
		map.put("#B002", "RSSMRA80A01H501U");
		map.put("MD00100100000001", "A12");
		map.put("MD00200100000001", "A1");
		map.put("MD00200200000001", "testo");
		DiagnosticaDocumento dgn = new DiagnosticaDocumento();
		// The 12 passed here is the value getMaxRc reports after the single diagnostic is
		// recorded.
		new ProspettoAnnotazioni(dgn, new DocManager().getContenutoFromMap(map, "73018"), Soggetto.DIC, 12)
				.liquida();
		// row 1 is right; row 2 has a code of 2 characters
		assertEquals(1, dgn.getDgnList().size());
		DgnControllo dia = dgn.getDgnList().get(0);
		assertEquals("2680", dia.getCodErr());
		assertEquals("MD00200100000001", dia.getFieldName());
		assertEquals("A1", dia.getDichiarato());
		assertEquals(12, dgn.getMaxRc());
	}
}
