package it.zallavo.entrate.sfe.diagnostica.v2;

/**
 * Diagnostico di un controllo del documento, come registrato dalla traccia.
 */
public class DgnControllo implements IDiagnostico {

	/**
	 * All fields are final and set only in the constructor, so a diagnostic never changes once
	 * recorded.
	 */
	private final int returnCode;
	private final String cf;
	private final String codErr;
	private final String fieldName;
	private final String dichiarato;
	private final String calcolato;

	/**
	 * There is no null check. A null value is kept and later prints as null in decodificaDgn.
	 */
	public DgnControllo(int returnCode, String cf, String codErr, String fieldName, String dichiarato,
			String calcolato) {
		this.returnCode = returnCode;
		this.cf = cf;
		this.codErr = codErr;
		this.fieldName = fieldName;
		this.dichiarato = dichiarato;
		this.calcolato = calcolato;
	}

	public int getReturnCode() {
		return returnCode;
	}

	public String getCf() {
		return cf;
	}

	public String getCodErr() {
		return codErr;
	}

	/** codice del campo; "" se non legato a un campo, "XX..." per il record B. */
	public String getFieldName() {
		return fieldName;
	}

	public String getDichiarato() {
		return dichiarato;
	}

	public String getCalcolato() {
		return calcolato;
	}
}
