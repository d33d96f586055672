/*
 * Maps three sections to a code pair indexed by Soggetto.getTipo(). QUADROT has an empty second
 * code.
 */
package it.zallavo.entrate.sfe.mod73018.controllo;

public enum Quadro730 implements QuadroDoc {

	QUADROM(new String[] {"MD", "MC"}),
	QUADROH(new String[] {"HD", "HC"}),
	QUADROT(new String[] {"TD", ""});

	private final String[] valore;
	
	private Quadro730(String[] valore) {
		this.valore = valore;
	}
	
	public String getValore(Soggetto soggetto) {
		return valore[soggetto.getTipo()];
	}
	
}
