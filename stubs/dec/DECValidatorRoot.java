package dec;

import java.io.File;
import java.io.IOException;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Deque;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import javax.xml.parsers.ParserConfigurationException;
import javax.xml.parsers.SAXParserFactory;
import org.xml.sax.Attributes;
import org.xml.sax.SAXException;
import org.xml.sax.helpers.AttributesImpl;
import org.xml.sax.helpers.DefaultHandler;

/**
 * Stand-in for the host program's framework, which can't be had here: the root of a validator. It
 * parses a document, checks each element's namespace, tag and place against the validator's
 * precedence table, and hands the elements to the validator's hooks. An element event is coded as
 * 2 * id + 1 for its start and 2 * id + 2 for its end, 0 being the beginning of the document; a
 * transition is the previous event in the high half of a long and the next in the low half.
 */
public abstract class DECValidatorRoot {

	public Info _info;
	public boolean _writeDB;
	public int _extractValuesFlag;

	private final Map<String, Integer> _tags = new HashMap<>();
	private final Set<Long> _transitions = new HashSet<>();
	private String _namespace;
	private Object _params;
	private final List<String> _errors = new ArrayList<>();
	private Attributes _attributes;
	private Set<String> _read;

	protected void init(DECTag[] tags, long[] transitions, String namespace) {
		for (DECTag tag : tags) {
			_tags.put(tag._name, tag._id);
		}
		for (long transition : transitions) {
			_transitions.add(transition);
		}
		_namespace = namespace;
	}

	/** The transition "document begins -> start of tag". */
	public static long start(int tag) {
		return 2 * tag + 1;
	}

	/** The transition "start of startTag -> end of endTag". */
	public static long endStart(int endTag, int startTag) {
		return (2L * startTag + 1) << 32 | 2 * endTag + 2;
	}

	public Object getParams() {
		return _params;
	}

	public void setParams(Object params) {
		_params = params;
	}

	public String adjustString(String value) {
		return value == null ? "" : value.trim();
	}

	@SuppressWarnings("unchecked")
	public void initializeAtribList(Object read) {
		_read = read == null ? new HashSet<>() : (Set<String>) read;
	}

	/** The value of the current element's attribute, null when absent; the name counts as read. */
	public String getAttrib(String name) {
		_read.add(name);
		return _attributes.getValue("", name);
	}

	/** Reports each unprefixed attribute of the current element that was not read. */
	public Object finalizeAttribCheck() {
		for (int i = 0; i < _attributes.getLength(); i++) {
			if (_attributes.getURI(i).isEmpty() && !_read.contains(_attributes.getLocalName(i))) {
				addError("attribute " + _attributes.getLocalName(i) + " is not allowed");
			}
		}
		return _read;
	}

	public void addError(String error) {
		_errors.add(error);
	}

	public List<String> getErrors() {
		return _errors;
	}

	public abstract void initializareDocument();

	public abstract void finalizareDocument(Info info);

	protected abstract DECDbAccessRoot getDbAccess();

	public abstract int validareStartTag(int tag);

	public abstract int validareEndTag(int tag);

	protected abstract void endDeclaratie(int errors);

	/** The host's entry: validates one file, fills info, and returns the number of errors. */
	public int validareDocument(String fileName, Info info) {
		_errors.clear();
		_info = info;
		if (_writeDB) {
			getDbAccess();
		}
		initializareDocument();
		try {
			SAXParserFactory factory = SAXParserFactory.newInstance();
			factory.setNamespaceAware(true);
			factory.newSAXParser().parse(new File(fileName), new DefaultHandler() {
				long _previous = 0;
				Deque<Attributes> _open = new ArrayDeque<>();

				public void startElement(String uri, String localName, String qName, Attributes attributes) {
					_attributes = new AttributesImpl(attributes);
					_open.push(_attributes);
					element(uri, localName, 1);
				}

				public void endElement(String uri, String localName, String qName) {
					_attributes = _open.pop();
					element(uri, localName, 2);
				}

				void element(String uri, String name, int side) {
					Integer id = _tags.get(name);
					if (!_namespace.equals(uri)) {
						addError("element " + name + ": namespace '" + uri + "' is not " + _namespace);
					} else if (id == null) {
						addError("element " + name + " is not known");
					} else if (!_transitions.contains(_previous << 32 | 2 * id + side)) {
						addError("element " + name + " is out of place");
					} else {
						_previous = 2 * id + side;
						if (side == 1) {
							validareStartTag(id);
						} else {
							validareEndTag(id);
						}
					}
				}
			});
		} catch (SAXException | IOException | ParserConfigurationException e) {
			addError(fileName + ": " + e.getMessage());
		}
		finalizareDocument(info);
		if (_writeDB) {
			endDeclaratie(_errors.size());
		}
		return _errors.size();
	}
}
