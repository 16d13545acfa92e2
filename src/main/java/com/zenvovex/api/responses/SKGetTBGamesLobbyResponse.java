/*
 * Holds one page of turn-based game entries for the lobby, with totalNum for the full count and
 * indexOfFirst for where the page starts in it.
 */
package com.zenvovex.api.responses;

import com.zenvovex.api.items.SKTurnbasedGameEntry;

public final class SKGetTBGamesLobbyResponse extends SKBaseResponse {
	private int totalNum;
	private int indexOfFirst;
	private SKTurnbasedGameEntry[] lobbyItems;

	/**
	 * The third argument is stored as the lobby items, and the getter returns that same array.
	 */
	public SKGetTBGamesLobbyResponse(int statusCode, String statusMessage,
			int totalNumberOfItemsAvailable, int firstItemInListIndex,
			SKTurnbasedGameEntry[] listOfLeaderBoardItemsRecieved) {

		super(statusCode, statusMessage);
		totalNum = totalNumberOfItemsAvailable;
		indexOfFirst = firstItemInListIndex;
		lobbyItems = listOfLeaderBoardItemsRecieved; 

	}

	public int getTotalNum() {
		return totalNum;
	}

	public int getIndexOfFirst() {
		return indexOfFirst;
	}

	public SKTurnbasedGameEntry[] getLobbyItems() {
		return lobbyItems;
	}
}
