/*
 * Sets the inherited static fields to this instance, the Modello73018 class name and supply code
 * 73018, then calls go.
 */
package it.zallavo.entrate.sfe.main;

public class ExecContenuto73018 extends ExecContenuto {

	public static void main(String args[]) {
		self = new ExecContenuto73018();
		classeModello = "it.zallavo.entrate.sfe.mod730.Modello73018";
		codForn = "73018";
		self.go(args);
	}

}
