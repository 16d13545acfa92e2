/*
 * Carries one SKUser profile alongside the status, returned as the same object that was passed in.
 */
package com.zenvovex.api.responses;

import com.zenvovex.api.items.SKUser;

public final class SKGetUserProfileResponse extends SKBaseResponse {
	private SKUser userProfile;

	public SKGetUserProfileResponse(int statusCode, String statusMessage,
			SKUser userItem) {
		super(statusCode, statusMessage);
		this.userProfile = userItem;
	}

	public SKUser getUserProfile() {
		return userProfile;
	}
}
