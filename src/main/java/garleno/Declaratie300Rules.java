package garleno;

import dec.DECValidatorRoot;
import java.lang.reflect.Field;
import java.math.BigInteger;
import java.util.Map;

/**
 * The rules that Declaratie300, in v1 and in v2, applies to the attributes of declaratie300. Each
 * String field of a Declaratie300 holds the attribute named as the field without its leading
 * underscore; the values read are also kept, in reading order, in a map name -> value.
 */
public class Declaratie300Rules {

	static final String[] REQUIRED = { "luna", "an", "cui", "den", "totalPlata_A" };
	/**
	 * Names are matched whole, so R\d.* takes every R field, such as R12a_1 or R3_1_1. nr_facturi,
	 * baza and tva count as amounts too.
	 */
	static final String AMOUNT = "R\\d.*|totalPlata_A|nr_facturi|baza|tva|valoare_[ab]|tva_[ab]";
	/**
	 * Digits with an optional leading minus; a plus sign, spaces or a decimal point fail, as does
	 * '19O'.
	 */
	static final String WHOLE_NUMBER = "-?\\d+";

	/**
	 * Reads each attribute into its field (null when absent) and, when present, into values. With no
	 * validator it reads nothing, which clears them all.
	 */
	public static void read(Object declaration, DECValidatorRoot validator, Map<String, String> values) {
		// Cleared first so no value from an earlier read survives.
		values.clear();
		// getDeclaredFields has no fixed order, so the map's reading order follows whatever order
		// the JVM returns. Inherited fields are never seen.
		for (Field field : declaration.getClass().getDeclaredFields()) {
			if (field.getType() == String.class) {
				// This drops the leading underscore; a String field without one would lose its
				// first letter.
				String name = field.getName().substring(1);
				String value = validator == null ? null : validator.getAttrib(name);
				// The fields are package-private in another package, so reflection needs access
				// granted.
				field.setAccessible(true);
				try {
					field.set(declaration, value);
				} catch (IllegalAccessException e) {
					throw new IllegalStateException(e);
				}
				// Absent means null and no map entry; an empty attribute is still stored.
				if (value != null) {
					values.put(name, value);
				}
			}
		}
	}

	/** Reports each required attribute that is blank, a month or year that is not one, and each amount that is no whole number. */
	public static void check(DECValidatorRoot validator, Map<String, String> values) {
		for (String name : REQUIRED) {
			// Absent and whitespace-only values are both reported as missing.
			if (values.getOrDefault(name, "").isBlank()) {
				validator.addError(name + " is required");
			}
		}
		String luna = values.getOrDefault("luna", "");
		// Leading zeros pass ('03'); '0' and '13' fail. A blank month is skipped because it was
		// already reported as required.
		if (!luna.isBlank() && !luna.matches("0*([1-9]|1[0-2])")) {
			validator.addError("luna must be a whole number from 1 to 12, not '" + luna + "'");
		}
		String an = values.getOrDefault("an", "");
		// Digits only, of any length, with no sign.
		if (!an.isBlank() && !an.matches("\\d+")) {
			validator.addError("an must be a whole number, not '" + an + "'");
		}
		for (Map.Entry<String, String> value : values.entrySet()) {
			if (value.getKey().matches(AMOUNT) && !value.getValue().matches(WHOLE_NUMBER)) {
				validator.addError(value.getKey() + " must be a whole number, not '" + value.getValue() + "'");
			}
		}
	}

	/** The control sum: totalPlata_A must equal the sum of all the other amounts present. */
	public static void controlSum(DECValidatorRoot validator, Map<String, String> values) {
		String total = values.get("totalPlata_A");
		// With no usable total there is no sum check; check already reported the total.
		if (total == null || !total.matches(WHOLE_NUMBER)) {
			return;
		}
		BigInteger sum = BigInteger.ZERO;
		for (Map.Entry<String, String> value : values.entrySet()) {
			// A malformed amount is left out, so it also causes a sum error: 1000 against 1190.
			if (!value.getKey().equals("totalPlata_A") && value.getKey().matches(AMOUNT) && value.getValue().matches(WHOLE_NUMBER)) {
				// BigInteger keeps long digit strings from overflowing.
				sum = sum.add(new BigInteger(value.getValue()));
			}
		}
		if (!sum.equals(new BigInteger(total))) {
			validator.addError("totalPlata_A is " + total + ", but the other amounts add up to " + sum);
		}
	}
}
