package com.zenvovex.api.operations;

import com.zenvovex.api.listeners.SKBaseListener;
import com.zenvovex.api.listeners.SKOnEndTournamentGameListener;
import com.zenvovex.api.listeners.SKOnGetSPLeaderboardListener;
import com.zenvovex.api.listeners.SKOnGetSPLobbyListener;
import com.zenvovex.api.listeners.SKOnJoinTournamentListener;
import com.zenvovex.api.responses.SKBaseResponse;
import com.zenvovex.api.responses.SKEndTournamentGameResponse;

import unnamed.ApiRequest;
import unnamed.ApiRequestFactory;
import unnamed.ServiceClient;

/**
 * Single-player practice, leaderboard and tournament calls, sharing the application's data object.
 */
public final class SKSinglePlayerTools {

	SKApplicationData skApplicationData = null;
	
	SKSinglePlayerTools(SKApplicationData skApplicationData) {
		this.skApplicationData = skApplicationData;
	}
	
	/**
	 * Start a Single Player practice game.
	 * @param listener Listener to notify.
	 */
	public void startPractice(SKBaseListener listener) {
		// When logged out, the call reports 5014 and sends nothing. A null listener makes that
		// silent.
		if (skApplicationData.getUserToken() == null || skApplicationData.getUserToken().equals("")) {
			if (listener != null)
				listener.notifyListener(new SKBaseResponse(5014, "user not logged in"));

			return;
		}

		ApiRequestFactory factory = new ApiRequestFactory();
		ApiRequest request = factory.createSpPracticeStartRequest(skApplicationData);

		ServiceClient.getInstance().sendRequest(request, listener);
	}

	/**
	 * Notify server that single player game has ended.
	 * @param score Game final score.
	 * @param level Game level.
	 * @param listener Listener to notify.
	 */
	public void endPractice(int score, int level, SKBaseListener listener) {
		if (skApplicationData.getUserToken() == null || skApplicationData.getUserToken().equals("")) {
			if (listener != null)
				listener.notifyListener(new SKBaseResponse(5014, "user not logged in"));

			return;
		}
		
		ApiRequestFactory factory = new ApiRequestFactory();
		// score and level are sent as given, with no range check.
		ApiRequest request = factory.createSpPracticeEndRequest(skApplicationData, score, level);
		
		ServiceClient.getInstance().sendRequest(request, listener);
	}

	/**
	 * Get Single Player scores.
	 * 
	 * @param page
	 * @param resultsCount
	 * @param listener
	 */
	public void getLeaderBoard(int page, int resultsCount,
			SKOnGetSPLeaderboardListener listener) {
		if (skApplicationData.getUserToken() == null || skApplicationData.getUserToken().equals("")) {
			if (listener != null)
				listener.notifyListener(new SKBaseResponse(5014, "user not logged in"));

			return;
		}
		
		ApiRequestFactory factory = new ApiRequestFactory();
		// page and resultsCount are passed through unchecked.
		ApiRequest request = factory.createSpLeaderboardRequest(skApplicationData, page, resultsCount);
		
		ServiceClient.getInstance().sendRequest(request, listener);
	}
	
	
	/**
	 * Get Single Player Game Lobby.
	 * 
	 * @param page
	 * @param resultsCount
	 * @param listener
	 */
	public void getTournamentLobby(int page, int resultsCount,
			SKOnGetSPLobbyListener listener) {
		if (skApplicationData.getUserToken() == null || skApplicationData.getUserToken().equals("")) {
			if (listener != null)
				listener.notifyListener(new SKBaseResponse(5014, "user not logged in"));

			return;
		}
		
		ApiRequestFactory factory = new ApiRequestFactory();
		ApiRequest request = factory.createSpLobbyRequest(skApplicationData, page, resultsCount);
		
		ServiceClient.getInstance().sendRequest(request, listener);		
	}
	
	
	/**
	 * 
	 * Join a Lobby Tournament identified by its id.
	 * @param tournamentId Tournament id to join
	 * @param listener
	 */
	public void joinTournament(String tournamentId, SKOnJoinTournamentListener listener) {		
		if (skApplicationData.getUserToken() == null || skApplicationData.getUserToken().equals("")) {
			if (listener != null)
				listener.notifyListener(new SKBaseResponse(5014, "user not logged in"));

			return;
		}
		
		ApiRequestFactory factory = new ApiRequestFactory();
		// tournamentId is passed without a null check.
		ApiRequest request = factory.createSpJoinRequest(skApplicationData, tournamentId);
		
		ServiceClient.getInstance().sendRequest(request, listener);
	}

	/**
	 * Notify server that a tournament game has ended.
	 * @param tournamentId Tournament's id.
	 * @param tournamentGameId Tournament's game id.
	 * @param score Final score of the game.
	 * @param level Game level.
	 * @param listener Listener to notify.
	 */
	public void endTournamentGame(String tournamentId, String tournamentGameId, int score, int level,
			SKOnEndTournamentGameListener listener) {
		
		// Both ids must be non-null. The failure goes through onResponse with an
		// SKEndTournamentGameResponse carrying false, so the listener gets its own response type.
		// No login check is made before the request is sent.
		if (tournamentGameId == null || tournamentId == null) {
			if (listener != null)
				listener.onResponse(new SKEndTournamentGameResponse(5006, "Invalid parameters values", false));
			
			return;
		}		
		
		ApiRequestFactory factory = new ApiRequestFactory();
		ApiRequest request = factory.createSpEndRequest(skApplicationData, tournamentId, tournamentGameId, score, level);
		
		ServiceClient.getInstance().sendRequest(request, listener);
	}
}
