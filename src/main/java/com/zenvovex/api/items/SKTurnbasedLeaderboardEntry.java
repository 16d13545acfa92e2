/*
 * Holds one turn-based leaderboard row: position, user, elo text and counts of games won, lost and
 * tied.
 */
package com.zenvovex.api.items;

public final class SKTurnbasedLeaderboardEntry {
	
	private int position = -1;
	private String elo = null;
	private int numberOfGamesWon = -1;
	private int numberOfGamesLost = -1;
	private int numberOfGamesTied = -1;
	private SKUser user = null;
	
	/**
	 * The last three int arguments are won, lost and tied in that order, and a mix-up compiles
	 * without error; every field is assigned here, replacing its initializer.
	 */
	public SKTurnbasedLeaderboardEntry(int pos, SKUser user, String elo, int won, int lost, int tied)
	{
		this.position = pos;
		this.user = user;
		this.elo = elo;
		this.numberOfGamesWon = won;
		this.numberOfGamesLost = lost;
		this.numberOfGamesTied = tied;
		
	}
	
	
	
	public int getPosition() {
		return position;
	}


	public SKUser getUser() {
		return user;
	}


	public String getELO() {
		return elo;
	}


	public int getNumberOfGamesWon() {
		return numberOfGamesWon;
	}


	public int getNumberOfGamesLost() {
		return numberOfGamesLost;
	}


	public int getNumberOfGamesTied() {
		return numberOfGamesTied;
	}


	
	

}
