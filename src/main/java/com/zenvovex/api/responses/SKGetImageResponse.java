/*
 * Wraps the array of images received with the status. The getter hands back the stored array
 * itself.
 */
package com.zenvovex.api.responses;

import com.zenvovex.api.items.SKImage;

public final class SKGetImageResponse extends SKBaseResponse {
	SKImage[] imageItems;

	public SKGetImageResponse(int statusCode, String statusMessage,
			SKImage[] imageItemArray) {
		super(statusCode, statusMessage);
		imageItems = imageItemArray;
	}

	public SKImage[] getImageItemArray() {
		return imageItems;
	}
}
