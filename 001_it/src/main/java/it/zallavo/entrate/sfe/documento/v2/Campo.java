package it.zallavo.entrate.sfe.documento.v2;

/**
 * Campo di un quadro: codice di 16 caratteri (quadro, rigo, colonna, modulo) e valore.
 */
public class Campo {

	private final String codice;

	private final String valore;

	public Campo(String codice, String valore) {
		this.codice = codice;
		this.valore = valore;
	}

	public String getCodice() {
		return codice;
	}

	public String getValore() {
		return valore;
	}
}
