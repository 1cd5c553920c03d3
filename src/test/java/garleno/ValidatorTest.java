/*
 * Tests that both validator versions validate, extract and store a declaratie300. Each test writes
 * a one-element document to a temporary file and runs it through validareDocument as the host
 * does. It then checks the validator's error list and the filled Info, or, through writeToDb, the
 * rows left in a fresh in-memory H2 database.
 */
package garleno;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import dec.DECValidatorRoot;
import dec.Info;
import java.io.File;
import java.nio.file.Files;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.ResultSet;
import java.util.ArrayList;
import java.util.List;
import java.util.UUID;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class ValidatorTest {

	static final String COMMON = "luna='3' an='2026' cui='123456' den='Exemplu SRL' R1_1='1000' ";
	/**
	 * The amounts R1_1 1000 and R40_2 190 add up to 1190, which equals totalPlata_A, so controlSum
	 * reports nothing.
	 */
	static final String GOOD_V1 = COMMON + "R40_2='190' totalPlata_A='1190'";
	/**
	 * The amounts are 1000 + 190 + 10 = 1200, which matches totalPlata_A.
	 */
	static final String GOOD_V2 = COMMON + "R41_2='190' valoare_a='10' totalPlata_A='1200'";

	@Rule
	public TemporaryFolder folder = new TemporaryFolder();

	/** Validates a declaratie300 of namespace version ns with these attributes, as dec.Main does. */
	private Info run(DECValidatorRoot validator, String ns, String attributes, int flag) throws Exception {
		File file = folder.newFile();
		Files.writeString(file.toPath(),
				"<declaratie300 xmlns='mfp:anaf:dgti:d300:declaratie:" + ns + "' " + attributes + "/>");
		validator.setParams(new Parameters());
		validator._extractValuesFlag = flag;
		// The flag follows the property, so only runs made through writeToDb touch a database.
		validator._writeDB = System.getProperty("dec.db.url") != null;
		Info info = new Info();
		validator.validareDocument(file.getPath(), info);
		return info;
	}

	/** Writes the declaration to a new in-memory database and returns its rows. */
	private List<String> writeToDb(DECValidatorRoot validator, String ns, String attributes) throws Exception {
		// A random name gives each call its own database. DB_CLOSE_DELAY=-1 keeps it alive after
		// endDeclaratie closes the validator's connection, so its rows can still be read back
		// below. INIT loads the table schema.
		String url = "jdbc:h2:mem:" + UUID.randomUUID()
				+ ";DB_CLOSE_DELAY=-1;INIT=RUNSCRIPT FROM 'classpath:garleno/declaratie300.sql'";
		System.setProperty("dec.db.url", url);
		try {
			run(validator, ns, attributes, 0);
		} finally {
			// The property is cleared in finally so that later runs, even after a failure, do not
			// write.
			System.clearProperty("dec.db.url");
		}
		List<String> rows = new ArrayList<>();
		try (Connection c = DriverManager.getConnection(url);
				ResultSet r = c.createStatement().executeQuery("SELECT cui, an, luna, nume, valoare FROM declaratie300")) {
			while (r.next()) {
				rows.add(r.getString(1) + " " + r.getString(2) + " " + r.getString(3) + " " + r.getString(4) + "=" + r.getString(5));
			}
		}
		return rows;
	}

	@Test
	public void eachVersionValidatesAndExtracts() throws Exception {
		garleno.v1.ValidatorImpl v1 = new garleno.v1.ValidatorImpl();
		Info info = run(v1, "v2", GOOD_V1, 0);
		assertEquals(List.of(), v1.getErrors());
		assertEquals("3 123456 1190", info._luna + " " + info._cif + " " + info._sumaControl);
		assertEquals("190", info._values.get("R40_2"));
		garleno.v2.ValidatorImpl v2 = new garleno.v2.ValidatorImpl();
		info = run(v2, "v3", GOOD_V2, 0);
		assertEquals(List.of(), v2.getErrors());
		assertEquals("Exemplu SRL", info._denumire);
		assertEquals("190 10", info._values.get("R41_2") + " " + info._values.get("valoare_a"));
	}

	@Test
	public void extractFlagFillsOnlyPeriodAndYear() throws Exception {
		garleno.v2.ValidatorImpl validator = new garleno.v2.ValidatorImpl();
		Info info = run(validator, "v3", GOOD_V2, 1);
		// The test expects the run to turn an extract flag of 1 into 2.
		assertEquals(2, validator._extractValuesFlag);
		assertEquals("L 3 3 2026", info._tipPerioada + " " + info._luna + " " + info._perioada + " " + info._an);
		assertNull(info._cif);
		assertTrue(info._values.isEmpty());
	}

	@Test
	public void declaratie300Rules() throws Exception {
		garleno.v1.ValidatorImpl validator = new garleno.v1.ValidatorImpl();
		// A lone space counts as blank to isBlank, so only the required-attribute error is
		// expected.
		run(validator, "v2", GOOD_V1.replace("den='Exemplu SRL'", "den=' '"), 0);
		assertEquals(List.of("den is required"), validator.getErrors());
		run(validator, "v2", GOOD_V1.replace("luna='3'", "luna='13'").replace("an='2026'", "an='26a'"), 0);
		assertEquals(List.of("luna must be a whole number from 1 to 12, not '13'", "an must be a whole number, not '26a'"),
				validator.getErrors());
		// controlSum skips the malformed R40_2, so the sum is R1_1 alone, 1000, and two errors
		// follow.
		run(validator, "v2", GOOD_V1.replace("R40_2='190'", "R40_2='19O'"), 0);
		assertEquals(List.of("R40_2 must be a whole number, not '19O'", "totalPlata_A is 1190, but the other amounts add up to 1000"),
				validator.getErrors());
		run(validator, "v2", GOOD_V1.replace("R1_1='1000'", "R1_1='-1000'"), 0);
		// WHOLE_NUMBER allows a leading minus, so -1000 + 190 = -810 is summed.
		assertEquals(List.of("totalPlata_A is 1190, but the other amounts add up to -810"), validator.getErrors());
	}

	@Test
	public void eachVersionWritesItsRows() throws Exception {
		List<String> v1 = writeToDb(new garleno.v1.ValidatorImpl(), "v2", GOOD_V1);
		List<String> v2 = writeToDb(new garleno.v2.ValidatorImpl(), "v3", GOOD_V2);
		// v1 stores luna, an, cui, den, R1_1, R40_2 and totalPlata_A, one row each; v2 adds
		// valoare_a, for 8 rows.
		assertEquals(7, v1.size());
		assertTrue(v1.contains("123456 2026 3 R40_2=190"));
		assertEquals(8, v2.size());
		assertTrue(v2.contains("123456 2026 3 valoare_a=10"));
	}

	@Test
	public void declarationWithAnErrorLeavesNoRows() throws Exception {
		// luna 0 fails the 1-to-12 pattern, so the error count is nonzero and endDeclaratie rolls
		// back.
		assertEquals(List.of(), writeToDb(new garleno.v2.ValidatorImpl(), "v3", GOOD_V2.replace("luna='3'", "luna='0'")));
	}
}
