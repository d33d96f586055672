/*
 * Fills the inherited static fields with this instance and the M73C18 and Visual73C class names,
 * then runs go.
 */
package it.zallavo.entrate.sfe.main;

public class Exec73C18 extends ExecControlli {

	public static void main(String args[]) {
		self = new Exec73C18();
		classeMain = "it.zallavo.entrate.sfe.main.M73C18";
		classeVisual = "it.zallavo.entrate.sfe.mod73C18.diagnostica.xml.Visual73C";
		self.go(args);
	}

}
