/*
 * Sets the inherited static fields to this instance, the Modello73C18 class name and supply code
 * 73C18, then calls go.
 */
package it.zallavo.entrate.sfe.main;

public class ExecContenuto73C18 extends ExecContenuto {

	public static void main(String args[]) {
		self = new ExecContenuto73C18();
		classeModello = "it.zallavo.entrate.sfe.mod730.Modello73C18";
		codForn = "73C18";
		self.go(args);
	}

}
