/*
 * Command-line check for 730/2018: main builds the 730 result counter, diagnostics service, schema
 * components and Modello73018 and hands them, with the version and date constants, to the
 * inherited elabora; descrizione() combines the same three constants.
 */
package it.zallavo.entrate.sfe.main;

import it.zallavo.entrate.sco.common.v2.MainException;
import it.zallavo.entrate.sco.xmlconverter.util.SchemaComponents;
import it.zallavo.entrate.sfe.main.v2.Main;
import it.zallavo.entrate.sfe.main.v2.MainStatus;
import it.zallavo.entrate.sfe.mod730.EsitoControllo730;
import it.zallavo.entrate.sfe.mod730.Modello73018;
import it.zallavo.entrate.sfe.mod73018.services.DiagnosticoService730;
import it.zallavo.entrate.sfe.services.v2.DiagnosticoService;
import it.zallavo.entrate.sfe.xml2018.SchemaComponents730;
import it.zallavo.entrate.sogei.sfe.xml.esito.v2.controllo.EsitoControllo;

public class M73018 extends Main {
	
	public M73018() {
		super();
	}
	
	public M73018(EsitoControllo esito, MainStatus ms) {
		super(esito, ms);
	}
	
	public final static String descrizione = "Dichiarazione Modello 730/2018     ";
	public final static String data = "30/05/2018";
	/**
	 * Kept as a separate literal from Modello73018.getVersione, which also returns 1.0.1, so
	 * editing one does not change the other.
	 */
	public final static String versione = "1.0.1";

	public static void main(String[] args) throws MainException {
		DiagnosticoService dgnService= new DiagnosticoService730();
		SchemaComponents schemaComponents = new SchemaComponents730();
		new M73018(new EsitoControllo730(), new MainStatus()).elabora(args, M73018.versione, M73018.data,
				schemaComponents, new Modello73018(), dgnService);
	}
	
	public static String descrizione() {
		return descrizione(versione,data,descrizione);
	}

}
