/*
 * Holds one page of tournament entries for the single-player lobby. totalNum gives the full count
 * and indexOfFirst places lobbyItems[0] within it.
 */
package com.zenvovex.api.responses;

import com.zenvovex.api.items.SKTournamentEntry;

public final class SKGetSPGamesLobbyResponse extends SKBaseResponse {
	private int totalNum;
	private int indexOfFirst;
	SKTournamentEntry[] lobbyItems;

	public SKGetSPGamesLobbyResponse(int statusCode, String statusMessage,
			int totalNum, int indexOfFirst, SKTournamentEntry[] lobbyItems) {
		super(statusCode, statusMessage);
		this.totalNum = totalNum;
		this.indexOfFirst = indexOfFirst;
		this.lobbyItems = lobbyItems;
	}

	public int getTotalNum() {
		return totalNum;
	}

	public int getIndexOfFirst() {
		return indexOfFirst;
	}

	public SKTournamentEntry[] getLobbyItems() {
		return lobbyItems;
	}
}
