package com.zenvovex.api.operations;

import com.zenvovex.api.listeners.SKBaseListener;
import com.zenvovex.api.listeners.SKOnAchievementListener;
import com.zenvovex.api.listeners.SKOnGetGameItemListener;
import com.zenvovex.api.responses.SKBaseResponse;

import unnamed.ApiRequest;
import unnamed.ApiRequestFactory;
import unnamed.ServiceClient;

/**
 * Item and achievement calls for a logged-in user. Each method tests the token inline, using the
 * same null-or-empty rule as SKApplication.isLoggedIn.
 */
public class SKGameManager {
	
	SKApplicationData skApplicationData = null;
	
	private SKTurnBasedTools skTurnBasedTools;
	private SKSinglePlayerTools skSinglePlayerTools;
	
	SKGameManager(SKApplicationData skApplicationData) {
		this.skApplicationData = skApplicationData;
		// Both tool objects share this data object, so a token set after construction is seen by
		// them too.
		skTurnBasedTools = new SKTurnBasedTools(skApplicationData);
		skSinglePlayerTools = new SKSinglePlayerTools(skApplicationData);
	}
	
	/**
	 * Get details about current user's gaming items.
	 * @param listener Listener to notify.
	 */
	public void getUserGameItems(SKOnGetGameItemListener listener) {
		// When logged out, the call reports 5014 and sends nothing. A null listener makes that
		// silent.
		if (skApplicationData.getUserToken() == null || skApplicationData.getUserToken().equals("")) {
			if (listener != null)
				listener.notifyListener(new SKBaseResponse(5014, "user not logged in"));

			return;
		}

		ApiRequestFactory factory = new ApiRequestFactory();
		ApiRequest request = factory.createGetItemsRequest(skApplicationData);

		ServiceClient.getInstance().sendRequest(request, listener);
	}

	/**
	 * Use a Game item. 
	 * The number specified represents how many items are to be used.
	 * @param id Gaming item ID.
	 * @param quantity Amount of items to be used.
	 * @param listener Listener to notify.
	 */
	public void useGameItem(String id, int quantity, SKBaseListener listener) {
    	// Arguments are checked before login, so a null id or a quantity below 1 reports 5006 even
    	// when logged out. Zero and negative quantities are rejected.
    	if (id == null || quantity < 1) {
    		if (listener != null)
    			listener.onResponse(new SKBaseResponse(5006, "Invalid parameters values"));
    		return;
    	}
    	
		if (skApplicationData.getUserToken() == null || skApplicationData.getUserToken().equals("")) {
			if (listener != null)
				listener.notifyListener(new SKBaseResponse(5014, "user not logged in"));

			return;
		}

    	ApiRequestFactory factory = new ApiRequestFactory();
    	ApiRequest request = factory.createUseItemRequest(skApplicationData, id, quantity);
    	
    	ServiceClient.getInstance().sendRequest(request, listener);
    }
    
    /**
     * Award a Game item to user.
     *
     * @param id       Game Item ID
     * @param quantity Quantity of items to be awarded
     * @param listener
     */
    public void awardGameItem(String id, int quantity, SKBaseListener listener) {
        // Same rule as useGameItem: id must be non-null and quantity at least 1, checked before
        // login.
        if (id == null || quantity < 1) {
			if (listener != null)
				listener.onResponse(new SKBaseResponse(5006, "Invalid parameters values"));
			return;
		}

		if (skApplicationData.getUserToken() == null || skApplicationData.getUserToken().equals("")) {
			if (listener != null)
				listener.notifyListener(new SKBaseResponse(5014, "user not logged in"));
			
			return;
		}

		ApiRequestFactory factory = new ApiRequestFactory();
		ApiRequest request = factory.createGiveItemRequest(skApplicationData, id, quantity);

		ServiceClient.getInstance().sendRequest(request, listener);
    }
    
	/**
	 * Claim an achievement for a user
	 * @param achievementId Achievement ID
	 * @param listener Listener that will receive callback response.
	 */
	public void unlockAchievement(long achievementId, SKBaseListener listener) {
		if (skApplicationData.getUserToken() == null || skApplicationData.getUserToken().equals("")) {
			if (listener != null)
				listener.notifyListener(new SKBaseResponse(5014, "user not logged in"));
			return;
		}

		ApiRequestFactory factory = new ApiRequestFactory();

		// achievementId is sent as given, with no range check.
		ApiRequest request = factory.createAchievementAccomplishedRequest(skApplicationData, achievementId);
		ServiceClient.getInstance().sendRequest(request, listener);
	}
	
	/**
	 * Gets users achievements.
	 * @param page Achievements page.
	 * @param achievementsCount Achievements list size.
	 * @param listener Listener that will receive callback response.
	 */
	public void getAchievements(int page, int achievementsCount, SKOnAchievementListener listener) {
		if (skApplicationData.getUserToken() == null || skApplicationData.getUserToken().equals("")) {
			if (listener != null)
				listener.notifyListener(new SKBaseResponse(5014, "user not logged in"));

			return;
		}
		ApiRequestFactory factory = new ApiRequestFactory();
		// page and achievementsCount are passed through unchecked.
		ApiRequest request = factory.createGetAchievementsRequest(skApplicationData, page, achievementsCount);
		
		ServiceClient.getInstance().sendRequest(request, listener);
	}
	
	
	/**
	 * Get Turn based tools manager.
	 * @return Turn based tools manager.
	 */
	public SKTurnBasedTools getTurnBasedTools() {
		return skTurnBasedTools;
	}
	
	
	/**
	 * Get Single player tools manager.
	 * @return Single player tools manager.
	 */
	public SKSinglePlayerTools getSinglePlayerTools() {
		return skSinglePlayerTools;
	}
}
