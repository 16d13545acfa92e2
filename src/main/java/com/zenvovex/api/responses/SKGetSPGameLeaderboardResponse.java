/*
 * Holds one page of single-player leaderboard entries plus the current user's own entry, which is
 * stored apart from the page array.
 */
package com.zenvovex.api.responses;

import com.zenvovex.api.items.SKSinglePlayerLeaderboardEntry;

public final class SKGetSPGameLeaderboardResponse extends SKBaseResponse {
	/**
	 * totalNum is the full entry count, and indexOfFirst places leaderboardItems[0] within it.
	 */
	private int totalNum;
	private int indexOfFirst;
	private SKSinglePlayerLeaderboardEntry myLeaderBoardItem;
	private SKSinglePlayerLeaderboardEntry[] leaderboardItems;

	/**
	 * The page array comes before the user's own entry in the arguments. Both are the same type
	 * group, so take care not to swap them.
	 */
	public SKGetSPGameLeaderboardResponse(int statusCode, String statusMessage, int totalNum,
			int indexOfFirst, SKSinglePlayerLeaderboardEntry[] leaderboardItems, SKSinglePlayerLeaderboardEntry myLeaderBoardItemEnrty) {
		super(statusCode, statusMessage);
		this.totalNum = totalNum;
		this.indexOfFirst = indexOfFirst;
		this.leaderboardItems = leaderboardItems;
		myLeaderBoardItem = myLeaderBoardItemEnrty; 
	}

	public int getTotalNum() {
		return totalNum;
	}

	public int getIndexOfFirst() {
		return indexOfFirst;
	}

	public SKSinglePlayerLeaderboardEntry[] getLeaderboardItems() {
		return leaderboardItems;
	}
	
	public SKSinglePlayerLeaderboardEntry getMyLeaderBoardItem(){
		return myLeaderBoardItem;
	}

}
