/*
 * Maps each accounting section to a pair of codes, picked by Soggetto.getTipo(). getTipo must
 * return 0 or 1, the only indexes of each pair.
 */
package it.zallavo.entrate.sfe.mod73018.controllo;

public enum QuadroContabile implements QuadroDoc {
	
	QUADROP(new String[] {"PD", "PC"}),
	QUADROA(new String[] {"AD", "AC"}),
	QUADROB(new String[] {"BD", "BC"}),
	QUADROC(new String[] {"CD", "CC"}),
	QUADROD(new String[] {"DD", "DC"}),
	QUADROE(new String[] {"ED", "EC"}),
	QUADROF(new String[] {"FD", "FC"}),
	QUADROG(new String[] {"GD", "GC"}),
	QUADROI(new String[] {"ID", "IC"}),
	QUADROK(new String[] {"KD", "KC"});
	
	private final String[] valore;
	
	private QuadroContabile(String[] valore) {
		this.valore = valore;
	}
	
	public String getValore(Soggetto soggetto) {
		return valore[soggetto.getTipo()];
	}
	
}
