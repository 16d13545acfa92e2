/*
 * Adds a leader flag to the base status. The flag is fixed at construction and read through
 * isLeader.
 */
package com.zenvovex.api.responses;

public final class SKEndTournamentGameResponse extends SKBaseResponse {
	boolean leader;
	public SKEndTournamentGameResponse(int statusCode, String statusMessage, boolean isleader){
		super(statusCode, statusMessage);
		leader=isleader;
	}
	
	public boolean isLeader(){
		return leader;	
	}

}
