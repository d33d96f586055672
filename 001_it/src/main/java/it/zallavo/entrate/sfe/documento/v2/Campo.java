package it.zallavo.entrate.sfe.documento.v2;

/**
 * Campo di un quadro: codice di 16 caratteri (quadro, rigo, colonna, modulo) e valore. The fields
 * given by Dichiarazione.ricavaCampoDaQuadro are the stored ones, so setValore changes the
 * document (the formal checks normalise values this way).
 */
public class Campo {

	/**
	 * The code is final because it is the key under which Dichiarazione keeps the field. Only the
	 * value may change.
	 */
	private final String codice;

	private String valore;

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

	public void setValore(String valore) {
		this.valore = valore;
	}
}
