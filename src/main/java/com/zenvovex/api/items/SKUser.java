/*
 * Holds a player's name, avatar head and full image ids, country name, country image id and
 * country code, read back through getters.
 */
package com.zenvovex.api.items;

public final class SKUser {
	
	/**
	 * Protected on a final class lets only classes in this package reach these fields directly,
	 * since no subclass can exist.
	 */
	protected String userName = null;
	protected String avatarHeadImageId = null;
	protected String avatarFullImageId = null;
	protected String countryName = null;
	protected String countryImageId = null;
	protected String countryCode = null;
	
	/**
	 * All values are kept unchanged.
	 */
	public SKUser(String userName, String avatarHeadImgId,
			String avatarFullImgId, String countryName, String countryImageId, String countryCode)
	{
		// All six arguments are strings, so passing them out of order still compiles.
		this.userName = userName;
		this.avatarHeadImageId = avatarHeadImgId;
		this.avatarFullImageId = avatarFullImgId;
		this.countryName = countryName;
		this.countryImageId = countryImageId;
		this.countryCode = countryCode;
	}

	public String getUserName() {
		return userName;
	}

	public String getAvatarHeadImageId() {
		return avatarHeadImageId;
	}

	public String getAvatarFullImageId() {
		return avatarFullImageId;
	}

	public String getCountryName() {
		return countryName;
	}

	public String getCountryImageId() {
		return countryImageId;
	}

	public String getCountryCode() {
		return countryCode;
	}

}
