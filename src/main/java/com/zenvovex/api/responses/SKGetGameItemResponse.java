/*
 * Wraps the array of game items received with the status. The getter returns the stored array
 * itself, not a copy.
 */
package com.zenvovex.api.responses;

import com.zenvovex.api.items.SKGameItem;

public final class SKGetGameItemResponse extends SKBaseResponse {
	SKGameItem[] gameItems;

	public SKGetGameItemResponse(int statusCode, String statusMessage,
			SKGameItem[] gameItemsArray) {
		super(statusCode, statusMessage);
		gameItems = gameItemsArray;
	}

	public SKGameItem[] getGameItemArray() {
		return gameItems;
	}
}
