package it.zallavo.entrate.sfe.mod73018.calcolo;

import it.zallavo.entrate.sfe.documento.v2.ContenutoDocumento;

/**
 * Dati di un quadro.
 */
public class DatiQuadro extends DatiContabili {

	/** quadro. */
	protected String quadro;

	/** Costruttore. */
	public DatiQuadro(ContenutoDocumento documento, String quadro) {
		// The quadro code is the prefix of every field code built by this class and its
		// subclasses.
		super(documento);
		this.quadro = quadro;
	}
	
	/**
	 * Crea un codice di riferimento per un  quadro secondo le regole delle
	 * specifiche.
	 * 
	 * @param riga
	 *            riga.
	 * @param colonna
	 *            colonna
	 * @param modulo
	 *            modulo.
	 * @return codice.
	 * 
	 */
	public String creaCodiceQuadro(int riga, int colonna, int modulo) {
		return creaCodice(this.quadro, riga, colonna, modulo);
	}

	/**
	 * Crea un codice di riferimento per un quadro con il modulo indicato
	 * come stringa.
	 * 
	 * @param riga
	 *            riga.
	 * @param colonna
	 *            colonna
	 * @param modulo
	 *            modulo.
	 * @return codice.
	 * 
	 */
	public String creaCodiceQuadro(int riga, int colonna, String modulo) {
		// Same as the int version but the module is passed already formatted, for callers that
		// hold it as text.
		return creaCodice(this.quadro, riga, colonna, modulo);
	}

	/**
	 * Crea un codice di riferimento per una base mod.1
	 * 
	 * @param riga
	 *            riga.
	 * @param colonna
	 *            colonna
	 * @return codice.
	 * 
	 */
	public String creaCodiceQuadroMod1(int riga, int colonna) {
		// Builds the code for module 1 only, for fields that never repeat across modules.
		return (creaCodiceMod1(this.quadro, riga, colonna));
	}
}
