/*
 * Runs the liquida checks of several quadri and sections on small documents built by doc. It
 * compares either the diagnostics they leave, as ordered "code:field" strings, or the values they
 * write back into the document. Most tests pair a correct document that expects no diagnostic with
 * a wrong one that lists every expected error in report order. Each doc call replaces the shared
 * trace, so each check's diagnostics start from empty.
 */
package it.zallavo.entrate.sfe.mod73018.controllo;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import it.zallavo.entrate.sco.common.v2.Globali;
import it.zallavo.entrate.sco.liquidatori2018.CanoniDiLocazione;
import it.zallavo.entrate.sco.pf2018.CanoniLeasing;
import it.zallavo.entrate.sco.pf2018.PrevidenzaComplementare;
import it.zallavo.entrate.sco.pf2018.SezioneSpeseRiqualificazioneEnergetica;
import it.zallavo.entrate.sfe.compilazione2018.DiagnosticaDocumento;
import it.zallavo.entrate.sfe.diagnostica.v2.DgnControllo;
import it.zallavo.entrate.sfe.mod73018.controllo.frontespizio.Scelte730;
import it.zallavo.entrate.sfe.mod73018.controllo.prospetto.RigaCreditiEsteri;
import it.zallavo.entrate.sfe.documento.v2.ContenutoDocumento;
import it.zallavo.entrate.sfe.documento.v2.DocManager;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.junit.Test;

public class SezioniQuadriTest {

	private static final String CF = "RSSMRA80A01H501U";
	/**
	 * Module suffix that doc appends to 8-character codes, giving 16-character keys such as
	 * AD00100100000001, the names the checks report.
	 */
	private static final String M1 = "00000001";

	/**
	 * Replaced by every doc call, and errori reads whichever trace was created last, so a check
	 * must run after the doc call whose errors it is compared with.
	 */
	private DiagnosticaDocumento dgn;

	/** A new trace and a document of the given code/value pairs (quadro fields get module 1). */
	private ContenutoDocumento doc(String... campi) throws Exception {
		dgn = new DiagnosticaDocumento();
		Map<String, String> map = new HashMap<String, String>();
		map.put("#B002", CF);
		// campi must hold whole code/value pairs, since a trailing code with no value reads past
		// the array end. Codes starting with "#", such as #B020, keep their name, and any other
		// code gets M1, so "AD001001" becomes "AD00100100000001".
		for (int i = 0; i < campi.length; i += 2)
			map.put(campi[i].startsWith("#") ? campi[i] : campi[i] + M1, campi[i + 1]);
		// Every document carries the declarant code in #B002 and is built for model 73018.
		return new DocManager().getContenutoFromMap(map, "73018");
	}

	/** Diagnostics so far as "code:field". */
	private List<String> errori() {
		List<String> errori = new ArrayList<String>();
		for (DgnControllo dia : dgn.getDgnList())
			errori.add(dia.getCodErr() + ":" + dia.getFieldName());
		return errori;
	}

	@Test
	public void terreniEFabbricati() throws Exception {
		// The only difference from the next document is 400 instead of 365 in AD001004, and that
		// alone draws 1027 on that field.
		ContenutoDocumento doc = doc("AD001001", "100", "AD001004", "400", "AD001005", "100");
		new QuadroA(dgn, doc, Soggetto.DIC).liquida();
		assertEquals(Arrays.asList("1027:AD00100400000001"), errori());
		doc = doc("AD001001", "100", "AD001004", "365", "AD001005", "100");
		new QuadroA(dgn, doc, Soggetto.DIC).liquida();
		assertEquals(0, errori().size());

		String[] fabbricati = {"BD001001", "500", "BD001002", "1", "BD001003", "365", "BD001004", "100",
				"BD002001", "700", "BD002002", "8", "BD002003", "365", "BD002004", "100", "BD002011", "1",
				"BD011002", "1", "BD011003", "01022016"};
		// copyOf pads the array with two nulls, which the next lines fill with the BD011001 pair,
		// so both variants share the same building rows.
		String[] giusto = Arrays.copyOf(fabbricati, fabbricati.length + 2);
		giusto[fabbricati.length] = "BD011001";
		giusto[fabbricati.length + 1] = "2";
		doc = doc(giusto);
		new QuadroB(dgn, doc, Soggetto.DIC).liquida();
		assertEquals(0, errori().size());
		// cedolare on the main home; the contract names row 1, so row 2 (agreed rent) has none
		String[] errato = Arrays.copyOf(fabbricati, fabbricati.length + 4);
		errato[fabbricati.length] = "BD011001";
		errato[fabbricati.length + 1] = "1";
		errato[fabbricati.length + 2] = "BD001011";
		errato[fabbricati.length + 3] = "1";
		doc = doc(errato);
		new QuadroB(dgn, doc, Soggetto.DIC).liquida();
		// The row 11 entry names a field with three blanks in place of the column digits, while
		// the other two name full field keys.
		assertEquals(Arrays.asList("1300:BD00101100000001", "1300:BD01100100000001", "1016:BD011   00000001"),
				errori());
	}

	@Test
	public void bonusIrpefEPremiDiRisultato() throws Exception {
		ContenutoDocumento doc = doc("CD001001", "2", "CD001002", "1", "CD001003", "20000", "CD005001", "365",
				"CD014001", "1", "CD014002", "500", "CD004001", "1", "CD004002", "2", "CD004004", "3500",
				"CD004008", "1");
		new QuadroC(dgn, doc, Soggetto.DIC, 12, new Globali()).liquida();
		assertEquals(0, errori().size());
		// bonus above 960 without employment income; bonus amounts without code, above the limit
		// 3000 and with both taxations chosen
		doc = doc("CD014002", "1000", "CD004004", "3500", "CD004008", "1", "CD004009", "1");
		new QuadroC(dgn, doc, Soggetto.DIC, 12, new Globali()).liquida();
		assertEquals(Arrays.asList("1016:CD00400100000001", "1300:CD00400900000001", "1027:CD00400400000001",
				"1016:CD01400100000001", "1027:CD01400200000001", "1300:CD01400200000001"), errori());
	}

	/**
	 * The three checks run in this order on one document and one trace, and the expected lists in
	 * speseERate follow that order. The leasing and pension checks are pointed at ED rows 14 and
	 * 27, the rows filled in the tests.
	 */
	private void spese(ContenutoDocumento doc) {
		new QuadroE2(dgn, doc, Soggetto.DIC).liquida();
		new CanoniLeasing(dgn, doc, "ED", 14, "01011990").liquida();
		new PrevidenzaComplementare(dgn, doc, "ED", 27, 40000, 0, 30000).liquida();
	}

	@Test
	public void speseERate() throws Exception {
		ContenutoDocumento doc = doc("ED041001", "2017", "ED041002", "5", "ED041007", "1", "ED041009", "60000",
				"ED042001", "2017", "ED042007", "1", "ED042009", "30000", "ED051001", "1", "ED051003", "H501",
				"ED061001", "1", "ED061002", "2015", "ED061006", "10000",
				"ED062001", "7", "ED062002", "2017", "ED062006", "20000",
				"ED014001", "01062017", "ED014003", "7000", "ED058001", "2", "ED058002", "16000",
				"ED027002", "3000", "ED031003", "2000", "ED071001", "1", "ED071002", "365", "ED071003", "100",
				"PL137001", "15000", "#B020", "01011990");
		spese(doc);
		SezioneSpeseRiqualificazioneEnergetica energetica = new SezioneSpeseRiqualificazioneEnergetica(dgn, doc,
				"ED", 1, 61, true);
		energetica.liquida();
		assertEquals(0, errori().size());
		// Of the five instalment slots only the third and fourth are filled, and 1000 and 2000 are
		// a tenth of the 10000 and 20000 declared on rows 61 and 62.
		assertArrayEquals(new long[] {0, 0, 1000, 2000, 0}, energetica.getImportoRata());
		// calcolaDetrazioni returns a double, hence the 0.001 tolerance. It is given rows 71 and
		// 72, and row 71 is filled in the document above.
		assertEquals(300, new CanoniDiLocazione(dgn, doc, "ED", 71, 72).calcolaDetrazioni("PL137001" + M1), 0.001);

		// type 5 in 2015; arredo above 16000 at 36; type 7 in 2016; 100000 on property 1 in 2015
		// with no cadastral row; leasing rent above 4000 at 35; pension contributions above 5165
		doc = doc("ED041001", "2015", "ED041002", "5", "ED041007", "1", "ED041009", "60000",
				"ED042001", "2015", "ED042007", "1", "ED042009", "40000",
				"ED061001", "7", "ED061002", "2016", "ED061006", "10000",
				"ED014001", "01062025", "ED014003", "7000", "ED058001", "2", "ED058002", "16001",
				"ED027002", "4000", "ED030002", "2000", "#B020", "01011980");
		spese(doc);
		// This document has no row 51 at all, and two of the reports name that row with blanks in
		// place of a column.
		assertEquals(Arrays.asList("1300:ED04100200000001", "1027:ED05800200000001", "1300:ED05800200000001",
				"1300:ED06100100000001", "1016:ED051   00000001", "1016:ED051   00000001", "1027:ED04200900000001",
				"1027:ED01400300000001", "1027:ED02700200000001"), errori());
	}

	private void redditiEsteri(ContenutoDocumento doc) {
		// Every run in creditoImposteEstere uses the same rate array and a fresh Globali.
		new QuadroG(dgn, doc, Soggetto.DIC, new double[] {45.5, 45.5, 45, 45, 45, 45, 43, 43, 43, 43},
				new Globali()).liquida();
	}

	@Test
	public void creditoImposteEstere() throws Exception {
		// the credit is the gross tax share 10000*10000/40000 = 2500, below the foreign tax
		String[] rigo = {"GD004001", "1", "GD004002", "2017", "GD004003", "10000", "GD004004", "3000",
				"GD004009", "2000", "PL011001", "40000", "PL016001", "10000", "PL050001", "8000"};
		ContenutoDocumento doc = doc(rigo);
		redditiEsteri(doc);
		assertEquals(0, errori().size());
		// On the default trace the check writes the computed 2500 over the declared 2000 and
		// reports nothing.
		assertEquals(2500, doc.L("GD004009" + M1));
		doc = doc(rigo);
		// The flag is set after doc, which replaces dgn; with it off, the same mismatch becomes a
		// 1018 diagnostic carrying 2500 as the computed value.
		dgn.getInf().ASSISTENZA = false;
		redditiEsteri(doc);
		assertEquals(Arrays.asList("1018:GD00400900000001"), errori());
		assertEquals("2500", dgn.getDgnList().get(0).getCalcolato());

		// credits of 2017: the first state has none, so the second opens the first module of row 145
		doc = doc("XE001001", "2017", "XE001002", "1", "XE001003", "0", "XE001005", "1000",
				"XE002001", "2017", "XE002002", "2", "XE002003", "300", "XE002005", "1000");
		new RigaCreditiEsteri(dgn, doc, "PL", 145, true).liquida();
		assertEquals("2017", doc.S("PL145001" + M1));
		assertEquals(300, doc.L("PL145002" + M1));
		// The state number 2 of the second XE row is written as a three-digit code.
		assertEquals("002", doc.S("PL145003" + M1));
		assertEquals(300, doc.L("PL145004" + M1));
		// credit rows in the second module only: nothing to write
		doc = doc();
		// Only module 2 is filled, through inserisciCampo with an explicit module suffix instead
		// of doc's M1.
		doc.inserisciCampo("XE001001" + "00000002", "2017");
		new RigaCreditiEsteri(dgn, doc, "PL", 145, true).liquida();
		assertEquals(0, doc.L("PL145002" + M1));
	}

	@Test
	public void compensazioneDelConiuge() throws Exception {
		// the spouse offsets 100 against an Irpef credit of 500 of the spouse's column
		ContenutoDocumento doc = doc("IC001001", "100", "PL111003", "500");
		new ControlloImposteCompensare(dgn, doc, Soggetto.CON).liquida();
		assertEquals(0, errori().size());
	}

	@Test
	public void scelteRecordB() throws Exception {
		ContenutoDocumento doc = doc("#B038", "1", "#B050", "1", "#B051", CF, "#B201", "A10", "#B202", "1");
		new Scelte730(dgn, doc, 0).liquida();
		assertEquals(0, errori().size());
		// two signatures without anomaly; a wrong beneficiary code with no-choice set; party box
		// signed with no party
		doc = doc("#B038", "1", "#B039", "1", "#B050", "1", "#B051", "123", "#B060", "1", "#B202", "1");
		new Scelte730(dgn, doc, 0).liquida();
		// Record-B diagnostics name pseudo-fields such as XXB49 and XXY01, not map keys.
		assertEquals(Arrays.asList("1016:XXB49", "1300:XXB60", "1016:XXB62", "1016:XXY01"), errori());
	}

	@Test
	public void amministratoreCondominio() throws Exception {
		ContenutoDocumento doc = doc("KD001001", CF, "KD002001", "H501");
		new QuadroK(dgn, doc, Soggetto.DIC).liquida();
		assertEquals(0, errori().size());
		doc = doc("KD001001", "123");
		// Module 2 holds only a municipality, so 1016 falls on KD001 of module 2, while the
		// malformed code in module 1 draws 1013.
		doc.inserisciCampo("KD002001" + "00000002", "H501");
		new QuadroK(dgn, doc, Soggetto.DIC).liquida();
		assertEquals(Arrays.asList("1013:KD00100100000001", "1016:KD00100100000002"), errori());
	}
}
