/*
 * Wraps an org.json JSONArray. getNode wraps the object at an index; an index out of range, or an
 * item that is not an object, surfaces as an IllegalStateException.
 */
package unnamed;

import org.json.JSONArray;
import org.json.JSONException;

/**
 * One array of a server reply; its items are objects.
 */
public class ResponseArray {

	private JSONArray json;

	ResponseArray(JSONArray json) {
		this.json = json;
	}

	public int length() {
		return json.length();
	}

	public ResponseNode getNode(int index) {
		try {
			return new ResponseNode(json.getJSONObject(index));
		} catch (JSONException e) {
			throw new IllegalStateException(e);
		}
	}
}
