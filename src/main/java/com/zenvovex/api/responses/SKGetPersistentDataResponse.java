/*
 * Carries a user data string, returned unchanged alongside the status.
 */
package com.zenvovex.api.responses;

public final class SKGetPersistentDataResponse extends SKBaseResponse {
	private String userData;

	public SKGetPersistentDataResponse(int statusCode, String statusMessage,
			String userData) {
		super(statusCode, statusMessage);
		this.userData = userData;
	}

	public String getUserData() {
		return userData;
	}
}
