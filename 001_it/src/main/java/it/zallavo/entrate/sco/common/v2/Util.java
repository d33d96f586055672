package it.zallavo.entrate.sco.common.v2;

import it.zallavo.entrate.sco.resources.v2.RecordParser;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * Utility dei controlli. Dates are ddmmyyyy; ranges are comma-terminated lists of values and
 * dash ranges ("1-9,11,"); a value is not filled when blank or "0".
 */
public final class Util {

	/** valori dei caratteri in posizione dispari del codice fiscale, cifre come A-J. */
	private static final int[] DISPARI = { 1, 0, 5, 7, 9, 13, 15, 17, 19, 21, 2, 4, 18, 20, 11, 3, 6, 8, 12, 14, 16,
			10, 22, 25, 24, 23 };

	private Util() {
	}

	/** Zero-pads n to len digits: formNum(3,7) is "007". */
	public static String formNum(int len, int n) {
		return formNum(len, String.valueOf(n));
	}

	/** Left-pads the trimmed value with zeros to len characters. */
	public static String formNum(int len, String s) {
		StringBuilder sb = new StringBuilder(s == null ? "" : s.trim());
		// A longer value is kept whole, not cut: formNum(2, "123") is "123"; null gives len zeros.
		while (sb.length() < len) {
			sb.insert(0, '0');
		}
		return sb.toString();
	}

	/**
	 * Fixed-width field of len characters: 'L' aligns the value left and pads with spaces on the
	 * right, any other value aligns it right; a longer value is cut to len.
	 */
	public static String formStr(int len, String s, char allineamento) {
		String v = s == null ? "" : s;
		// The cut keeps the leading characters: formStr(3, "ABCDE", 'L') is "ABC", and formStr(5,
		// "AB", 'R') is "   AB".
		if (v.length() > len) {
			return v.substring(0, len);
		}
		StringBuilder sb = new StringBuilder(v);
		while (sb.length() < len) {
			if (allineamento == 'L') {
				sb.append(' ');
			} else {
				sb.insert(0, ' ');
			}
		}
		return sb.toString();
	}

	/** The more severe of two return codes. */
	public static int aggRc(int a, int b) {
		// Return codes grow with severity, so the larger one wins.
		return Math.max(a, b);
	}

	/** True if any record-B field from..to (inclusive) is filled. */
	public static boolean esisteAlmenoUnCampo(RecordParser r, int from, int to) {
		for (int i = from; i <= to; i++) {
			if (!isNonValorizzato(r.prendiValore(i))) {
				return true;
			}
		}
		return false;
	}

	/** True for null, blank and "0". */
	public static boolean isNonValorizzato(String s) {
		// " 0 " also counts as not filled, but "00" counts as filled.
		return s == null || s.trim().length() == 0 || s.trim().equals("0");
	}

	/** True for a non-empty string of digits only. */
	public static boolean isNumericoAssoluto(String s) {
		if (s == null || s.length() == 0) {
			return false;
		}
		for (int i = 0; i < s.length(); i++) {
			// Character.isDigit also accepts Unicode digits outside ASCII.
			if (!Character.isDigit(s.charAt(i))) {
				return false;
			}
		}
		return true;
	}

	/** True if d is a valid ddmmyyyy date from..to inclusive; false if any date is not valid. */
	public static boolean isData1compresatraData2eData3(String d, String from, String to) {
		Date data = data(d), da = data(from), a = data(to);
		return data != null && da != null && a != null && !data.before(da) && !data.after(a);
	}

	private static Date data(String s) {
		// Only exactly 8 digits reach the parser; the non-lenient formatter then rejects
		// impossible days such as 30022018.
		if (s == null || s.trim().length() != 8 || !isNumericoAssoluto(s.trim())) {
			return null;
		}
		// A new formatter on every call, since SimpleDateFormat is not thread-safe.
		SimpleDateFormat f = new SimpleDateFormat("ddMMyyyy");
		f.setLenient(false);
		try {
			return f.parse(s.trim());
		} catch (ParseException e) {
			return null;
		}
	}

	/** Integer value of the trimmed text, 0 if it is not a number. */
	public static int valoreInt(String s) {
		// The cast truncates toward zero: "12,9" gives 12 and "-1,5" gives -1.
		return (int) valoreDouble(s);
	}

	/** Number value of the trimmed text ("600.0", "1,5"), 0 if it is not a number. */
	public static double valoreDouble(String s) {
		if (s == null) {
			return 0;
		}
		try {
			// The comma becomes a dot, so "1,5" is 1.5; "1.234,5" becomes "1.234.5" and reads 0.
			return Double.parseDouble(s.trim().replace(',', '.'));
		} catch (NumberFormatException e) {
			return 0;
		}
	}

	/** True if v is one of the values or ranges of the list ("1,2,3," or "1-9,11-15,"). */
	public static boolean isInside(long v, String range) {
		for (String voce : range.split(",")) {
			String[] estremi = voce.trim().split("-");
			// Empty entries, left by a trailing or doubled comma, are skipped; a non-numeric bound
			// throws NumberFormatException.
			if (estremi[0].length() == 0) {
				continue;
			}
			long da = Long.parseLong(estremi[0].trim());
			// A single value is the range da..da; a reversed range such as "9-1" matches nothing.
			long a = estremi.length > 1 ? Long.parseLong(estremi[1].trim()) : da;
			if (v >= da && v <= a) {
				return true;
			}
		}
		return false;
	}

	/** "79-86,134-139," gives 79..86 and 134..139 in order. */
	public static int[] generaValoriDaRange(String range) {
		List<Integer> valori = new ArrayList<Integer>();
		for (String voce : range.split(",")) {
			String[] estremi = voce.trim().split("-");
			if (estremi[0].length() == 0) {
				continue;
			}
			int da = Integer.parseInt(estremi[0].trim());
			int a = estremi.length > 1 ? Integer.parseInt(estremi[1].trim()) : da;
			// "1-3,7," gives {1, 2, 3, 7}; a reversed range adds nothing.
			for (int i = da; i <= a; i++) {
				valori.add(i);
			}
		}
		int[] ret = new int[valori.size()];
		for (int i = 0; i < ret.length; i++) {
			ret[i] = valori.get(i);
		}
		return ret;
	}

	/**
	 * Formal validity of a tax code: 16 characters of a person (with the check letter, digits
	 * possibly replaced by letters) or 11 digits of a non-natural person (with the check digit).
	 */
	public static boolean controlloCF(String cf) {
		if (cf == null) {
			return false;
		}
		String c = cf.trim().toUpperCase();
		if (c.length() == 11 && isNumericoAssoluto(c)) {
			int somma = 0;
			// Odd-index digits are doubled, minus 9 when above 9 (7 gives 5): "1234567890" sums to
			// 47, so "12345678903" is valid.
			for (int i = 0; i < 10; i++) {
				int n = c.charAt(i) - '0';
				if (i % 2 == 1) {
					n = n * 2 > 9 ? n * 2 - 9 : n * 2;
				}
				somma += n;
			}
			// The outer % 10 turns a sum ending in 0 into check digit 0 rather than 10.
			return (10 - somma % 10) % 10 == c.charAt(10) - '0';
		}
		// Only the digit positions 7-8, 10-11 and 13-15 accept the letters LMNPQRSTUV in place of
		// digits.
		if (!c.matches("[A-Z]{6}[0-9LMNPQRSTUV]{2}[ABCDEHLMPRST][0-9LMNPQRSTUV]{2}[A-Z][0-9LMNPQRSTUV]{3}[A-Z]")) {
			return false;
		}
		int somma = 0;
		for (int i = 0; i < 15; i++) {
			char ch = c.charAt(i);
			// Digits count 0-9 and letters 0-25; the 1st, 3rd, ... characters (even i) go through
			// DISPARI, the others add their value directly.
			int n = Character.isDigit(ch) ? ch - '0' : ch - 'A';
			somma += i % 2 == 0 ? DISPARI[n] : n;
		}
		return c.charAt(15) == (char) ('A' + somma % 26);
	}

	/** Today as ddmmyyyy. */
	public static String getDataCorrente() {
		// Formatted in the default time zone of the JVM.
		return new SimpleDateFormat("ddMMyyyy").format(new Date());
	}

	/** Wraps the text at word boundaries into lines of at most width characters, joined by "\n". */
	public static String accapo(int width, String text) {
		StringBuilder out = new StringBuilder();
		// Limit -1 keeps empty lines, including the one after a final "\n".
		for (String riga : text.split("\n", -1)) {
			StringBuilder linea = new StringBuilder();
			for (String parola : riga.split(" ")) {
				if (parola.length() == 0) {
					continue;
				}
				// A word longer than width still goes whole on a line of its own; runs of spaces
				// collapse to one.
				if (linea.length() > 0 && linea.length() + 1 + parola.length() > width) {
					out.append(linea).append('\n');
					linea.setLength(0);
				}
				if (linea.length() > 0) {
					linea.append(' ');
				}
				linea.append(parola);
			}
			out.append(linea).append('\n');
		}
		// Drops the "\n" added after the last line; an empty text gives "".
		return out.substring(0, out.length() - 1);
	}

	/** Replaces the extension after the last dot of the file name with ext. */
	public static String cambiaEstensione(String path, String ext) {
		int punto = path.lastIndexOf('.');
		int sep = Math.max(path.lastIndexOf('/'), path.lastIndexOf('\\'));
		// The dot counts only after the last separator: "dir.v1/file" with "txt" gives
		// "dir.v1/file.txt".
		return (punto > sep ? path.substring(0, punto) : path) + "." + ext;
	}
}
