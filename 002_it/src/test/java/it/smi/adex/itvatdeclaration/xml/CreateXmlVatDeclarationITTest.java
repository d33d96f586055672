/*
 * Runs the IVP export end to end against the test database and the workspace and output folders,
 * then checks the returned result, the XML written and the rows of CGLQT00F. The schema is created
 * once per class; before each test, dati truncates the tables, reloads the sample rows and empties
 * both folders, so every test starts from the same state and may add its own rows. Helpers wrap
 * the export call with the year fixed at 2018, read element texts by local name, and read one
 * column ordered by PROGID.
 */
package it.smi.adex.itvatdeclaration.xml;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import it.smi.adex.ixconfiguration.ReadResources;
import it.smi.adex.utils.adexutils.SettingsUtils;
import it.smi.palmax.sqlutility.jdbc.StatementFactory;

import java.io.File;
import java.math.BigDecimal;
import java.nio.charset.StandardCharsets;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import javax.xml.XMLConstants;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.transform.stream.StreamSource;
import javax.xml.validation.SchemaFactory;

import org.apache.commons.io.FileUtils;
import org.apache.commons.io.IOUtils;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.w3c.dom.Document;
import org.w3c.dom.NodeList;

/**
 * Export IVP sul database adex_test (vedi src/test/resources/adex.properties): schema e dati di
 * esempio di src/main/resources/sql, piu' le righe di ciascun test.
 */
public class CreateXmlVatDeclarationITTest {

	/**
	 * Same folder that EsportaIVP creates under the user's home.
	 */
	private static final File WORKSPACE = new File(System.getProperty("user.home"),
			"Fiscality/workspace");
	private static final File USCITA = new File(
			SettingsUtils.getInstance().getDirectoryPathITVatDeclaration());
	/**
	 * Name the first export of each test is expected to get, since dati reloads the same sample
	 * data before every test.
	 */
	private static final String NOME = "IT01234567890_LI_00001";

	@BeforeClass
	public static void schema() throws Exception {
		esegui(risorsa("/sql/ivp_schema.sql"));
	}

	@Before
	public void dati() throws Exception {
		// Emptying the tables first keeps the sample inserts from colliding with rows left by the
		// previous test, such as progids 3 and 4.
		esegui("TRUNCATE adex.CGLQT00F, adex.CGLQD00F, adex.CGLQA00F, adex.ABFIS00F, adex.ABFIS15V,"
				+ " adex.CGLQS00F, adex.FTPSET55F");
		esegui(risorsa("/sql/ivp_dati_esempio.sql"));
		WORKSPACE.mkdirs();
		USCITA.mkdirs();
		// Commons IO cleanDirectory fails on a missing folder, hence the mkdirs calls just before.
		FileUtils.cleanDirectory(WORKSPACE);
		FileUtils.cleanDirectory(USCITA);
	}

	@Test
	public void mensileCreaFileValidoERegistraIlFile() throws Exception {
		// Monthly run starting from month 1: progid 1 gets Mese 1 and progid 2 gets Mese 2, as
		// checked below.
		String esito = crea("1,2", 1, 1, 0, null);

		File xml = new File(USCITA, NOME + ".xml");
		// On success the result is the progids, then ";", then the path of the XML in the output
		// folder.
		assertEquals("1, 2;" + xml.getPath(), esito);
		// Validates again against the bundled XSD; validate throws on any violation, failing the
		// test.
		SchemaFactory.newInstance(XMLConstants.W3C_XML_SCHEMA_NS_URI)
				.newSchema(ReadResources.getVatDeclarationITfornituraXSD()).newValidator()
				.validate(new StreamSource(xml));
		assertEquals(Arrays.asList("1", "2"), valori(xml, "NumeroModulo"));
		assertEquals(Arrays.asList("1", "2"), valori(xml, "Mese"));
		assertEquals(Arrays.asList(), valori(xml, "Trimestre"));
		// Amounts are written with a comma and two decimals.
		assertEquals(Arrays.asList("1320,00"), valori(xml, "ImportoDaVersare"));
		assertEquals(Arrays.asList("660,00"), valori(xml, "ImportoACredito"));
		assertEquals(Arrays.asList("01234567890"), valori(xml, "PartitaIVA"));
		assertEquals(Arrays.asList("1", "2"), colonna("NMODULO"));
		// Nothing is left behind in the workspace after a successful export.
		assertEquals(0, WORKSPACE.list().length);

		// Same call EsportaIVP makes with the progids part of the result.
		ReadingArchivesVatDeclarationIT.setXmlFile(esito.split(";")[0], xml);
		assertEquals(Arrays.asList("I", "I"), colonna("STATO"));
		assertEquals(Arrays.asList("1", "1"), colonna("PROGFILE"));
		assertEquals(Arrays.asList(NOME + ".xml", NOME + ".xml"), colonna("NOMEFILE"));
		// Stored as yyyyMMdd, while the XML carries the same date as 10042018.
		assertEquals(Arrays.asList("20180410", "20180410"), colonna("DTIMP"));
		// The blob holds the whole file, so its length equals the file size for both rows.
		assertEquals(Arrays.asList("" + xml.length(), "" + xml.length()),
				colonna("LENGTH(FILEBLOB)"));
	}

	@Test
	public void trimestraleAvanzaIlTrimestreESegnaLaSubfornitura() throws Exception {
		// Progid 3 points to activity 00002, which this row marks with 1; progid 4 points to
		// activity 00001.
		esegui("INSERT INTO adex.CGLQA00F VALUES ('00002', 1);"
				+ "INSERT INTO adex.CGLQD00F VALUES (3, '00002'), (4, '00001');"
				+ "INSERT INTO adex.CGLQT00F (PROGID, ANNO, TRIMESTRE, VP4IVESIG)"
				+ " VALUES (3, 2018, 1, 100.50), (4, 2018, 2, 200)");

		// Quarterly run from quarter 1: progid 3 gets Trimestre 1 and progid 4 gets Trimestre 2.
		String esito = crea("3,4", 0, 0, 1, null);

		File xml = new File(USCITA, NOME + ".xml");
		assertEquals("3, 4;" + xml.getPath(), esito);
		assertEquals(Arrays.asList("1", "2"), valori(xml, "Trimestre"));
		assertEquals(Arrays.asList(), valori(xml, "Mese"));
		// solo il primo trimestre ha un'attivita' di subfornitura
		assertEquals(Arrays.asList("1"), valori(xml, "Subfornitura"));
		// 100.50 is written as 100,50 and 200 as 200,00.
		assertEquals(Arrays.asList("100,50", "200,00"), valori(xml, "IvaEsigibile"));
		// Rows 2 and 3 of the PROGID order are progids 3 and 4, after the sample rows 1 and 2.
		assertEquals(Arrays.asList("1", "2"), colonna("NMODULO").subList(2, 4));
	}

	@Test
	public void meseOltreDodiciDaErrorLIELogEAzzeraNModulo() throws Exception {
		// dicembre e poi un mese 13, che lo schema rifiuta
		assertEquals("E", crea("1,2", 12, 12, 0, null));

		// On a rejected XML, the file stays in the workspace with the ErrorLI_ prefix, the log
		// goes to the output folder, and no XML reaches the output folder.
		assertTrue(new File(WORKSPACE, "ErrorLI_" + NOME + ".xml").isFile());
		assertFalse(new File(WORKSPACE, NOME + ".xml").exists());
		assertFalse(new File(WORKSPACE, NOME + ".log").exists());
		File log = new File(USCITA, NOME + ".log");
		assertTrue(FileUtils.readFileToString(log, StandardCharsets.UTF_8).contains("<Mese>13</Mese>"));
		assertFalse(new File(USCITA, NOME + ".xml").exists());
		// Blank-padded values come back as empty strings after the trim in colonna.
		assertEquals(Arrays.asList("", ""), colonna("NMODULO"));
	}

	@Test
	public void intermediarioPresenteEAssente() throws Exception {
		// data d'impegno dall'archivio (RICHDTIMP = 0)
		File xml = new File(crea("1", 1, 1, 0, null).split(";")[1]);
		assertEquals(Arrays.asList("VRDLGU75B02F205X"), valori(xml, "CFIntermediario"));
		assertEquals(Arrays.asList("1"), valori(xml, "ImpegnoPresentazione"));
		assertEquals(Arrays.asList("10042018"), valori(xml, "DataImpegno"));
		assertEquals(Arrays.asList("1"), valori(xml, "FirmaIntermediario"));

		// data d'impegno chiesta all'utente: ggmmaaaa senza lo zero iniziale
		esegui("UPDATE adex.CGLQS00F SET RICHDTIMP = 1");
		xml = new File(crea("1", 1, 1, 0, "2052018").split(";")[1]);
		assertEquals(Arrays.asList("02052018"), valori(xml, "DataImpegno"));

		// With an empty intermediary, all four intermediary elements are dropped, while
		// FirmaDichiarazione is still written.
		esegui("UPDATE adex.CGLQS00F SET CFINTE = ''");
		xml = new File(crea("1", 1, 1, 0, null).split(";")[1]);
		// The tag is the assertion message, so a failure names the element.
		for (String tag : new String[] { "CFIntermediario", "ImpegnoPresentazione", "DataImpegno",
				"FirmaIntermediario" })
			assertEquals(tag, Arrays.asList(), valori(xml, tag));
		assertEquals(Arrays.asList("1"), valori(xml, "FirmaDichiarazione"));
	}

	@Test
	public void dataImpegnoAzzerataNonRiprendeQuellaDelGiroPrima() throws Exception {
		crea("1", 1, 1, 0, null);
		// The first run must not leave a date that the second run picks up once DTIMP is zeroed.
		esegui("UPDATE adex.CGLQS00F SET DTIMP = 0");
		File xml = new File(crea("1", 1, 1, 0, null).split(";")[1]);
		assertEquals(Arrays.asList(), valori(xml, "DataImpegno"));
	}

	@Test
	public void senzaCartellaDiLavoroDaLErroreEIlGiroDopoRiesce() throws Exception {
		FileUtils.deleteDirectory(WORKSPACE);
		try {
			crea("1", 1, 1, 0, null);
			fail();
		} catch (Exception e) {
			// The failure must carry a real message rather than come from a null value.
			assertFalse(e.getMessage(), e.getMessage().contains("NullPointerException"));
		}
		WORKSPACE.mkdirs();
		// After the folder is recreated, the next run succeeds.
		assertTrue(crea("1", 1, 1, 0, null).contains(";"));
	}

	private static String crea(String progid, int daMese, int aMese, int trimestre,
			String dataImpegno) throws Exception {
		return CreateXmlVatDeclarationIT.createXml(Arrays.asList(progid.split(",")),
				new BigDecimal(daMese), new BigDecimal(aMese), new BigDecimal(trimestre),
				new BigDecimal(2018), dataImpegno);
	}

	private static List<String> valori(File xml, String tag) throws Exception {
		DocumentBuilderFactory dbf = DocumentBuilderFactory.newInstance();
		dbf.setNamespaceAware(true);
		Document doc = dbf.newDocumentBuilder().parse(xml);
		// With a namespace-aware parse, "*" matches the tag in any namespace; a missing element
		// gives an empty list.
		NodeList nodi = doc.getElementsByTagNameNS("*", tag);
		List<String> valori = new ArrayList<String>();
		for (int i = 0; i < nodi.getLength(); i++)
			valori.add(nodi.item(i).getTextContent());
		return valori;
	}

	private static List<String> colonna(String colonna) throws Exception {
		List<String> valori = new ArrayList<String>();
		// Rows are ordered by PROGID, so each list position follows a progid.
		try (PreparedStatement ps = StatementFactory.newReadOnlyPreparedStatement("SELECT "
				+ colonna + " FROM adex.CGLQT00F ORDER BY PROGID"); ResultSet rs = ps.executeQuery()) {
			while (rs.next())
				valori.add(rs.getString(1).trim());
		}
		return valori;
	}

	private static String risorsa(String nome) throws Exception {
		// Read as UTF-8 from the classpath.
		return IOUtils.toString(ReadResources.class.getResource(nome), StandardCharsets.UTF_8);
	}

	private static void esegui(String sql) throws Exception {
		// The whole text, even several statements joined by ";" as in the quarterly test, goes to
		// one execute; the statement is closed here, as StatementFactory leaves that to the
		// caller.
		try (PreparedStatement ps = StatementFactory.newPreparedStatement(sql)) {
			ps.execute();
		}
	}
}
