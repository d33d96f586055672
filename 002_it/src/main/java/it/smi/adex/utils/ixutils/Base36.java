package it.smi.adex.utils.ixutils;

/**
 * Conversione di un progressivo in base 36.
 */
public class Base36 {

	/**
	 * Restituisce il numero in base 36 (cifre 0-9 e A-Z) su cinque caratteri, completato a
	 * sinistra con zeri: 1 diventa "00001", 36 diventa "00010".
	 */
	public String convert(int numero) {
		String s = Integer.toString(numero, 36).toUpperCase();
		// Not truncated: 60466176 (36^5) gives six characters, "100000".
		return s.length() < 5 ? "00000".substring(s.length()) + s : s;
	}
}
