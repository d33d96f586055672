package it.zallavo.entrate.sco.common.v2;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.Properties;

/**
 * Named text resource: a table of codes and texts read from the classpath.
 * <p>
 * The resource <code>nome</code> is the file <code>risorse/&lt;nome&gt;.properties</code> under
 * <code>src/main/resources</code> (for example <code>risorse/73018_messaggi.properties</code>),
 * in UTF-8, one <code>codice=testo</code> per line; lines starting with <code>#</code> are
 * comments (java.util.Properties format, so <code>=</code>, <code>:</code> and <code>\</code> in
 * a code must be escaped with <code>\</code>). Rows can be added without touching the code.
 * <p>
 * A code not in the table reads as "". A missing resource is a packaging fault and throws
 * IllegalStateException.
 */
public class UtilizzaRisorsa {

	private final Properties tabella = new Properties();

	public UtilizzaRisorsa(String nome) {
		String percorso = "/risorse/" + nome + ".properties";
		// try-with-resources closes the stream also when load fails.
		try (InputStream in = UtilizzaRisorsa.class.getResourceAsStream(percorso)) {
			if (in == null) {
				throw new IllegalStateException("Risorsa non trovata: " + percorso);
			}
			// Read through a UTF-8 reader because Properties.load(InputStream) would decode
			// ISO-8859-1 and spoil accented texts.
			tabella.load(new InputStreamReader(in, StandardCharsets.UTF_8));
		} catch (IOException e) {
			throw new IllegalStateException("Risorsa non leggibile: " + percorso, e);
		}
	}

	/**
	 * Text of the code, "" when the code is not in the table.
	 */
	public String getDescrizione(String codice) {
		// "" rather than null, so callers need no null check for an unknown code.
		return tabella.getProperty(codice, "");
	}
}
