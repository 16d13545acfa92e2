/*
 * Holds one single-player leaderboard row: position, user, high score and games played, all fixed
 * at construction.
 */
package com.zenvovex.api.items;

public final class SKSinglePlayerLeaderboardEntry {
	private int numOfGamesPlayed;
	/**
	 * The -1 and null field initializers never survive, since the only constructor assigns every
	 * field.
	 */
	private int position = -1;
	private SKUser user = null;
	private int highScore = -1;

	public SKSinglePlayerLeaderboardEntry(int numOfGamesPlayed, int pos, SKUser user, int highScore)
	{
		this.numOfGamesPlayed = numOfGamesPlayed;
		this.position = pos;
		this.user = user;
		this.highScore = highScore;
	}

	
	public int getNumOfGamesPlayed() {
		return numOfGamesPlayed;
	}

	public int getPosition() {
		return position;
	}

	public SKUser getUser() {
		return user;
	}

	public int getHighScore() {
		return highScore;
	}
	
}
