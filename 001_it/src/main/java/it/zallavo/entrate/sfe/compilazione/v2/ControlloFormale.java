package it.zallavo.entrate.sfe.compilazione.v2;

import it.zallavo.entrate.sco.common.v2.Trace;
import it.zallavo.entrate.sco.common.v2.Util;
import it.zallavo.entrate.sco.resources.v2.Controlli;
import it.zallavo.entrate.sco.resources.v2.RecordParser;
import it.zallavo.entrate.sfe.documento.v2.Campo;
import it.zallavo.entrate.sfe.documento.v2.ContenutoDocumento;

import java.util.Vector;

/**
 * Formal check of the fields of a quadro or of record B against the format rules of Controlli,
 * before the quadro checks.
 * <p>
 * verificaFormato raises one blocking diagnostic for each filled field whose value does not fit
 * its format: 1011 (amount or whole number not numeric), 1015 (date not ddmmyyyy), 1013 (tax code
 * formally wrong), 1012 (box other than 0 or 1). Empty fields are not checked.
 * <p>
 * preliquida writes the well-formed values back in their normal form, the one the quadro checks
 * read: amounts as plain numbers ("+0001500,00" becomes "1500"), tax codes in upper case, every
 * value trimmed. Malformed values are left as they are.
 */
public class ControlloFormale {

	private final Trace d;

	private final String cfDichiarante;

	public ControlloFormale(Trace d, String cfDichiarante) {
		this.d = d;
		this.cfDichiarante = cfDichiarante;
	}

	public void verificaFormato(Vector<Campo> campi, Controlli controlli) {
		for (Campo campo : campi) {
			// Only quadro, row and column form the key, so every module of a field shares one
			// rule.
			verifica(campo.getCodice(), campo.getValore(), controlli.getFormato(chiave(campo.getCodice())));
		}
	}

	public void preliquida(Vector<Campo> campi, Controlli controlli) {
		for (Campo campo : campi) {
			String formato = controlli.getFormato(chiave(campo.getCodice()));
			// Only valid values are rewritten; malformed ones stay as given for verificaFormato to
			// report.
			if (isValido(campo.getValore(), formato)) {
				campo.setValore(normalizza(campo.getValore(), formato));
			}
		}
	}

	/**
	 * @param prefissi the diagnostic prefixes of the fields below 100, from 100 to 199 and from 200
	 *            ({"XXB","XXX","XXY"}): field 2 is XXB02, field 172 XXX72, field 210 XXY10
	 */
	public void verificaFormato(RecordParser recordB, String[] prefissi, Controlli controlli) {
		for (int index : recordB.getIndici()) {
			String codice = codiceCampo(prefissi, index);
			verifica(codice, recordB.prendiValore(index), controlli.getFormato(codice));
		}
	}

	public void preliquida(RecordParser recordB, String[] prefissi, Controlli controlli) {
		// The loop walks a copy of the indexes, so writes made inside it never touch the set being
		// iterated.
		for (int index : recordB.getIndici().toArray(new Integer[0])) {
			String formato = controlli.getFormato(codiceCampo(prefissi, index));
			String valore = recordB.prendiValore(index);
			if (isValido(valore, formato)) {
				recordB.impostaValore(normalizza(valore, formato), index);
			}
		}
	}

	private void verifica(String codice, String valore, String formato) {
		if (!isValido(valore, formato)) {
			String codErr;
			// IMPORTO and INTERO fall through to 1011; TESTO and fields with no rule never get
			// here, because isValido accepts them.
			if (formato.equals(Controlli.DATA)) {
				codErr = "1015";
			} else if (formato.equals(Controlli.CODICE_FISCALE)) {
				codErr = "1013";
			} else if (formato.equals(Controlli.CASELLA)) {
				codErr = "1012";
			} else {
				codErr = "1011";
			}
			int rc = d.getInf().BLOCCANTE_NO_BP;
			// The diagnostic carries the declarant's tax code, and the return code is raised to
			// blocking.
			d.superDia(rc, cfDichiarante, codErr, codice, valore, "", "0", "");
			d.aggiornaRC(rc);
		}
	}

	/** An empty value, or a field with no rule, is always valid. */
	private static boolean isValido(String valore, String formato) {
		String v = valore.trim();
		if (v.length() == 0) {
			return true;
		}
		if (formato.equals(Controlli.IMPORTO)) {
			// An optional sign, digits, and one optional decimal part after a dot or a comma:
			// "+0001500,00" matches, "1.500,00" does not.
			return v.matches("[+-]?[0-9]+([.,][0-9]+)?");
		} else if (formato.equals(Controlli.INTERO)) {
			return Util.isNumericoAssoluto(v);
		} else if (formato.equals(Controlli.DATA)) {
			// The value must be a ddmmyyyy date between 01010001 and 31129999.
			return Util.isData1compresatraData2eData3(v, "01010001", "31129999");
		} else if (formato.equals(Controlli.CODICE_FISCALE)) {
			return Util.controlloCF(v);
		} else if (formato.equals(Controlli.CASELLA)) {
			return v.equals("0") || v.equals("1");
		}
		return true;
	}

	private static String normalizza(String valore, String formato) {
		String v = valore.trim();
		// An empty amount stays "" rather than becoming 0.
		if (v.length() > 0 && formato.equals(Controlli.IMPORTO)) {
			return ContenutoDocumento.formatta(Util.valoreDouble(v));
		} else if (formato.equals(Controlli.CODICE_FISCALE)) {
			return v.toUpperCase();
		}
		return v;
	}

	/** quadro + row + column of a 16-character field code. */
	private static String chiave(String codice) {
		// Record-B codes, being shorter than 8 characters, are used whole.
		return codice.length() < 8 ? codice : codice.substring(0, 8);
	}

	private static String codiceCampo(String[] prefissi, int index) {
		// The group is capped at the last prefix, so every index from 200 up takes the third
		// prefix.
		int gruppo = Math.min(index / 100, prefissi.length - 1);
		return prefissi[gruppo] + Util.formNum(2, index - gruppo * 100);
	}
}
