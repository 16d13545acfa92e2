package com.zenvovex.api.items;

public final class SKSinglePlayerLeaderboardEntry {
	private int numOfGamesPlayed;
	/**
	 * The -1 and null defaults never show, because the only constructor overwrites all of them.
	 */
	private int position = -1;
	private SKUser user = null;
	private int highScore = -1;

	public SKSinglePlayerLeaderboardEntry(int nGP, int pos, SKUser u, int hs)
	{
		this.numOfGamesPlayed = nGP;
		this.position = pos;
		this.user = u;
		this.highScore = hs;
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
