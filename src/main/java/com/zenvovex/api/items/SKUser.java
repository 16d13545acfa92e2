package com.zenvovex.api.items;

/**
 * The fields are protected, but the class is final, so only code in this package can reach them
 * directly.
 */
public final class SKUser {
	
	protected String userName = null;
	protected String avatarHeadImageId = null;
	protected String avatarFullImageId = null;
	protected String countryName = null;
	protected String countryImageId = null;
	protected String countryCode = null;
	
	/**
	 * Parameter cIU is stored as countryImageId, and cC as countryCode. All values are kept
	 * unchanged.
	 */
	public SKUser(String uN, String avatarHeadImgId,
			String avatarFullImgId, String cN, String cIU, String cC)
	{
		this.userName = uN;
		this.avatarHeadImageId = avatarHeadImgId;
		this.avatarFullImageId = avatarFullImgId;
		this.countryName = cN;
		this.countryImageId = cIU;
		this.countryCode = cC;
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
