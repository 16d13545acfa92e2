/*
 * Computes an HMAC-SHA1 over the UTF-8 bytes of the data under a UTF-8 key, and formats the
 * 20-byte tag as 40 hex characters, two per byte.
 */
package unnamed;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

/**
 * Signs the parts of the login token: the lowercase hex HMAC-SHA1 of data under key.
 */
public class RequestSigner {

	public String sign(String data, String key) {
		try {
			Mac mac = Mac.getInstance("HmacSHA1");
			mac.init(new SecretKeySpec(key.getBytes("UTF-8"), "HmacSHA1"));
			StringBuilder hex = new StringBuilder();
			for (byte b : mac.doFinal(data.getBytes("UTF-8"))) {
				// %02x pads each byte to two digits and prints it unsigned: byte 10 becomes "0a"
				// and byte -1 becomes "ff".
				hex.append(String.format("%02x", b));
			}
			return hex.toString();
		} catch (Exception e) {
			// Any failure, such as an algorithm that is not available, is rethrown unchecked, so
			// sign declares no checked exceptions.
			throw new IllegalStateException(e);
		}
	}
}
