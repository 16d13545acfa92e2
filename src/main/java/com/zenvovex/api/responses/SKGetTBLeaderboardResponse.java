/*
 * Holds one page of turn-based leaderboard entries plus the current user's own entry, which is
 * kept in a separate field.
 */
package com.zenvovex.api.responses;

import com.zenvovex.api.items.SKTurnbasedLeaderboardEntry;

public final class SKGetTBLeaderboardResponse extends SKBaseResponse {
	/**
	 * totalNum is the full entry count, and indexOfFirst places leaderboardItems[0] within it.
	 */
	private int totalNum;
	private int indexOfFirst;
	private SKTurnbasedLeaderboardEntry[] leaderboardItems;
	private SKTurnbasedLeaderboardEntry myLeaderBoardItem;

	/**
	 * The page array comes before the user's own entry in the arguments, and both are stored
	 * without copying.
	 */
	public SKGetTBLeaderboardResponse(int statusCode, String statusMessage,
			int totalNumberOfItemsAvailable, int firstItemInListIndex,
			SKTurnbasedLeaderboardEntry[] listOfLeaderBoardItemsRecieved, SKTurnbasedLeaderboardEntry myLeaderBoardItemEntry) {

		super(statusCode, statusMessage);
		
		totalNum = totalNumberOfItemsAvailable;
		indexOfFirst = firstItemInListIndex;
		leaderboardItems = listOfLeaderBoardItemsRecieved;
		myLeaderBoardItem = myLeaderBoardItemEntry; 
	}

	public int getTotalNum() {
		return totalNum;
	}

	public int getIndexOfFirst() {
		return indexOfFirst;
	}

	public SKTurnbasedLeaderboardEntry[] getLeaderboardItems() {
		return leaderboardItems;
	}
	
	public SKTurnbasedLeaderboardEntry getMyLeaderBoardItem(){
		return myLeaderBoardItem;
	}

}
