/*
 * Holds one page of achievements together with its paging data.
 */
package com.zenvovex.api.responses;

import com.zenvovex.api.items.SKAchievement;

public final class SKGetAchievementsResponse extends SKBaseResponse {
	/**
	 * totalNum counts everything available. indexOfFirst places achievements[0] within that full
	 * list, so the array may hold fewer entries than totalNum.
	 */
	private int totalNum;
	private int indexOfFirst;
	private SKAchievement[] achievements;
	
	public SKGetAchievementsResponse(int statusCode, String statusMessage, 
			int totalNum, int indexOfFirst, SKAchievement[] achievements) {
		super(statusCode, statusMessage);
		this.totalNum = totalNum;
		this.indexOfFirst = indexOfFirst;
		this.achievements = achievements;
	}

	public int getTotalNum() {
		return totalNum;
	}

	public int getIndexOfFirst() {
		return indexOfFirst;
	}
	
	public SKAchievement[] getAchievements() {
		return achievements;
	}
}
