package garleno.v1;

import garleno.DbAccess300;

/** Writes a validated declaratie300 of namespace v2 to the database. */
public class DbAccessImpl extends DbAccess300 {

	public void insertDeclaratie300(Declaratie300 d) {
		// Every attribute present gets a row, cui, an and luna included: seven for GOOD_V1.
		insert(d._cui, d._an, d._luna, d._values);
	}
}
