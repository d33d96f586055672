/*
 * Checks ControlloFormale's format checks and value normalisation on a hand-built document, using
 * the 730/18 control tables from BaseTelem. Fields are added straight into the Dichiarazione, and
 * record B values are set by position. Each test reads the diagnostics back as one "code field;"
 * string, so the assertions also fix their order.
 */
package it.zallavo.entrate.sfe.compilazione.v2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import it.zallavo.entrate.sco.common.v2.BaseTelem;
import it.zallavo.entrate.sco.resources.v2.Controlli;
import it.zallavo.entrate.sco.resources.v2.RecordParser;
import it.zallavo.entrate.sfe.compilazione2018.DiagnosticaDocumento;
import it.zallavo.entrate.sfe.diagnostica.v2.DgnControllo;
import it.zallavo.entrate.sfe.documento.v2.Campo;
import it.zallavo.entrate.sfe.documento.v2.ContenutoDocumento;
import it.zallavo.entrate.sfe.documento.v2.Dichiarazione;

import java.util.Vector;

import org.junit.Test;

public class ControlloFormaleTest {

	/**
	 * Passed with record B; in the first test position 2 is reported as XXB02 and position 170 as
	 * XXX70.
	 */
	private static final String[] PREFISSI = { "XXB", "XXX", "XXY" };

	private final DiagnosticaDocumento d = new DiagnosticaDocumento();

	private final ContenutoDocumento doc = new ContenutoDocumento(new RecordParser(), new Dichiarazione());

	/**
	 * Codes and values alternate; an odd count throws ArrayIndexOutOfBoundsException on the last
	 * code.
	 */
	private void campi(String... codiciValori) {
		for (int i = 0; i < codiciValori.length; i += 2) {
			doc.dich.addField(new Campo(codiciValori[i], codiciValori[i + 1]));
		}
	}

	/**
	 * Joined in list order, so the expected string also fixes the order of the diagnostics.
	 */
	private String errori() {
		String errori = "";
		for (DgnControllo dgn : d.getDgnList()) {
			errori += dgn.getCodErr() + " " + dgn.getFieldName() + ";";
		}
		return errori;
	}

	@Test
	public void valoriMalformatiDannoIlLoroDiagnostico() throws Exception {
		campi("CD00100300000001", "12a", "CD00100300000002", "1500", "ED03200100000001", "31022017",
				"PD00100400000001", "RSSMRA80A01H501", "PD00200400000001", "RSSMRA80A01H501U");
		// Positions 2, 170 and 172; the empty value at 172 gives no diagnostic.
		doc.recB.impostaValore("RSSMRA80A01H501X", 2);
		doc.recB.impostaValore("2017-01-01", 170);
		doc.recB.impostaValore("", 172);
		// Takes the declarant cf after position 2 is set.
		ControlloFormale controllo = new ControlloFormale(d, doc.getCfDichiarante());

		controllo.verificaFormato(doc.dich.ricavaCampoDaQuadro("CD"), BaseTelem.getInstance().getControlli("730", "18"));
		controllo.verificaFormato(doc.dich.ricavaCampoDaQuadro("ED"), BaseTelem.getInstance().getControlli("730", "18"));
		controllo.verificaFormato(doc.dich.ricavaCampoDaQuadro("PD"), BaseTelem.getInstance().getControlli("730", "18"));
		controllo.verificaFormato(doc.recB, PREFISSI, BaseTelem.getInstance().getRecordBcontrolli("730", "18"));

		// "12a" gives 1011, "31022017" gives 1015, the 15-character cf gives 1013, then record B
		// gives 1013 and 1015. "1500" and the 16-character cf pass.
		assertEquals("1011 CD00100300000001;1015 ED03200100000001;1013 PD00100400000001;1013 XXB02;1015 XXX70;",
				errori());
		// The most severe of these diagnostics sets the document maximum to BLOCCANTE_NO_BP.
		assertEquals(d.getInf().BLOCCANTE_NO_BP, d.getMaxRc());
	}

	@Test
	public void preliquidaLasciaIlValoreNormalizzato() throws Exception {
		// A signed, zero-padded amount with a decimal comma, a value with letters O in place of
		// zeros, and a lowercase cf.
		campi("CD00100300000001", " +0001500,00", "CD00100300000002", "15OO", "PD00100400000001", "rssmra80a01h501u");
		doc.recB.impostaValore(" rssmra80a01h501u ", 2);
		ControlloFormale controllo = new ControlloFormale(d, "");
		Controlli controlli = BaseTelem.getInstance().getControlli("730", "18");

		for (String quadro : new String[] { "CD", "PD" }) {
			Vector<Campo> campiQuadro = doc.dich.ricavaCampoDaQuadro(quadro);
			controllo.verificaFormato(campiQuadro, controlli);
			// For each quadro verificaFormato runs before preliquida; a malformed value is
			// reported and not normalised.
			controllo.preliquida(campiQuadro, controlli);
		}
		// Record B is normalised too, so the declarant cf comes back trimmed and uppercase.
		controllo.preliquida(doc.recB, PREFISSI, BaseTelem.getInstance().getRecordBcontrolli("730", "18"));

		assertEquals("1500", doc.S("CD00100300000001"));
		assertEquals("RSSMRA80A01H501U", doc.S("PD00100400000001"));
		assertEquals("RSSMRA80A01H501U", doc.getCfDichiarante());
		// a malformed value is reported and left as it is
		assertEquals("1011 CD00100300000002;", errori());
		assertEquals("15OO", doc.S("CD00100300000002"));
	}

	@Test
	public void descrizioneDelCodiceSollevatoEDelQuadro() throws Exception {
		campi("CD00100300000001", "x");
		new ControlloFormale(d, "").verificaFormato(doc.dich.ricavaCampoDaQuadro("CD"),
				BaseTelem.getInstance().getControlli("730", "18"));

		// The code raised for "x", looked up under 73018, has a non-empty description; an unknown
		// code gives "".
		String descrizione = BaseTelem.getInstance().getDescrizione("73018", d.getDgnList().get(0).getCodErr(), false);
		assertFalse(descrizione.isEmpty());
		assertEquals("", BaseTelem.getInstance().getDescrizione("73018", "9999", false));
		// the quadro text loses its last 13 characters in ControlloDocumento.decodificaQuadriDgn
		String quadro = BaseTelem.getInstance().getDescrizione("73018", "QCD", false);
		assertEquals("Quadro C - Redditi di lavoro dipendente e assimilati ", quadro.substring(0, quadro.length() - 13));
	}
}
