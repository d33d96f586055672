package it.zallavo.entrate.sfe.mod73018.controllo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import it.zallavo.entrate.sco.resources.v2.RecordParser;
import it.zallavo.entrate.sfe.compilazione2018.DiagnosticaDocumento;
import it.zallavo.entrate.sfe.diagnostica.v2.DgnControllo;
import it.zallavo.entrate.sfe.diagnostica.v2.DocErrorCode;
import it.zallavo.entrate.sfe.diagnostica.v2.DocException;
import it.zallavo.entrate.sfe.documento.v2.DocManager;
import it.zallavo.entrate.sfe.mod73018.compilazione.Imposte;

import java.util.List;
import java.util.Map;
import java.util.TreeMap;

import org.junit.Test;

/**
 * The library API on three declarations built here: a declarant with employment income (C) and
 * medical expenses (E), the same as a joint declaration with the spouse, and one with a blocking
 * error in quadro C.
 */
public class ControlloDocumentoTest {

	/**
	 * JUnit 4 creates a new test instance per method, so each test gets its own
	 * ControlloDocumento.
	 */
	private final ControlloDocumento controllo = new ControlloDocumento();

	/** Mario Rossi, employee in Milan: income 28000, withholdings 6200, medical expenses 1200. */
	public static Map<String, String> dichiarazione() {
		// Each call returns a new sorted map, so callers may change it without affecting other
		// tests.
		Map<String, String> m = new TreeMap<String, String>();
		String[] campi = { "#B002", "RSSMRA80C15F205P", "#B008", "1", "#B011", "0", "#B012", "0",
				"#B017", "ROSSI", "#B018", "MARIO", "#B019", "M", "#B020", "15031980", "#B021", "MILANO",
				"#B022", "1", "#B023", "1", "#B024", "1", "#B028", "MILANO", "#B029", "MI", "#B030", "F205",
				"#B038", "1", "#B063", "01234567897", "#B066", "ALFA SRL", "#B067", "MILANO", "#B068", "MI",
				"#B071", "VIA ROMA 1", "#B073", "20121", "#B170", "10062018", "#B171", "5",
				"CD00100100000001", "2", "CD00100200000001", "1", "CD00100300000001", "28000",
				"CD00500100000001", "365", "CD00900100000001", "6200", "ED00100200000001", "1200" };
		metti(m, campi);
		return m;
	}

	/** The same, jointly with Anna Bianchi: income 15000, withholdings 2500. */
	public static Map<String, String> congiunta() {
		// Builds on a new copy of dichiarazione. It sets #B011 to 1 and adds the spouse's record B
		// fields and quadro fields under the CC prefix.
		Map<String, String> m = dichiarazione();
		String[] campi = { "#B011", "1", "#B087", "BNCNNA82L62H501D", "#B088", "BIANCHI", "#B089", "ANNA",
				"#B090", "F", "#B091", "22071982", "#B092", "ROMA", "#B093", "1", "#B094", "1", "#B095", "1",
				"#B099", "MILANO", "#B100", "MI", "#B101", "F205", "CC00100100000001", "2",
				"CC00100200000001", "1", "CC00100300000001", "15000", "CC00500100000001", "365",
				"CC00900100000001", "2500" };
		metti(m, campi);
		return m;
	}

	/** Puts the code/value pairs of campi into m. */
	static void metti(Map<String, String> m, String... campi) {
		// campi must have even length, or the last key throws ArrayIndexOutOfBoundsException. A
		// later pair overwrites an earlier one with the same key.
		for (int i = 0; i < campi.length; i += 2) {
			m.put(campi[i], campi[i + 1]);
		}
	}

	/** Employment income without its type (C1 column 1). */
	public static Map<String, String> conErroreBloccante() {
		Map<String, String> m = dichiarazione();
		m.remove("CD00100100000001");
		return m;
	}

	/** Diagnostics as "rc code field;". */
	public static String errori(DiagnosticaDocumento d) {
		return errori(d.getDgnList());
	}

	/** Diagnostics of a list of DgnControllo as "rc code field;". */
	static String errori(List<?> dgnList) {
		String errori = "";
		for (Object o : dgnList) {
			// Every element must be a DgnControllo, or the cast throws ClassCastException.
			DgnControllo dgn = (DgnControllo) o;
			errori += dgn.getReturnCode() + " " + dgn.getCodErr() + " " + dgn.getFieldName() + ";";
		}
		return errori;
	}

	@Test
	public void controllaDocumento() throws Exception {
		DiagnosticaDocumento d = controllo.controllaDocumento(dichiarazione());
		assertEquals("", errori(d));
		Map<String, String> map = d.getDocumentoMap();
		// imposta lorda 23% di 15000 + 27% di 13000, detrazione lavoro dipendente, 19% delle spese
		// oltre 129,11, ritenute oltre l'imposta netta, addizionali di Lombardia e Milano
		assertEquals("28000", map.get("PL01400100000001"));
		// 6960 = 3450 (23% of 15000) + 3510 (27% of 13000).
		assertEquals("6960", map.get("PL01600100000001"));
		assertEquals("978", map.get("PL02500100000001"));
		// 203 is 19% of 1070.89, which is 1200 minus 129.11, rounded.
		assertEquals("203", map.get("PL02800100000001"));
		assertEquals("-421", map.get("PL06000100000001"));
		assertEquals("390", map.get("PL07200100000001"));
		assertEquals("224", map.get("PL07500100000001"));
		// The check fills #B006 and #B195, which the input lacks.
		assertEquals("KB9P85Z3", map.get("#B006"));
		assertEquals("5", map.get("#B171"));
		assertEquals("1", map.get("#B195"));
		assertTrue(map.get("MS00100100000001").startsWith("DICHIARANTE:"));

		d = controllo.controllaDocumento(congiunta());
		assertEquals("", errori(d));
		map = d.getDocumentoMap();
		// 3450 = 23% of the spouse's 15000.
		assertEquals("3450", map.get("PL01600200000001"));
		assertEquals("-614", map.get("PL06000200000001"));
		assertEquals("185", map.get("PL07200200000001"));
		// sotto l'esenzione di Milano (21000) non c'e' addizionale comunale
		assertNull(map.get("PL07500200000001"));

		// reddito 22000 senza bonus erogato dal sostituto (C14): il bonus e' riconosciuto in dichiarazione
		Map<String, String> m = dichiarazione();
		m.put("CD00100300000001", "22000");
		map = controllo.controllaDocumento(m).getDocumentoMap();
		assertEquals("960", map.get("PL06700100000001"));
		assertEquals("DICHIARANTE: Bonus Irpef spettante, riconosciuto in dichiarazione per euro 960",
				map.get("MS00100100000001"));

		// spese veterinarie (codice 29 nella colonna 1 del rigo E8): messaggio E36
		m = dichiarazione();
		m.put("ED00800100000001", "29");
		m.put("ED00800200000001", "300");
		map = controllo.controllaDocumento(m).getDocumentoMap();
		assertTrue(map.containsValue("Spese veterinarie: detrazione calcolata sulla parte oltre la franchigia e entro il limite."));

		// reddito complessivo zero, solo noleggio di natanti, quattro figli: la detrazione per famiglie
		// numerose non lascia residuo al rigo 58
		m = dichiarazione();
		// removeIf on the key set drops every CD and ED field and keeps record B.
		m.keySet().removeIf(k -> k.startsWith("CD") || k.startsWith("ED"));
		String[] campi = { "DD00500100000001", "4", "DD00500200000001", "1000", "PD00000200000001", "100",
				"PD00200100000001", "F", "PD00200400000001", "RSSLCU10C01H501V", "PD00200500000001", "12",
				"PD00300100000001", "F", "PD00300400000001", "RSSNNA12D41H501A", "PD00300500000001", "12",
				"PD00400100000001", "F", "PD00400400000001", "RSSPLA14E01H501M", "PD00400500000001", "12",
				"PD00500100000001", "F", "PD00500400000001", "RSSGNN16H01H501Q", "PD00500500000001", "12" };
		metti(m, campi);
		map = controllo.controllaDocumento(m).getDocumentoMap();
		assertEquals("1200", map.get("PL02300100000001"));
		assertNull(map.get("PL05800100000001"));

		d = controllo.controllaDocumento(conErroreBloccante());
		// A blocking error raises the document's max rc to 16.
		assertEquals(16, d.getMaxRc());
		assertTrue(errori(d).startsWith("16 1016 CD00100100000001;"));
	}

	@Test
	public void controlliDelFrontespizio() throws Exception {
		Map<String, String> m = dichiarazione();
		// Diagnostics name record B fields as XXB plus two digits, so #B008 appears as XXB08.
		m.put("#B008", "2");
		DiagnosticaDocumento d = controllo.controllaFrontespizio(m);
		assertEquals("16 1012 XXB08;", errori(d));
		// After the error the check writes "0" into #B142.
		assertEquals("0", d.getDocumentoMap().get("#B142"));

		// rappresentante dichiarato senza quadro T e senza tutela
		m = dichiarazione();
		m.put("#B012", "1");
		d = controllo.controllaRappresentante(m);
		assertEquals("16 2924 XXB12;16 2949 XXB12;", errori(d));
		// Two errors on the same field, and the check resets #B012 to "0".
		assertEquals("0", d.getDocumentoMap().get("#B012"));

		m = dichiarazione();
		m.remove("#B063");
		assertEquals("16 1014 XXB63;", errori(controllo.controllaSostituto(m)));
		// assistenza dell'Agenzia (171 = 5): i dati del sostituto oltre il codice fiscale si cancellano
		assertEquals("", controllo.controllaSostituto(dichiarazione()).getDocumentoMap().get("#B067"));

		m = dichiarazione();
		m.put("#B039", "1");
		// Setting #B039 alone reports an error on XXB49.
		assertEquals("16 1016 XXB49;", errori(controllo.controllaScelte(m)));
		m.put("#B048", "1");
		m.put("#B049", "1");
		// With #B048 and #B049 also set, the error becomes 1300 on XXB48.
		assertEquals("16 1300 XXB48;", errori(controllo.controllaScelte(m)));
	}

	@Test
	public void controlliDeiQuadri() throws Exception {
		assertEquals("", errori(controllo.controllaQuadro(dichiarazione(), QuadroContabile.QUADROC)));
		assertTrue(errori(controllo.controllaQuadro(conErroreBloccante(), QuadroContabile.QUADROC))
				.startsWith("16 1016 CD00100100000001;"));
		// With Soggetto.CON the CC fields are checked, as the returned 15000 shows.
		DiagnosticaDocumento d = controllo.controllaQuadro(congiunta(), QuadroContabile.QUADROC, Soggetto.CON);
		assertEquals("", errori(d));
		assertEquals("15000", d.getDocumentoMap().get("CC00100300000001"));

		Map<String, String> m = dichiarazione();
		m.remove("CD00500100000001");
		// The missing column gives rc 4 on "CD", naming only the quadro.
		assertEquals("4 2693 CD;", errori(controllo.controllaGiorniLavoroPensione(m)));

		d = controllo.controllaOneriSpese(dichiarazione());
		assertEquals("", errori(d));
		assertEquals("203", d.getDocumentoMap().get("PL02800100000001"));
		// contributi per gli addetti ai servizi domestici oltre 1549, affitto di terreni oltre 6318
		m = dichiarazione();
		m.put("ED02300100000001", "2000");
		// 2000 exceeds 1549, and below 7000 exceeds 6318; both give 1027 on the field.
		assertEquals("16 1027 ED02300100000001;", errori(controllo.controllaOneriSezIeII(m, Soggetto.DIC)));
		m.put("ED08200100000001", "7000");
		assertEquals("16 1027 ED08200100000001;", errori(controllo.controllaOneriAltreSezioni(m, Soggetto.DIC)));
		// onere del rigo E26 con il codice 30; due moduli senza codice nel rigo E83, che non si ripete
		m = dichiarazione();
		m.put("ED02600100000001", "30");
		m.put("ED02600200000001", "100");
		assertEquals("", errori(controllo.controllaOneriSezIeII(m, Soggetto.DIC)));
		m.put("ED00800100000002", "12");
		m.put("ED00800200000002", "100");
		assertEquals("", errori(controllo.controllaOneriAltreSezioni(m, Soggetto.DIC)));

		// credito da compensare oltre il saldo del prospetto (assente) e acconto ridotto sotto 51
		m = dichiarazione();
		m.put("ID00100100000001", "100");
		m.put("FD00600200000001", "40");
		// Three errors, two of them on the same field, listed in check order.
		assertEquals("16 2206 ID00100100000001;16 2645 FD00600200000001;16 2892 FD00600200000001;",
				errori(controllo.controllaCompensazioneAcconti(m)));

		// integrativa: prospetto ricalcolato, casella 13 a 2; allegato 730-4 all'Agenzia
		m = dichiarazione();
		m.put("#B063", "06363391001");
		m.put("#B199", "1");
		d = controllo.controllaIntegrativo(m);
		// Diagnostics with different rc values share one list. The check also sets #B013 to 2 and
		// recomputes the statement.
		assertEquals("16 2862 XXB63;8 2863 XXX99;", errori(d));
		assertEquals("2", d.getDocumentoMap().get("#B013"));
		assertEquals("6960", d.getDocumentoMap().get("PL01600100000001"));
	}

	@Test
	public void calcolaImposteEAcconti() throws Exception {
		Imposte imposte = controllo.calcolaImposteEAcconti(dichiarazione());
		// addizionali 390 + 224 + acconto 67 meno il credito Irpef 421
		assertEquals(260, imposte.getSaldoPrimoAcconto());
		assertEquals(0, imposte.getSecondoAcconto());
		assertEquals(0, imposte.getCredito());
		Map<String, String> map = imposte.getDocumentoMap();
		assertEquals("A", map.get("#B146"));
		assertEquals("1", map.get("#B147"));
		// The balance comes back negative on the computed map, and 0 on the declaration before
		// computation.
		assertEquals(-260, controllo.calcolaSaldoContabile(map));
		assertEquals(0, controllo.calcolaSaldoContabile(dichiarazione()));

		// The joint declaration ends with a credit of 1129.
		assertEquals(1129, controllo.calcolaImposteEAcconti(congiunta()).getCredito());

		// A blocking error stops the computation with LIQ_ERR. The message names the quadro and is
		// padded, hence the trim.
		try {
			controllo.calcolaImposteEAcconti(conErroreBloccante());
			fail();
		} catch (DocException e) {
			assertEquals(DocErrorCode.LIQ_ERR, e.getErrorCode());
			assertEquals("Quadro C - Redditi di lavoro dipendente e assimilati", e.getMessage().trim());
		}
	}

	@Test
	public void preparazioneDelDocumento() throws Exception {
		// Preparing for change resets #B147 to "0" and #B146 to "", and keeps the other fields.
		Map<String, String> map = controllo.preparaModificaDocumento(dichiarazione());
		assertEquals("0", map.get("#B147"));
		assertEquals("", map.get("#B146"));
		assertEquals("5", map.get("#B171"));
		assertEquals("KB9P85Z3", map.get("#B006"));
		assertEquals("1200", map.get("ED00100200000001"));

		Map<String, String> m = dichiarazione();
		m.put("#B146", "A");
		// Accepting clears #B146 and keeps #B006 and #B170.
		map = controllo.preparaAccettaDocumento(m);
		assertEquals("", map.get("#B146"));
		assertEquals("KB9P85Z3", map.get("#B006"));
		assertEquals("10062018", map.get("#B170"));

		// Values are read by numeric index. impostaPresenzaSostituto(false) sets 146 to "A" and
		// 147 to "1", and impostaCongiunta(true) sets 11 to "1".
		RecordParser recB = new RecordParser();
		controllo.impostaPresenzaSostituto(recB, false);
		controllo.impostaCongiunta(recB, true);
		assertEquals("A", recB.prendiValore(146));
		assertEquals("1", recB.prendiValore(147));
		assertEquals("1", recB.prendiValore(11));

		DocManager docManager = new DocManager();
		assertTrue(controllo.presenzaRedditi(docManager.getContenutoFromMap(dichiarazione(), "73018")));
		// Without the five CD fields no income is left, and the ED expense alone does not count.
		m.remove("CD00100100000001");
		m.remove("CD00100200000001");
		m.remove("CD00100300000001");
		m.remove("CD00500100000001");
		m.remove("CD00900100000001");
		assertFalse(controllo.presenzaRedditi(docManager.getContenutoFromMap(m, "73018")));
	}
}
