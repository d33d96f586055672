/*
 * Runs pf2018 calculators on documents built from a map of codes and values, then reads the
 * computed fields back with doc.L. The quadro, row and column arguments pick the field written:
 * "PL", 16, 2 gives PL01600200000001.
 */
package it.zallavo.entrate.sco.pf2018;

import static org.junit.Assert.assertEquals;

import it.zallavo.entrate.sfe.compilazione2018.DiagnosticaDocumento;
import it.zallavo.entrate.sfe.documento.v2.ContenutoDocumento;
import it.zallavo.entrate.sfe.documento.v2.DocManager;

import java.util.HashMap;
import java.util.Map;

import org.junit.Test;

/** The pf2018 rows of the statement, run in assistance mode so the computed value is written. */
public class LiquidazioneImposteTest {

	/**
	 * Shared by every call within one test. JUnit 4 makes a new instance for each test method, so
	 * each test starts with an empty list.
	 */
	private DiagnosticaDocumento dgn = new DiagnosticaDocumento();

	private ContenutoDocumento documento(String... campi) throws Exception {
		Map<String, String> map = new HashMap<String, String>();
		for (int i = 0; i < campi.length; i += 2)
			map.put(campi[i], campi[i + 1]);
		// Runs on every call, so a test that wants the declared values kept must clear ASSISTENZA
		// after building its document.
		dgn.getInf().ASSISTENZA = true;
		return new DocManager().getContenutoFromMap(map, "73018");
	}

	@Test
	public void impostaLordaSuDueScaglioni() throws Exception {
		// Empty, so every input comes from the constructor arguments.
		ContenutoDocumento doc = documento();
		// 15000 at 23% + 5000 at 27%
		new ImpostaLorda(dgn, doc, "PL", 16, 1, 0, 0, 0, 20000, 0, 20000, 0, 0, 0).liquida();
		// 15000 × 23% = 3450, plus 5000 × 27% = 1350, gives 4800.
		assertEquals(4800, doc.L("PL01600100000001"));
		// sports pay only sets the rate: 4800 + 3000 at 27% on 23000, in the share 20000/23000
		new ImpostaLorda(dgn, doc, "PL", 16, 2, 0, 0, 0, 20000, 0, 20000, 3000, 0, 0).liquida();
		// 4800 + 3000 × 27% = 5610 on 23000, then 5610 × 20000 / 23000 = 4878.26, written as 4878.
		assertEquals(4878, doc.L("PL01600200000001"));
		// only a pension of 7000 for the whole year: no tax
		new ImpostaLorda(dgn, doc, "PL", 16, 1, 0, 0, 0, 7000, 0, 7000, 0, 7000, 365).liquida();
		// Column 1 again, so the earlier 4800 is overwritten with 0.
		assertEquals(0, doc.L("PL01600100000001"));
	}

	@Test
	public void detrazioneLavoroDipendenteADueRedditi() throws Exception {
		ContenutoDocumento doc = documento("CD00100100000001", "2", "CD00100200000001", "1",
				"CD00100300000001", "20000", "CD00500100000001", "365");
		// 978 + 902 x (28000 - 20000) / 20000
		new DetrazioniLavoro(dgn, doc, "PL", 25, 20000, "CD", 5, 6, 8, "01011980", 20000, false, 1).liquida();
		// 978 + 902 × 8000 / 20000 = 1338.8, rounded to 1339.
		assertEquals(1339, doc.L("PL02500100000001"));
		assertEquals(0, doc.L("PL02600100000001"));
		// 978 x (55000 - 40000) / 27000
		new DetrazioniLavoro(dgn, doc, "PL", 25, 40000, "CD", 5, 6, 8, "01011980", 40000, false, 1).liquida();
		// 978 × 15000 / 27000 = 543.33, written as 543.
		assertEquals(543, doc.L("PL02500100000001"));
		// up to 8000 the minimum 690 beats 1880 x 100 / 365
		doc.inserisciCampo("CD00500100000001", 100L);
		new DetrazioniLavoro(dgn, doc, "PL", 25, 6000, "CD", 5, 6, 8, "01011980", 6000, true, 1).liquida();
		assertEquals(690, doc.L("PL02500100000001"));
		assertEquals(0, doc.L("PL02700100000001"));
	}

	@Test
	public void addizionaliDallaTabellaDelleAliquote() throws Exception {
		ContenutoDocumento doc = documento();
		// Lombardia (MI): 15000 at 1.23% + 13000 at 1.58% + 2000 at 1.72%
		new AddizionaleRegionale(dgn, doc, "PL", 72, 1, 30000, "MI", null, 0, 0, 30000, 0, 0, 45).liquida();
		// 184.5 + 205.4 + 34.4 = 424.3, written as 424.
		assertEquals(424, doc.L("PL07200100000001"));
		// Milano: 0.8%, nothing due up to 21000 counting the flat-tax rents
		new AddizionaleComunale(dgn, doc, "PL", 75, 1, 0, 0, 30000, 0, 0, 0, 0, 0, 0, 0, "F205", "01011980", 0,
				"FD00700100000001", "", "", "", true, "FD00700200000001", 0, 0).liquida();
		// 30000 × 0.8% = 240.
		assertEquals(240, doc.L("PL07500100000001"));
		new AddizionaleComunale(dgn, doc, "PL", 78, 1, 0, 0, 30000, 0, 0, 0, 0, 0, 0, 0, "F205", "01011980", 0,
				"FD00700300000001", "", "", "", false, "FD00700400000001", 0, 0).liquida();
		// Row 78 with the flag false gives 72, which is 0.3 × 240.
		assertEquals(72, doc.L("PL07800100000001"));
		new AddizionaleComunale(dgn, doc, "PL", 75, 2, 0, 0, 20000, 0, 0, 0, 0, 0, 0, 0, "F205", "01011980", 0,
				"FD00700100000001", "", "", "", true, "FD00700200000001", 0, 500).liquida();
		// 20000 plus 500 in the last argument is 20500, under 21000, so nothing is due.
		assertEquals(0, doc.L("PL07500200000001"));
		new AddizionaleComunale(dgn, doc, "PL", 75, 2, 0, 0, 20000, 0, 0, 0, 0, 0, 0, 0, "F205", "01011980", 0,
				"FD00700100000001", "", "", "", true, "FD00700200000001", 0, 1500).liquida();
		// 20000 plus 1500 is 21500, over 21000, so the full 20000 × 0.8% = 160 is due.
		assertEquals(160, doc.L("PL07500200000001"));
	}

	@Test
	public void comuneSconosciuto() throws Exception {
		// An unknown code has saldo_tipologia -1; in assistance the tax then writes 0 over the
		// declared 300.
		assertEquals(-1, TabellaAddizionali.getInstance().getAliquote("Z999").saldo_tipologia);
		ContenutoDocumento doc = documento("PL07500100000001", "300");
		new AddizionaleComunale(dgn, doc, "PL", 75, 1, 0, 0, 30000, 0, 0, 0, 0, 0, 0, 0, "Z999", "01011980", 0,
				"FD00700100000001", "", "", "", true, "FD00700200000001", 0, 0).liquida();
		assertEquals(0, doc.L("PL07500100000001"));
	}

	@Test
	public void comuneNatoDaFusione() throws Exception {
		// outside assistance: declared values stay and each wrong one gives its diagnostic
		ContenutoDocumento doc = documento("#B002", "RSSMRA80A01H501U", "#B103", "H911", "#B216", "A944");
		dgn.getInf().ASSISTENZA = false;
		// Rows 32, 103 and 216 are checked against the catasto codes in the document. Four calls
		// leave three diagnostics, and the last call passes A944, the value already in #B216.
		new FusioneComuni(dgn, doc, 32, "F402 ", false).liquida();
		new FusioneComuni(dgn, doc, 103, "F402", false).liquida();
		new FusioneComuni(dgn, doc, 216, "F402", true).liquida();
		new FusioneComuni(dgn, doc, 216, "A944", true).liquida();
		assertEquals(3, dgn.getDgnList().size());
		assertEquals("1016", dgn.getDgnList().get(0).getCodErr());
		assertEquals("XXB32", dgn.getDgnList().get(0).getFieldName());
		assertEquals("1012", dgn.getDgnList().get(1).getCodErr());
		assertEquals("XXY16", dgn.getDgnList().get(1).getFieldName());
		assertEquals("1012", dgn.getDgnList().get(2).getCodErr());
	}
}
