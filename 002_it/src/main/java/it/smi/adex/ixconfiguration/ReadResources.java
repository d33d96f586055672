package it.smi.adex.ixconfiguration;

import java.net.URL;

/**
 * Risorse di configurazione comprese nel modulo.
 */
public class ReadResources {

	/** Schema XSD della fornitura IVP (liquidazione periodica IVA). */
	public static URL getVatDeclarationITfornituraXSD() {
		// The leading slash means lookup from the classpath root; null if the file is absent.
		return ReadResources.class.getResource("/xsd/Fornitura_IVP_2018.xsd");
	}
}
