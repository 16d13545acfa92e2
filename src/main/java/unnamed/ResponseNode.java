/*
 * Wraps a JSONObject for reading replies. The get methods demand the value, and the opt methods
 * give a default or null instead. Children come back as new ResponseNode or ResponseArray wrappers
 * around the same org.json objects, so nested reads chain as node.getNode(a).getString(b). Only
 * parsing, getArray and getBoolean declare the checked ZenvovexParseException.
 */
package unnamed;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * One object of a server reply. A missing required value throws: an array or a boolean with
 * ZenvovexParseException, the other getters with IllegalStateException.
 */
public class ResponseNode {

	/**
	 * Stands for an explicit JSON null; optString and getString give its text, "null".
	 */
	public static final Object NULL = JSONObject.NULL;

	private JSONObject json;

	/**
	 * Parses reply text; malformed JSON surfaces as ZenvovexParseException.
	 */
	public ResponseNode(String text) throws ZenvovexParseException {
		try {
			json = new JSONObject(text);
		} catch (JSONException e) {
			throw new ZenvovexParseException(e);
		}
	}

	ResponseNode(JSONObject json) {
		this.json = json;
	}

	public ResponseNode getNode(String name) {
		try {
			return new ResponseNode(json.getJSONObject(name));
		} catch (JSONException e) {
			throw new IllegalStateException(e);
		}
	}

	public ResponseNode optNode(String name) {
		// optJSONObject gives null for a missing name or for a value that is not an object, and
		// this method then returns null as well.
		JSONObject child = json.optJSONObject(name);
		return child == null ? null : new ResponseNode(child);
	}

	public int getInt(String name) {
		try {
			return json.getInt(name);
		} catch (JSONException e) {
			throw new IllegalStateException(e);
		}
	}

	public int optInt(String name) {
		// A missing or non-numeric value gives 0, so a 0 from here cannot tell an absent value
		// from a real zero.
		return json.optInt(name);
	}

	/**
	 * org.json's getString coerces the value it finds, so a number 5 comes back as "5".
	 */
	public String getString(String name) {
		try {
			return json.getString(name);
		} catch (JSONException e) {
			throw new IllegalStateException(e);
		}
	}

	/**
	 * Null when the value is absent.
	 */
	public String optString(String name) {
		// The null fallback is what makes an absent value visible; the one-argument optString
		// would return an empty string.
		return json.optString(name, null);
	}

	public ResponseArray getArray(String name) throws ZenvovexParseException {
		try {
			return new ResponseArray(json.getJSONArray(name));
		} catch (JSONException e) {
			throw new ZenvovexParseException(e);
		}
	}

	public ResponseArray optArray(String name) {
		JSONArray array = json.optJSONArray(name);
		return array == null ? null : new ResponseArray(array);
	}

	public boolean getBoolean(String name) throws ZenvovexParseException {
		try {
			return json.getBoolean(name);
		} catch (JSONException e) {
			throw new ZenvovexParseException(e);
		}
	}
}
