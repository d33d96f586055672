/*
 * Runs the 73C diagnostic viewer from the command line through elaboraFile, and always looks up
 * descriptions under model "73018" whatever modello is passed.
 */
package it.zallavo.entrate.sfe.mod73C18.diagnostica.xml;

import it.zallavo.entrate.sco.common.v2.BaseTelem;
import it.zallavo.entrate.sco.common.v2.MainException;
import it.zallavo.entrate.sfe.diagnostica.xml.v2.VisualXml;

import java.io.FileNotFoundException;
import java.io.IOException;

public class Visual73C extends VisualXml {

	@Override
	public String getDescrizione(String modello, String codice) throws IOException{
		return super.getDescrizione("73018", codice);
	}
	
	public static void main(String[] args) throws MainException {
	   new Visual73C().elaboraFile(args);
	}
	
	@Override
	protected String trovaModello() throws FileNotFoundException, IOException {
		String descrizione = " - Procedura di Controllo delle Dichiarazioni";
		BaseTelem.getInstance().riempiDescrizioni("73018", false);
		// Takes modello from its fourth character on, so "73C18" gives "Mod. 73C 2018 - Procedura
		// di Controllo delle Dichiarazioni"; a modello under three characters throws.
		return "Mod. 73C" + (" 20" + modello.substring(3)) + descrizione;
	}
}
