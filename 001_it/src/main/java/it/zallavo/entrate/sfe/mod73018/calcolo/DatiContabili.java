/*
 * Base class that holds the ContenutoDocumento and builds field keys from a quadro id, a row, a
 * column and a module. Util.formNum formats these to widths 3, 3 and MOD_LENGTH, matching keys
 * used elsewhere such as quadro + "004003" + module.
 */
package it.zallavo.entrate.sfe.mod73018.calcolo;

import it.zallavo.entrate.sco.common.v2.Util;
import it.zallavo.entrate.sfe.documento.v2.ContenutoDocumento;

/**
 * 
 * Classe che incapsula e calcola i valori 
 * a seconda della tipologia dei campi.
 *
 */

public class DatiContabili {

	protected ContenutoDocumento documento;

	public static final int MOD_LENGTH = 8;	
	/**
	 * Module-1 suffix appended to keys for single-module values, for example "PL006001" + mod1.
	 */
	public static final String mod1 = Util.formNum(MOD_LENGTH, 1);
			
	public DatiContabili(ContenutoDocumento documento){
		this.documento = documento;
	}

	public String creaCodice(String idQuadro, int riga, int colonna, int modulo) {
		return idQuadro + Util.formNum(3, riga) + Util.formNum(3, colonna) + Util.formNum(MOD_LENGTH, modulo);
	}

	public String creaCodice(String idQuadro, int riga, int colonna, String modulo) {
		// A string module is used as given only if it is all digits and exactly 8 characters long;
		// otherwise an IllegalArgumentException is thrown.
		if (Util.isNumericoAssoluto(modulo) && modulo.length() == 8) {
			return idQuadro + Util.formNum(3, riga) + Util.formNum(3, colonna) + modulo;
		} else {
			throw new IllegalArgumentException(); 
		}
	}

	public String creaCodiceMod1(String idQuadro, int riga, int colonna) {
		return idQuadro + Util.formNum(3, riga) + Util.formNum(3, colonna) + mod1;
	}

}
