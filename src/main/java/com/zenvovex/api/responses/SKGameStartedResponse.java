/*
 * Holds the details reported when a game starts: both players, the game id, fee, pot, each
 * player's app version and a settings string. All values are stored exactly as passed, with no
 * checks or conversion.
 */
package com.zenvovex.api.responses;

import com.zenvovex.api.items.SKUser;

public final class SKGameStartedResponse extends SKBaseResponse {
	private int gameState;
	/**
	 * Owner and guest are separate SKUser references, returned as the same objects that were
	 * passed in.
	 */
	private SKUser owner;
	private SKUser guest;
	private String gameId;
	private int fee;
	private int pot;
	private String ownerAppVersion;
	private String guestAppVersion;
	private String settings;
	
	/**
	 * Order matters: owner comes before guest and ownerAppVersion before guestAppVersion. Swapping
	 * same-typed arguments still compiles silently.
	 */
	public SKGameStartedResponse(int statusCode, String statusMessage, 
			int gameState, SKUser owner, SKUser guest, String gameId, int fee, int pot, String ownerAppVersion, String guestAppVersion, String settings) {
		
		super(statusCode, statusMessage);
		this.gameState = gameState;
		this.owner = owner;
		this.guest = guest;
		this.gameId = gameId;
		this.fee = fee;
		this.pot = pot;
		this.ownerAppVersion = ownerAppVersion;
		this.guestAppVersion = guestAppVersion;
		this.settings = settings;
	}

	public int getGameState() {
		return gameState;
	}

	public SKUser getOwner() {
		return owner;
	}

	public SKUser getGuest() {
		return guest;
	}

	public String getGameId() {
		return gameId;
	}
	
	public int getFee() {
		return fee;
	}
	
	public int getPot() {
		return pot;
	}

	public String getOwnerAppVersion() {
		return ownerAppVersion;
	}

	public String getGuestAppVersion() {
		return guestAppVersion;
	}
	
	public String getSettings() {
		return settings;
	}
}
