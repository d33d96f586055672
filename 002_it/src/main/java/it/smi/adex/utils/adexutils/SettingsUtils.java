package it.smi.adex.utils.adexutils;

import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.util.Properties;

/**
 * Impostazioni dell'applicazione, lette dal file indicato dalla proprieta' di sistema
 * "adex.settings" oppure, in sua assenza, dalla risorsa adex.properties del classpath.
 * Chiavi: directory.ivp, partitaIva.smi, jdbc.url, jdbc.user, jdbc.password, libreria.
 */
public class SettingsUtils {

	private static SettingsUtils instance = null;

	private final Properties impostazioni = new Properties();

	private SettingsUtils() {
		String file = System.getProperty("adex.settings");
		// A missing adex.properties gives a null stream; load then throws, and the constructor
		// reports it as IllegalStateException.
		try (InputStream in = file != null ? new FileInputStream(file)
				: SettingsUtils.class.getResourceAsStream("/adex.properties")) {
			impostazioni.load(in);
		} catch (Exception e) {
			throw new IllegalStateException("Impostazioni non leggibili: " + e);
		}
	}

	public static synchronized SettingsUtils getInstance() {
		// Read once, on first use: later changes to the file are not seen.
		if (instance == null)
			instance = new SettingsUtils();
		return instance;
	}

	public String getImpostazione(String chiave) {
		// A missing key gives "", never null; blank values count as unset.
		return impostazioni.getProperty(chiave, "").trim();
	}

	/**
	 * Cartella di destinazione degli XML IVP; se non impostata e' Fiscality/IVP nella home
	 * dell'utente.
	 */
	public String getDirectoryPathITVatDeclaration() {
		String dir = getImpostazione("directory.ivp");
		return dir.isEmpty() ? System.getProperty("user.home") + File.separator + "Fiscality"
				+ File.separator + "IVP" : dir;
	}

	/** Partita IVA del produttore del software (IdentificativoProdSoftware). */
	public static String getPartitaIVASMI() {
		return getInstance().getImpostazione("partitaIva.smi");
	}
}
