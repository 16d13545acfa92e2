/*
 * Carries the tournament id and game id returned after joining a tournament.
 */
package com.zenvovex.api.responses;

public final class SKJoinTournamentResponse extends SKBaseResponse {
	private String gameId;
	private String tourId;
	
	/**
	 * tourId comes before gameId in the arguments. Both are Strings, so a swap compiles.
	 */
	public SKJoinTournamentResponse(int statusCode, String statusMessage, String tourId, String gameId) {
		super(statusCode, statusMessage);
		this.gameId = gameId;
		this.tourId = tourId;
	}

	public String getGameId() {
		return gameId;
	}
		
	public String getTourId() {
		return tourId;
	}

}
