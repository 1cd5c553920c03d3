package garleno;

import dec.DECDbAccessRoot;
import java.sql.PreparedStatement;
import java.sql.SQLException;
import java.util.Map;

/**
 * Writes a declaratie300 to table declaratie300 (schema: garleno/declaratie300.sql), one row per
 * attribute value; the root of DbAccessImpl in v1 and in v2.
 */
public abstract class DbAccess300 extends DECDbAccessRoot {

	/**
	 * An empty values map writes no rows. The one statement is reused, and all five parameters are
	 * set again for each row.
	 */
	protected void insert(String cui, String an, String luna, Map<String, String> values) {
		try (PreparedStatement insert = _conn.prepareStatement(
				"INSERT INTO declaratie300 (cui, an, luna, nume, valoare) VALUES (?, ?, ?, ?, ?)")) {
			for (Map.Entry<String, String> value : values.entrySet()) {
				insert.setString(1, cui);
				insert.setString(2, an);
				insert.setString(3, luna);
				insert.setString(4, value.getKey());
				insert.setString(5, value.getValue());
				insert.executeUpdate();
			}
		} catch (SQLException e) {
			throw new RuntimeException(e);
		}
	}

	/** Commits when the document has no errors, else rolls back; then closes the connection. */
	public void endDeclaratie(int ret) {
		try {
			// ret is the error count, and any nonzero count rolls back everything this connection
			// wrote.
			if (ret == 0) {
				_conn.commit();
			} else {
				_conn.rollback();
			}
			_conn.close();
		} catch (SQLException e) {
			throw new RuntimeException(e);
		}
	}
}
