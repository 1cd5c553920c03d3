package garleno;

/**
 * The parameters that the host hands to a validator; DataObjectRoot.setParams copies the pair index
 * from the host's Info into them.
 */
public class Parameters {

	/**
	 * The test and dec.Main each pass a fresh instance, so this starts at 0.
	 */
	public int _indexOfPair;
}
