package com.zenvovex.api.operations;

import com.zenvovex.api.listeners.SKBaseListener;
import com.zenvovex.api.listeners.SKOnGetAdListener;
import com.zenvovex.api.responses.SKBaseResponse;

import unnamed.ApiRequest;
import unnamed.ApiRequestFactory;
import unnamed.ServiceClient;

/**
 * Handles monetization requests.
 *
 */
public final class SKMonetizationManager {

    /**
     * No method in this class tests the user token. Ad requests go out whether or not the user is
     * logged in.
     */
    private SKApplicationData skApplicationData;

    /**
     * SKMonetizationManager constructor.
     */
    SKMonetizationManager(SKApplicationData skApplicationData) {
        this.skApplicationData = skApplicationData;
    }

    /**
     * Request an advertisement.
     * @param listener Listener to notify.
     */
    public void getAd(SKOnGetAdListener listener) {
    	
		ApiRequestFactory factory = new ApiRequestFactory();
		ApiRequest request = factory.createGetAdsRequest(skApplicationData);
		
		ServiceClient.getInstance().sendRequest(request, listener);
    }
   
    /**
     * Notifies server that the user has clicked on the ad
     * @param adId Ad id.
     * @param listener Listener to notify.
     */
    public void adClicked(String adId, SKBaseListener listener) {
		// Only a null adId is rejected, with 5006. An empty string is still sent.
		if (adId == null) {
			if (listener != null)
				listener.notifyListener(new SKBaseResponse(5006, "Invalid parameters values"));

			return;
		}		
    	
		ApiRequestFactory factory = new ApiRequestFactory();
		ApiRequest request = factory.createAdClickRequest(skApplicationData, adId);				
		ServiceClient.getInstance().sendRequest(request, listener);
    }
    
    /**
     * Notifies the server that its user closed the ad without viewing it
     * @param adId Ad id.
     * @param listener Listener to notify.
     */
    public void adCancelled(String adId, SKBaseListener listener) {
		// Same null-only check as adClicked.
		if (adId == null) {
			if (listener != null)
				listener.notifyListener(new SKBaseResponse(5006, "Invalid parameters values"));

			return;
		}		
    	
		ApiRequestFactory factory = new ApiRequestFactory();
		ApiRequest request = factory.createAdCancelRequest(skApplicationData, adId);
		
		ServiceClient.getInstance().sendRequest(request, listener);
    }
}
