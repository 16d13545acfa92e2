/*
 * Carries the id of the turn-based game picked in the lobby, alongside the status.
 */
package com.zenvovex.api.responses;

public final class SKTurnbasedGameChosenResponse extends SKBaseResponse {
	private String gameId;
	
	public SKTurnbasedGameChosenResponse(int statusCode, String statusMessage, String gameId) {
		super(statusCode, statusMessage);
		this.gameId = gameId;
	}

	public String getGameId() {
		return gameId;
	}
}
