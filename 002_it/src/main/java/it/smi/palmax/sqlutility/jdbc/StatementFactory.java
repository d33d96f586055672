package it.smi.palmax.sqlutility.jdbc;

import it.smi.adex.utils.adexutils.SettingsUtils;

import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;

/**
 * Statement sulla connessione JDBC all'archivio indicata dalle impostazioni (jdbc.url,
 * jdbc.user, jdbc.password). La connessione e' unica, aperta al primo uso e in autocommit; chi
 * riceve lo statement lo chiude.
 */
public class StatementFactory {

	private static Connection connection = null;

	private static synchronized Connection getConnection() throws SQLException {
		// A closed connection is replaced on the next call with the same settings.
		if (connection == null || connection.isClosed()) {
			SettingsUtils s = SettingsUtils.getInstance();
			connection = DriverManager.getConnection(s.getImpostazione("jdbc.url"),
					s.getImpostazione("jdbc.user"), s.getImpostazione("jdbc.password"));
		}
		return connection;
	}

	public static PreparedStatement newPreparedStatement(String sql) throws SQLException {
		// All statements share one autocommit connection, so each execute commits by itself.
		return getConnection().prepareStatement(sql);
	}

	public static PreparedStatement newReadOnlyPreparedStatement(String sql) throws SQLException {
		// Results can be read once, forward, and not updated.
		return getConnection().prepareStatement(sql, ResultSet.TYPE_FORWARD_ONLY,
				ResultSet.CONCUR_READ_ONLY);
	}
}
