package dec;

import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.SQLException;

/**
 * Stand-in for the host program's framework, which can't be had here: the root of a validator's
 * database access, holding a connection opened from the system property dec.db.url, autocommit off.
 */
public abstract class DECDbAccessRoot {

	protected Connection _conn;

	public DECDbAccessRoot() {
		try {
			_conn = DriverManager.getConnection(System.getProperty("dec.db.url"));
			_conn.setAutoCommit(false);
		} catch (SQLException e) {
			throw new RuntimeException(e);
		}
	}
}
