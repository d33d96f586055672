package it.smi.palmax.sqlutility;

import it.smi.adex.utils.adexutils.SettingsUtils;

/**
 * Nomi delle tabelle dell'archivio qualificati con la libreria (schema) delle impostazioni.
 */
public class SqlLibrary {

	private static SqlLibrary instance = null;

	private final String libreria;

	private SqlLibrary() {
		// Read once; changing the setting later has no effect.
		libreria = SettingsUtils.getInstance().getImpostazione("libreria");
	}

	public static synchronized SqlLibrary getInstance() {
		if (instance == null)
			instance = new SqlLibrary();
		return instance;
	}

	/** Es. "CGLQT00F" con libreria "adex" diventa "adex.CGLQT00F". */
	public String getFileLibraryName(String file) {
		// An empty library leaves the name unqualified, so the connection's default schema
		// applies.
		return libreria.isEmpty() ? file : libreria + "." + file;
	}
}
