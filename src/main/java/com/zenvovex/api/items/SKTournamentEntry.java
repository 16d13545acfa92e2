/*
 * Holds a tournament's id, fee, pot, games left, end time and participation value, all set by the
 * constructor and read through getters.
 */
package com.zenvovex.api.items;

public final class SKTournamentEntry {
	private int gameId = -1;
	private int gameFee = -1;
	private int gamePot = -1;
	private int gamesLeft;
	/**
	 * Kept as the raw string given; nothing here parses it.
	 */
	private String endTime;
	
	private int participatedBefore;
	/**
	 * The fourth argument, participatedBefore, comes before gamesLeft. Keep this order when
	 * calling.
	 */
	public SKTournamentEntry(int id, int fee, int pot, int participatedBefore, int gamesLeft, String endTime)
	{
		this.gameId = id;
		this.gameFee = fee;
		this.gamePot = pot;
		this.participatedBefore = participatedBefore;
		this.gamesLeft = gamesLeft;
		this.endTime = endTime;
	}

	public int getId() {
		return gameId;
	}

	public int getFee() {
		return gameFee;
	}

	public int getPot() {
		return gamePot;
	}

	public int getGamesLeft() {
		return gamesLeft;
	}
	
	public String getEndTime() {
		return endTime;
	}


	/**
	 * Returns an int, not a boolean, exactly as passed to the constructor.
	 */
	public int getParticipatedBefore() {
		return participatedBefore;
	}

	
}
