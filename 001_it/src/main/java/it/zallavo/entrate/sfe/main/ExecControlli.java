package it.zallavo.entrate.sfe.main;

import it.zallavo.entrate.sfe.main.v2.Main;

import java.lang.reflect.InvocationTargetException;

/**
 * Lanciatore da riga di comando: esegue il controllo della classe classeMain sulla fornitura e
 * poi il visualizzatore classeVisual sul file diagnostico prodotto. Parametri: quelli del
 * controllo, il file della fornitura e, facoltativo, il file diagnostico.
 */
public class ExecControlli {

	protected static ExecControlli self;
	protected static String classeMain;
	protected static String classeVisual;

	public void go(String[] args) {
		try {
			esegui(classeMain, args);
			esegui(classeVisual, new String[] { Main.getFileDiagnostico(args) });
		} catch (Exception e) {
			System.out.println("Elaborazione interrotta: " + e);
		}
	}

	/**
	 * Runs the static main of the class named; its own failure is thrown as is.
	 */
	static void esegui(String classe, String[] args) throws Exception {
		try {
			Class.forName(classe).getMethod("main", String[].class).invoke(null, (Object) args);
		} catch (InvocationTargetException e) {
			throw e.getCause() instanceof Exception ? (Exception) e.getCause() : e;
		}
	}
}
