package dec;

import java.lang.reflect.Field;
import java.util.Map;

/**
 * Stand-in for the host program, which can't be had here: its command line,
 * dec.Main validator-class file.xml [extract flag]. With the system property dec.db.url set, the
 * validator writes the declaration to that database; else the values it extracts are printed.
 */
public class Main {

	public static void main(String[] args) throws Exception {
		DECValidatorRoot validator = (DECValidatorRoot) Class.forName(args[0]).getDeclaredConstructor().newInstance();
		validator.setParams(new garleno.Parameters());
		validator._extractValuesFlag = args.length > 2 ? Integer.parseInt(args[2]) : 0;
		validator._writeDB = System.getProperty("dec.db.url") != null;
		Info info = new Info();
		int errors = validator.validareDocument(args[1], info);
		validator.getErrors().forEach(System.out::println);
		if (!validator._writeDB) {
			for (Field field : Info.class.getFields()) {
				if (field.getType() == String.class && field.get(info) != null) {
					System.out.println(field.getName().substring(1) + "=" + field.get(info));
				}
			}
			for (Map.Entry<String, String> value : info._values.entrySet()) {
				System.out.println(value.getKey() + "=" + value.getValue());
			}
		}
		System.out.println(errors + " errors");
		System.exit(errors == 0 ? 0 : 1);
	}
}
