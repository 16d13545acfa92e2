/*
 * Keeps mixed values keyed by int index in a single HashMap. Setting an index again replaces the
 * earlier value, whatever its type, and the getters cast back to the type the caller asks for.
 */
package unnamed;

import java.util.HashMap;

/**
 * The indexed values a request carries as its callback.
 */
public class RequestOptions {

	private HashMap<Integer, Object> options = new HashMap<Integer, Object>();

	public void setOption(int index, int value) {
		options.put(index, value);
	}

	public void setOption(int index, String value) {
		options.put(index, value);
	}

	public void setRequest(int index, ApiRequest request) {
		options.put(index, request);
	}

	/**
	 * This is an unboxing cast: an absent index throws a NullPointerException, and a String stored
	 * at that index throws a ClassCastException.
	 */
	public int getInt(int index) {
		return (Integer) options.get(index);
	}

	public String getString(int index) {
		return (String) options.get(index);
	}

	public Object getObject(int index) {
		return options.get(index);
	}
}
