package it.zallavo.entrate.sfe.xmlconverter.beanutils.jaxb;

/**
 * Opzioni di scrittura dell'XML dei convertitori.
 */
public class ConverterMarshallerOptions {

	/**
	 * This defaults to true, so the XML declaration is written unless it is turned off.
	 */
	private boolean printHeader = true;

	/**
	 * @return true se l'XML scritto comincia con la dichiarazione XML
	 */
	public boolean isPrintHeader() {
		return printHeader;
	}

	public void setPrintHeader(boolean printHeader) {
		this.printHeader = printHeader;
	}

}
