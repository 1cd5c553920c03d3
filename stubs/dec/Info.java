package dec;

import java.util.LinkedHashMap;

/**
 * Stand-in for the host program's framework, which can't be had here: the values that a validator
 * extracts from a document and hands back to the host.
 */
public class Info {

	public String _tipPerioada, _luna, _perioada, _an;
	public String _numeDeclar, _prenumeDeclar, _functieDeclar;
	public String _cif, _denumire, _adresa, _telefon, _fax, _mail, _sumaControl;
	public int _indexOfPair;
	public LinkedHashMap<String, String> _values = new LinkedHashMap<>();

	public void setValue(String name, String value) {
		_values.put(name, value);
	}
}
