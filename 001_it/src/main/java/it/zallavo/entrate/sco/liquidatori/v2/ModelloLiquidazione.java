package it.zallavo.entrate.sco.liquidatori.v2;

import it.zallavo.entrate.sco.common.v2.BaseTelem;
import it.zallavo.entrate.sco.common.v2.Globali;
import it.zallavo.entrate.sco.common.v2.Trace;
import it.zallavo.entrate.sco.resources.v2.Controlli;
import it.zallavo.entrate.sco.resources.v2.RecordParser;
import it.zallavo.entrate.sfe.compilazione.v2.ControlloFormale;
import it.zallavo.entrate.sfe.documento.v2.Campo;
import it.zallavo.entrate.sfe.documento.v2.Dichiarazione;

import java.io.IOException;
import java.util.Vector;

/**
 * Model of a declaration to check: its subclass runs every check in liquida on the record B and
 * quadro fields set here. TIPO_MODELLO and ANNO default to "730" and "18" (model "73018"); a
 * subclass may change them in its constructor.
 * <p>
 * Before liquida, a document is checked in form: riempiControlli loads the format tables of the
 * model, preliquidaFissaB checks and normalises record B, preliquida every quadro present.
 */
public abstract class ModelloLiquidazione {

	/**
	 * Public and not final; change it before riempiControlli, which picks the tables by
	 * getModName.
	 */
	public String TIPO_MODELLO = "730";

	public String ANNO = "18";

	protected Trace d;

	protected Dichiarazione dich;

	protected RecordParser recordB;

	protected Globali varGlob;

	protected int tipoFornitore;

	protected String codFiscFornitore;

	protected String codFiscDichiarante;

	/** formati dei campi dei quadri e del record B, caricati da riempiControlli. */
	private Controlli controlliQuadri;

	private Controlli controlliRecordB;

	public abstract String getVersione();

	/** @return the most severe return code of the declaration */
	public abstract int liquida();

	public void setVarGlob(Globali varGlob) {
		this.varGlob = varGlob;
	}

	public Globali getVarGlob() {
		return varGlob;
	}

	public void setRecordB(RecordParser recordB) {
		this.recordB = recordB;
	}

	public RecordParser getRecordB() {
		return recordB;
	}

	public void setDichiarazione(Dichiarazione dich) {
		this.dich = dich;
	}

	public void setcodFiscDichiarante(String codFiscDichiarante) {
		this.codFiscDichiarante = codFiscDichiarante;
	}

	public void setCodFiscFornitore(String codFiscFornitore) {
		this.codFiscFornitore = codFiscFornitore;
	}

	public void setTipoFornitore(int tipoFornitore) {
		this.tipoFornitore = tipoFornitore;
	}

	public int getTipoFornitore() {
		return tipoFornitore;
	}

	/**
	 * Must be set before any preliquida or liquida, which use d without a null check.
	 */
	public void setDiagnostici(Trace d) {
		this.d = d;
	}

	/** nome del modello delle tabelle ("73018"). */
	public String getModName() {
		return TIPO_MODELLO + ANNO;
	}

	/** Loads the format tables of the model for the next document. */
	public void riempiControlli() throws IOException {
		// Both tables come from the BaseTelem cache; a missing one throws FileNotFoundException.
		// Call this before preliquidaFissaB, or null tables reach ControlloFormale.
		controlliQuadri = BaseTelem.getInstance().getControlli(TIPO_MODELLO, ANNO);
		controlliRecordB = BaseTelem.getInstance().getRecordBcontrolli(TIPO_MODELLO, ANNO);
	}

	/**
	 * Formal check of record B, then its values in normal form. The checks of a document start
	 * here, so the return code of the trace starts again from 0.
	 *
	 * @return the most severe return code of the trace
	 */
	public int preliquidaFissaB() {
		// Reset here and not in preliquida, so codes from record B and from the quadri add up; run
		// preliquida after this on the same document.
		d.azzeraRC();
		// Code prefixes of the record-B fields handed to ControlloFormale.
		String[] prefissi = { "XXB", "XXX", "XXY" };
		ControlloFormale controlloFormale = new ControlloFormale(d, codFiscDichiarante);
		// The format is checked on the values as received, before preliquida brings them to normal
		// form.
		controlloFormale.verificaFormato(recordB, prefissi, controlliRecordB);
		controlloFormale.preliquida(recordB, prefissi, controlliRecordB);
		return d.restituisciRC();
	}

	/**
	 * Formal check of the fields of every quadro of the declaration, quadro by quadro, then their
	 * values in normal form.
	 *
	 * @return the most severe return code of the trace
	 */
	public int preliquida() {
		ControlloFormale controlloFormale = new ControlloFormale(d, codFiscDichiarante);
		String quadro = null;
		// The first two characters of a code name the quadro; each new prefix triggers a check of
		// all its fields, so one quadro is checked once per run of consecutive fields.
		for (Campo campo : dich.ricavaCampoDaQuadro("")) {
			if (quadro == null || !campo.getCodice().startsWith(quadro)) {
				quadro = campo.getCodice().substring(0, 2);
				Vector<Campo> campiQuadro = dich.ricavaCampoDaQuadro(quadro);
				controlloFormale.verificaFormato(campiQuadro, controlliQuadri);
				controlloFormale.preliquida(campiQuadro, controlliQuadri);
			}
		}
		return d.restituisciRC();
	}
}
