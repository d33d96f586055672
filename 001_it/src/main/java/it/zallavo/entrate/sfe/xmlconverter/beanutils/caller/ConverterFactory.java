package it.zallavo.entrate.sfe.xmlconverter.beanutils.caller;

import it.zallavo.entrate.sfe.xml2018.SchemaComponents730;
import it.zallavo.entrate.sfe.xml2018.SchemaComponentsP73;
import it.zallavo.entrate.sfe.xmlconverter.beanutils.abstr.IConverterDefinitions;

/**
 * Convertitori tra XML e mappe dei campi, per codice fornitura.
 */
public class ConverterFactory {

	/**
	 * @param codiceFornitura "73018" per la fornitura 730, "P7318" per la fornitura P73
	 */
	public static IConverterDefinitions getInstance(String codiceFornitura) {
		// A new converter is built on every call. Any other code, null included, throws
		// IllegalArgumentException.
		if ("73018".equals(codiceFornitura)) {
			return new ConverterCampi(new SchemaComponents730());
		}
		if ("P7318".equals(codiceFornitura)) {
			return new ConverterCampi(new SchemaComponentsP73());
		}
		throw new IllegalArgumentException("Codice fornitura non gestito: " + codiceFornitura);
	}

}
