/*
 * Carries the id of the tournament picked in the single-player lobby, alongside the status.
 */
package com.zenvovex.api.responses;

public final class SKTournamentChosenResponse extends SKBaseResponse {
	private String tournamentId;
	
	public SKTournamentChosenResponse(int statusCode, String statusMessage, String tournamentId) {
		super(statusCode, statusMessage);
		this.tournamentId = tournamentId;
	}
	
	public String getTournamentId() {
		return tournamentId;
	}
	
}
