/*
 * Holds the immutable result of a turn-based move: the game id, an int game state, a payload
 * string and a chat line, each stored exactly as the constructor receives it.
 */
package com.zenvovex.api.responses;

public final class SKGameMoveResponse extends SKBaseResponse {
	private String gameId;
	private int gameState;
	/**
	 * Passed through as a raw string, since nothing in this class interprets it.
	 */
	private String payload;
	private String chatLine;
	
	public SKGameMoveResponse(int statusCode, String statusMessage, 
			String gameId, int gameState, String payload, String chatLine) {

		super(statusCode, statusMessage);
		this.gameId = gameId;
		this.gameState = gameState;
		this.payload = payload;
		this.chatLine = chatLine;
	}

	public String getGameId() {
		return gameId;
	}

	public int getGameState() {
		return gameState;
	}

	public String getPayload() {
		return payload;
	}

	public String getChatLine() {
		return chatLine;
	}

}
