/*
 * Holds ad content, with its image decoded from Base64 once at construction.
 */
package com.zenvovex.api.responses;

import unnamed.Base64Util;

public final class SKGetAdResponse extends SKBaseResponse {
	String adId;
	String adText;
	String adURL;
	byte[] adImage;

	public SKGetAdResponse(int statusCode, String statusMessage, String adId, String adText, String adURL, String adImageBase64) {
		super(statusCode, statusMessage);
		this.adId = adId;
		this.adText = adText;
		this.adURL = adURL;
		// Null or empty Base64 text gives a null image rather than an empty array, so callers of
		// getAdImage must check for null.
		if (adImageBase64 == null || adImageBase64.equals(""))
			this.adImage = null;
		else
			this.adImage = Base64Util.decode(adImageBase64);
	}

	public String getAdId() {
		return adId;
	}

	public String getAdText() {
		return adText;
	}

	public String getAdURL() {
		return adURL;
	}

	public byte[] getAdImage() {
		return adImage;
	}	
}
