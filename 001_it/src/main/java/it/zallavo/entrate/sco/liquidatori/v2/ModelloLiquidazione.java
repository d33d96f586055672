package it.zallavo.entrate.sco.liquidatori.v2;

import it.zallavo.entrate.sco.common.v2.Globali;
import it.zallavo.entrate.sco.common.v2.Trace;
import it.zallavo.entrate.sco.resources.v2.RecordParser;
import it.zallavo.entrate.sfe.documento.v2.Dichiarazione;

/**
 * Model of a declaration to check: its subclass runs every check in liquida on the record B and
 * quadro fields set here. TIPO_MODELLO and ANNO default to "730" and "18" (model "73018"); a
 * subclass may change them in its constructor.
 */
public abstract class ModelloLiquidazione {

	public String TIPO_MODELLO = "730";

	public String ANNO = "18";

	protected Trace d;

	protected Dichiarazione dich;

	protected RecordParser recordB;

	protected Globali varGlob;

	protected int tipoFornitore;

	protected String codFiscFornitore;

	protected String codFiscDichiarante;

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
}
