package it.zallavo.entrate.sfe.documento.v2;

import it.zallavo.entrate.sco.common.v2.Util;
import it.zallavo.entrate.sco.resources.v2.RecordParser;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Content of one declaration: record B and the quadro fields.
 * <p>
 * Codes: "B" followed only by digits is record-B field n ("B30", "B171"); any other code is a
 * quadro field of 16 characters. Reads: S gives the trimmed value; a missing quadro field reads
 * "0" (a present blank one ""), a missing record-B field "". The numeric readers give 0 for a missing, blank or
 * non-numeric value, take '.' or ',' as decimal separator and round to whole units (L, I).
 * Writes: a record-B field keeps what is written; a quadro field written blank or "0" (or the
 * number 0) is removed, so a document holds only filled fields. Doubles are written without
 * decimals when whole ("1"), otherwise with '.' and at most two decimals.
 */
public class ContenutoDocumento {

	public Dichiarazione dich;

	public RecordParser recB;

	/** other keys of the document map (header, UID), kept for the way back to a map. */
	final Map<String, String> altriDati = new LinkedHashMap<String, String>();

	/**
	 * dich and recB are public and are filled directly by DocManager.
	 */
	public ContenutoDocumento(RecordParser recordB, Dichiarazione dich) {
		this.recB = recordB;
		this.dich = dich;
	}

	public Dichiarazione getDich() {
		return dich;
	}

	public RecordParser getRecB() {
		return recB;
	}

	/** codice fiscale del dichiarante, campo 2 del record B. */
	public String getCfDichiarante() {
		return S("B2");
	}

	public String S(String codice) {
		int index = indiceRecordB(codice);
		// Only n > 0 counts as record B, so "B0" is read as a quadro code.
		if (index > 0) {
			return recB.prendiValore(index).trim();
		}
		return dich.prendiValoreCampo(codice).trim();
	}

	public long L(String codice) {
		// Math.round rounds halves up: "2,5" gives 3, and "-2,5" gives -2.
		return Math.round(numero(S(codice)));
	}

	public int I(String codice) {
		// Values outside the int range keep only their low 32 bits.
		return (int) L(codice);
	}

	public double D(String codice) {
		return numero(S(codice));
	}

	public float F(String codice) {
		return (float) D(codice);
	}

	/** Record B: filled and not "0". Quadro: the field is present. */
	public boolean esisteCampo(String codice) {
		int index = indiceRecordB(codice);
		if (index > 0) {
			return !Util.isNonValorizzato(recB.prendiValore(index));
		}
		return dich.esisteCampo(codice);
	}

	public boolean esisteQuadro(String quadro) {
		return dich.esisteQuadro(quadro);
	}

	/** Any field of the row, in any module. */
	public boolean esisteQuadroRiga(String quadro, String riga) {
		return dich.ricavaCampoDaQuadro(quadro + riga).size() > 0;
	}

	public boolean esisteQuadroRigaModello(String quadro, String riga, String modulo) {
		return dich.esisteQuadroRigaModello(quadro, riga, modulo);
	}

	/** Any field in rows rigaDa..rigaA, in any module. */
	public boolean esisteSezione(String quadro, int rigaDa, int rigaA) {
		// When rigaDa is greater than rigaA, no row is tested and the result is false.
		for (int riga = rigaDa; riga <= rigaA; riga++) {
			if (esisteQuadroRiga(quadro, Util.formNum(3, riga))) {
				return true;
			}
		}
		return false;
	}

	/** Highest module of the quadro, 0 when absent. */
	public int getMaxModulo(String quadro) {
		return dich.maxModuliDaQuadro(quadro);
	}

	public void inserisciCampo(String codice, long valore) {
		inserisciCampo(codice, String.valueOf(valore));
	}

	public void inserisciCampo(String codice, double valore) {
		inserisciCampo(codice, formatta(valore));
	}

	public void inserisciCampo(String codice, String valore) {
		int index = indiceRecordB(codice);
		if (index > 0) {
			recB.impostaValore(valore, index);
		} else if (Util.isNonValorizzato(valore)) {
			dich.eliminaCampo(codice);
		} else {
			// The value is trimmed, and a field with the same code is replaced.
			dich.addField(new Campo(codice, valore.trim()));
		}
	}

	/** Whole numbers without decimals, others with '.' and at most two decimals. */
	public static String formatta(double valore) {
		// Whole values below 1e15 take the long path, so 3.0 gives "3" and -0.0 gives "0". NaN and
		// infinities go on to BigDecimal.valueOf, which throws NumberFormatException for them.
		if (valore == Math.rint(valore) && Math.abs(valore) < 1e15) {
			return String.valueOf((long) valore);
		}
		// For example, 2.345 gives "2.35" and 1.50 gives "1.5".
		return BigDecimal.valueOf(valore).setScale(2, RoundingMode.HALF_UP).stripTrailingZeros().toPlainString();
	}

	/** @return n for a record-B code "B"+n, 0 otherwise */
	static int indiceRecordB(String codice) {
		// "B" alone and codes such as "BX01" give 0 and are treated as quadro codes.
		if (codice.length() < 2 || codice.charAt(0) != 'B' || !Util.isNumericoAssoluto(codice.substring(1))) {
			return 0;
		}
		return Integer.parseInt(codice.substring(1));
	}

	private static double numero(String valore) {
		return Util.valoreDouble(valore);
	}
}
