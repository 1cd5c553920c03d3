package garleno.v2;

import garleno.Declaratie300Rules;
import java.util.LinkedHashMap;

/**
 * The declaratie300 element of namespace v3: one field per attribute, named as the attribute with a
 * leading underscore; Declaratie300Rules reads and checks them.
 */
public class Declaratie300 extends DataObjectRoot {

	/**
	 * Only an attribute with a field here is read. A field's name, without the underscore, is the
	 * attribute name and the stored nume.
	 */
	String _luna, _an, _cui, _den, _totalPlata_A, _adresa, _telefon, _fax, _mail;
	String _nume_declar, _prenume_declar, _functie_declar, _bifa_interne, _banca, _cont, _caen;
	String _tip_decont, _pro_rata, _bifa_cereale, _solicit_ramb, _nr_evid, _nr_facturi, _baza, _tva;
	/**
	 * These names match AMOUNT, so they count toward totalPlata_A.
	 */
	String _valoare_a, _tva_a, _valoare_b, _tva_b;
	String _R1_1, _R2_1, _R3_1, _R3_1_1, _R4_1, _R5_1, _R5_2, _R5_1_1, _R5_1_2, _R6_1, _R6_2, _R7_1, _R7_2;
	String _R7_1_1, _R7_1_2, _R8_1, _R8_2, _R9_1, _R9_2, _R10_1, _R10_2, _R11_1, _R11_2, _R12_1, _R12_2;
	String _R13_1, _R14_1, _R15_1, _R16_1, _R16_2, _R17_1, _R17_2, _R18_1, _R18_2, _R18_1_1, _R18_1_2;
	String _R19_1, _R19_2, _R20_1, _R20_2, _R20_1_1, _R20_1_2, _R21_1, _R21_2, _R22_1, _R22_2, _R23_1;
	String _R23_2, _R24_1, _R24_2, _R25_1, _R25_2, _R26_1, _R26_1_1, _R27_1, _R27_2, _R28_2, _R29_2;
	String _R30_1, _R30_2, _R31_2, _R32_2, _R33_2, _R34_2, _R35_2, _R36_2, _R37_2, _R38_2, _R39_2;
	String _R40_2, _R41_2, _R42_2;

	/** The attribute values read, in reading order, name -> value; absent attributes are left out. */
	LinkedHashMap<String, String> _values = new LinkedHashMap<>();

	public Declaratie300(ValidatorImpl validator, DataObjectRoot parent) {
		super(validator, parent);
	}

	public void initialization() {
		// With no validator, every field is set to null and _values is emptied.
		Declaratie300Rules.read(this, null, _values);
	}

	public void checkTag(int tag) {
		startValidation(0);
		// The fields and _values hold this element's attributes only from this call on.
		Declaratie300Rules.read(this, _validator, _values);
		Declaratie300Rules.check(_validator, _values);
		endValidation(0);
	}

	public void aggregation(int tag) {
		// Sums the values read in checkTag, skipping amounts already reported as malformed.
		Declaratie300Rules.controlSum(_validator, _values);
	}
}
