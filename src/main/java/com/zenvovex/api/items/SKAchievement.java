/*
 * Holds one achievement's id, title, description, unlocked flag and image id, each set once by the
 * constructor and read through getters with no setters.
 */
package com.zenvovex.api.items;

public final class SKAchievement {
	private int achievementId;
	private String title;
	private String description;
	private boolean unlocked;
	/**
	 * Filled from the constructor's imgId argument and returned by getImgId.
	 */
	private String imgAchievementId;
	
	public SKAchievement(int achievementId, String title, String description, boolean unlocked, String imgId)
	{
		this.achievementId = achievementId;
		this.title = title;
		this.description = description;
		this.unlocked = unlocked;
		this.imgAchievementId = imgId;
	}

	public int getId() {
		return achievementId;
	}

	public String getTitle() {
		return title;
	}

	public String getDescription() {
		return description;
	}

	public boolean isUnlocked() {
		return unlocked;
	}

	public String getImgId() {
		return imgAchievementId;
	}
	
}
