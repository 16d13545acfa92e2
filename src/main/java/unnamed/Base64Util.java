/*
 * Thin wrappers over android.util.Base64 with the NO_WRAP flag, so encoded text comes out as a
 * single line with no line breaks.
 */
package unnamed;

import android.util.Base64;

/**
 * Base64 text for the login token, and the image data of ads and images.
 */
public class Base64Util {

	public static byte[] decode(String text) {
		return Base64.decode(text, Base64.NO_WRAP);
	}

	public static String encode(byte[] data) {
		return Base64.encodeToString(data, Base64.NO_WRAP);
	}
}
