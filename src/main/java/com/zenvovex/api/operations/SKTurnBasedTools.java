package com.zenvovex.api.operations;

import com.zenvovex.api.listeners.SKBaseListener;
import com.zenvovex.api.listeners.SKOnGameMoveListener;
import com.zenvovex.api.listeners.SKOnGameStartedListener;
import com.zenvovex.api.listeners.SKOnGetFeeOptionsListener;
import com.zenvovex.api.listeners.SKOnGetTBGamesLobbyListener;
import com.zenvovex.api.listeners.SKOnGetTBLeaderboardListener;
import com.zenvovex.api.responses.SKBaseResponse;

import unnamed.AppSession;
import unnamed.ApiRequest;
import unnamed.ApiRequestFactory;
import unnamed.ServiceClient;
import unnamed.RequestOptions;

/**
 * Turn-based practice, lobby, game creation, moves and rematches. The public constants are the
 * state and event codes these calls use.
 */
public final class SKTurnBasedTools {

	/**
	 * The codes are sent as plain ints and must keep their values. Note that QUIT_GAME is 6 and
	 * CLAIM_TIE is 7, the reverse of their declaration order.
	 */
	SKApplicationData skApplicationData = null;
	/**
	 * Turn-based game state - Are you here? state.
	 */
	public static final int GAME_STATE_ARE_YOU_HERE = 50;
	/**
	 * Turn-based game state - User won state.
	 */
	public static final int GAME_STATE_WON = 51;
	/**
	 * Turn-based game state - User lost state.
	 */
	public static final int GAME_STATE_LOST = 52;
	/**
	 * Turn-based game state - Tie game state.
	 */
	public static final int GAME_STATE_TIED = 53;
	/**
	 * Turn-based game state - Game in progress state.
	 */
	public static final int GAME_STATE_IN_PROGRESS = 5;
	/**
	 * Turn-based game event - User ready to play event.
	 */
	public static final int GAME_EVENT_READY_TO_PLAY = 1;
	/**
	 * Turn-based game event - User making move event.
	 */	
	public static final int GAME_EVENT_MAKING_MOVE = 3;
	/**
	 * Turn-based game event - Winner claims prize event.
	 */
	public static final int GAME_EVENT_CLAIM_WIN = 4;
	/**
	 * Turn-based game event - Loser claims prize for winner event.
	 */
	public static final int GAME_EVENT_CLAIM_LOSE = 5;
	/**
	 * Turn-based game event - Tied game event.
	 */
	public static final int GAME_EVENT_CLAIM_TIE = 7;
	/**
	 * Turn-based game event - Quit game event.
	 */
	public static final int GAME_EVENT_QUIT_GAME = 6;
	/**
	 * Turn-based game event - "Are you here" button pressed event.
	 */
	public static final int GAME_EVENT_STILL_HERE = 9;
	
	SKTurnBasedTools(SKApplicationData skApplicationData) {
		this.skApplicationData = skApplicationData;
	} 
		
		
		
	/**
	 * Start a Turn Based practice game.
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
		ApiRequest request = factory.createTbPracticeStartRequest(skApplicationData);

		ServiceClient.getInstance().sendRequest(request, listener);
	}

	/**
	 * Notify the server that a Turn Based practice game has ended.
	 * @param outcome The outcome of the game (GAME_STATE_WON, GAME_STATE_LOST or GAME_STATE_TIED)
	 * @param listener Listener to notify.
	 */
	public void endPractice(int outcome, SKBaseListener listener) {
		if (skApplicationData.getUserToken() == null || skApplicationData.getUserToken().equals("")) {
			if (listener != null)
				listener.notifyListener(new SKBaseResponse(5014, "user not logged in"));

			return;
		}
		
		ApiRequestFactory factory = new ApiRequestFactory();
		// outcome is expected to be GAME_STATE_WON, LOST or TIED (51 to 53), but any int is sent
		// as given.
		ApiRequest request = factory.createTbPracticeEndRequest(skApplicationData, outcome);
		
		ServiceClient.getInstance().sendRequest(request, listener);
	}

	/**
	 * Get the Turn Based leaderboard.
	 * @param page Page to retrieve.
	 * @param pageLength Page length.
	 * @param listener Listener to notify.
	 */
	public void getLeaderBoard(int page, int pageLength,
			SKOnGetTBLeaderboardListener listener) {
		if (skApplicationData.getUserToken() == null || skApplicationData.getUserToken().equals("")) {
			if (listener != null)
				listener.notifyListener(new SKBaseResponse(5014, "user not logged in"));

			return;
		}
		
		ApiRequestFactory factory = new ApiRequestFactory();
		// page and pageLength are passed through unchecked.
		ApiRequest request = factory.createTbLeaderboardRequest(skApplicationData, page, pageLength);
		
		ServiceClient.getInstance().sendRequest(request, listener);
	}
	
	
	/**
	 * Get the Turn Based games lobby.
	 * @param page
	 * @param listLength
	 * @param listener
	 */
	public void getGamesLobby(int page, int listLength,
			SKOnGetTBGamesLobbyListener listener) {
		if (skApplicationData.getUserToken() == null || skApplicationData.getUserToken().equals("")) {
			if (listener != null)
				listener.notifyListener(new SKBaseResponse(5014, "user not logged in"));

			return;
		}
		
		ApiRequestFactory factory = new ApiRequestFactory();
		ApiRequest request = factory.createTbLobbyRequest(skApplicationData, page, listLength);
		
		ServiceClient.getInstance().sendRequest(request, listener);
	}
	
    /**
     * Get Turn Based fee options.
     * @param listener
     */
    public void getFeeOptions(SKOnGetFeeOptionsListener listener) {
		if (skApplicationData.getUserToken() == null || skApplicationData.getUserToken().equals("")) {
			if (listener != null)
				listener.notifyListener(new SKBaseResponse(5014, "user not logged in"));

			return;
		}

		ApiRequestFactory factory = new ApiRequestFactory();
		// Fee options come from the config request.
		ApiRequest request = factory.createGetConfigRequest(skApplicationData);
		
		ServiceClient.getInstance().sendRequest(request, listener);
	}
	
		   
    /**
     * It creates a new game at specified fee.
	 *
     * @param fee Game fee. 
     * @param label Game description.
     * @param gameInformations Game settings.
     * @param listener - Listener to notify.
     */
    public void createNewGame(int fee, String label, String gameInformations, SKOnGameStartedListener listener) {
		if (skApplicationData.getUserToken() == null || skApplicationData.getUserToken().equals("")) {
			if (listener != null)
				listener.notifyListener(new SKBaseResponse(5014, "user not logged in"));

			return;
		}
		
		// options: 0 = fee, 1 = description, 2 = settings
		RequestOptions reqOpts = new RequestOptions();
		reqOpts.setOption(0, fee);
		reqOpts.setOption(1, label);
		reqOpts.setOption(2, gameInformations);
		
		// The running flag is set before the request is sent, whatever its outcome.
		// terminatePendingGame only acts while this flag is true.
		ServiceClient.getInstance().setGameRunning(true);
		
		ApiRequestFactory factory = new ApiRequestFactory();
		ApiRequest request = factory.createTbNewGameRequest(skApplicationData, fee, label, gameInformations);
		// The options travel with the request as its callback data, at indexes 0 to 2 as noted
		// above.
		request.setCallback(reqOpts);
		// New game, move and join requests are marked as needing a session. Rematch is not.
		request.setSessionRequired(true);
		
		ServiceClient.getInstance().sendRequest(request, listener);
    }
	
    	
	/**
	 * Make a move and communicate to the opponent. 
	 * @param gameId ID of the game for which a move is being made.
	 * @param justification Must be set to one of these values:
	 * 			GAME_EVENT_READY_TO_PLAY,
     *			GAME_EVENT_MAKING_MOVE,
     *			GAME_EVENT_CLAIM_WIN,
     *			GAME_EVENT_CLAIM_LOSE,
     *			GAME_EVENT_QUIT_GAME,
     *			GAME_EVENT_CLAIM_TIE,
     *			GAME_EVENT_STILL_HERE;
	 * @param moveInformations Move details.
	 * @param chatline Add text to game chat.
	 * @param listener Listener to notify.
	 */
	public void makeGameMove(String gameId, int justification,
            String moveInformations, String chatline,
            SKOnGameMoveListener listener) {
		
		if (skApplicationData.getUserToken() == null || skApplicationData.getUserToken().equals("")) {
			if (listener != null)
				listener.notifyListener(new SKBaseResponse(5014, "user not logged in"));
			return;
		}

		ApiRequestFactory factory = new ApiRequestFactory();		
		ApiRequest request = factory.createTbMoveRequest(skApplicationData, gameId, moveInformations, justification, chatline);
		request.setSessionRequired(true);
		
		// A null gameId reports 5006, but only after the login check. justification is not checked
		// against the GAME_EVENT_* values.
		if (gameId == null) {
			if (listener != null)
				listener.notifyListener(new SKBaseResponse(5006, "Invalid parameters values"));

			return;
		}
		ServiceClient.getInstance().sendRequest(request, listener);
	}
	
	
	
	/**
	 * Request a rematch with a game.
	 * 
     * @param gameId Game ID
     * @param listener Rematch request listener
	 */
	public void requestRematch(String gameId, SKOnGameStartedListener listener) {
		if (skApplicationData.getUserToken() == null || skApplicationData.getUserToken().equals("")) {
			if (listener != null)
				listener.notifyListener(new SKBaseResponse(5014, "user not logged in"));

			return;
		}

		// Login is checked before gameId, so a logged-out call with a null gameId reports 5014.
		if (gameId == null) {
			if (listener != null)
				listener.notifyListener(new SKBaseResponse(5006, "Invalid parameters values"));
			return;			
		}
		ApiRequestFactory factory = new ApiRequestFactory();
		ApiRequest request = factory.createTbRematchRequest(skApplicationData, gameId);
		
		ServiceClient.getInstance().sendRequest(request, listener);
	}	

	
    /**
     * Terminate a pending Turn Based Game.
     * @param listener
     */
     public void terminatePendingGame(SKBaseListener listener) {
 		if (skApplicationData.getUserToken() == null || skApplicationData.getUserToken().equals("")) {
			if (listener != null)
				listener.notifyListener(new SKBaseResponse(5014, "user not logged in"));

			return;
		}
 		
 		// The test and the reset of the running flag happen while holding ServiceClient.lock, so
 		// code locking the same object cannot change the flag between them.
 		synchronized (ServiceClient.lock) {
			// With no running game, the call reports 5013 and sends nothing.
			if (ServiceClient.getInstance().getGameRunning() == false) {
				if (listener != null)
					listener.onResponse(new SKBaseResponse(5013, "terminate game failed."));
				return;
			}
			
			// On success no response is sent from here; the listener is kept on the session
			// instead.
			AppSession.getInstance().setListener(listener);
			
			if (ServiceClient.getInstance().getGameRunning())
				ServiceClient.getInstance().setGameRunning(false);
		}
 	}
     
     
    /**
     * Join an existing Turn Based Game by providing its ID.
     *
     * @param gameId   ID of the game to join.
     * @param listener
     */
    public void joinGame(String gameId, SKOnGameStartedListener listener) {
 		if (skApplicationData.getUserToken() == null || skApplicationData.getUserToken().equals("")) {
			if (listener != null)
				listener.notifyListener(new SKBaseResponse(5014, "user not logged in"));

			return;
		}
 		

		// Login is checked before gameId, as in requestRematch.
		if (gameId == null) {
			if (listener != null)
				listener.notifyListener(new SKBaseResponse(5006, "Invalid parameters values"));
			return;			
		}
		ApiRequestFactory factory = new ApiRequestFactory();
		ApiRequest request = factory.createTbJoinRequest(skApplicationData, gameId);
		request.setSessionRequired(true);
		
		ServiceClient.getInstance().sendRequest(request, listener);   	
    }
}
