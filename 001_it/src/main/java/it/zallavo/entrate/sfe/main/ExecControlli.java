package it.zallavo.entrate.sfe.main;

import it.zallavo.entrate.sco.common.v2.Util;

import java.lang.reflect.InvocationTargetException;

/**
 * Lanciatore da riga di comando: esegue il controllo della classe classeMain sulla fornitura e
 * poi il visualizzatore classeVisual sul file diagnostico prodotto (estensione dgn). Parametri:
 * il file della fornitura.
 */
public class ExecControlli {

	protected static ExecControlli self;
	protected static String classeMain;
	protected static String classeVisual;

	public void go(String[] args) {
		try {
			// The viewer runs only if the check returns normally. Its input is the dgn file beside
			// the supply.
			esegui(classeMain, args);
			esegui(classeVisual, new String[] { Util.cambiaEstensione(args[0], "dgn") });
		} catch (Exception e) {
			System.out.println("Elaborazione interrotta: " + e);
		}
	}

	/**
	 * Runs the static main of the class named; its own failure is thrown as is.
	 */
	static void esegui(String classe, String[] args) throws Exception {
		try {
			// The cast to Object passes args as a single argument instead of spreading it as
			// varargs.
			Class.forName(classe).getMethod("main", String[].class).invoke(null, (Object) args);
		} catch (InvocationTargetException e) {
			// Unwrapping shows the program's own exception. An Error cause stays wrapped.
			throw e.getCause() instanceof Exception ? (Exception) e.getCause() : e;
		}
	}
}
