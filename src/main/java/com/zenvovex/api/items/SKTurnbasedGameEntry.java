/*
 * Holds one turn-based game listing: id, fee, pot, elo, owner, app version, description and
 * settings, all set once in the constructor.
 */
package com.zenvovex.api.items;

public final class SKTurnbasedGameEntry {
	private String gameId = null;
	private int gameFee = -1;
	private int gamePot = -1;
	private String description = null;
	private String settings = null;
	private SKUser gameOwner = null;
	private int gameElo = -1;
	private String gameAppVersion = null;
	
	/**
	 * Arguments run id, fee, pot, elo, owner, appVersion, des, settings, unlike the field order;
	 * des and settings are both strings, so swapping them still compiles.
	 */
	public SKTurnbasedGameEntry(String id, int fee, int pot, int elo, SKUser owner, String appVersion,
			String des, String settings)
	{
		this.gameId = id;
		this.gameFee = fee;
		this.gamePot = pot;
		this.gameElo = elo;
		this.gameAppVersion = appVersion;
		this.description = des;
		this.settings = settings;
		this.gameOwner = owner;
		
	}
	
	public String getGameId() {
		return gameId;
	}

	public int getGameFee() {
		return gameFee;
	}
	
	public int getGamePot() {
		return gamePot;
	}

	public SKUser getGameOwner() {
		return gameOwner;
	}

	/**
	 * Returns the elo as an int, while SKTurnbasedLeaderboardEntry keeps elo as a String.
	 */
	public int getGameELO() {
		return gameElo;
	}
	
	public String getGameAppVersion() {
		return gameAppVersion;
	}
	
	public String getDescription() {
		return description;
	}
	
	public String getSettings() {
		return settings;
	}
	

	
	
	
	
}
