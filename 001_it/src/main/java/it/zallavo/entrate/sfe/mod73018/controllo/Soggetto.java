/*
 * Two subject kinds, DIC and CON, carry integer codes 0 and 1.
 */
package it.zallavo.entrate.sfe.mod73018.controllo;

public enum Soggetto {
	DIC(0),
	CON(1);

	private int tipo;

	private Soggetto(int tipo) {
		this.tipo = tipo;
	}

	public int getTipo() {
		return tipo;
	}

}
