package dec;

/**
 * Stand-in for the host program's framework, which can't be had here: a tag that a validator
 * knows, by its name and id. The other three arguments are taken and not used.
 */
public class DECTag {

	public final String _name;
	public final int _id;

	public DECTag(String name, int id, int minOccurs, int maxOccurs, boolean optional) {
		_name = name;
		_id = id;
	}
}
