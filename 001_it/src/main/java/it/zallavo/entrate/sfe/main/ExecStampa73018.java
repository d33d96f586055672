/*
 * Sets the inherited static fields to this instance, the StampaPDF730 and SchemaComponents730
 * class names, language "it" and supply code 73018, then calls go.
 */
package it.zallavo.entrate.sfe.main;

public class ExecStampa73018 extends ExecStampaXml {

	public static void main(String args[]) {
		self = new ExecStampa73018();
		classeStampa = "zallavo.IDAC.struct730.StampaPDF730";
		classeSchemaComponent = "it.zallavo.entrate.sfe.xml2018.SchemaComponents730";
		lingua = "it";
		codForn = "73018";
		self.go(args);
	}

}
