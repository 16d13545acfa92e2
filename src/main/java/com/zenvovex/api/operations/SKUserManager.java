/*
 * Wraps user-level operations: it reads the stored username and sends profile and buddy requests
 * through the ServiceClient singleton. Both request methods share one guard: they report status
 * 5014 to the listener and send nothing when SKApplicationData holds no user token.
 */
package com.zenvovex.api.operations;

import com.zenvovex.api.listeners.SKBaseListener;
import com.zenvovex.api.listeners.SKOnGetUserProfileListener;
import com.zenvovex.api.responses.SKBaseResponse;

import unnamed.ApiRequest;
import unnamed.ApiRequestFactory;
import unnamed.CredentialStore;
import unnamed.ServiceClient;

public final class SKUserManager {
	
	private SKApplicationData skApplicationData;
	
	SKUserManager(SKApplicationData skApplication) {
		skApplicationData = skApplication;
	}
	
	/**
	 * Read from the CredentialStore singleton, not from the app data, so it does not depend on the
	 * token check.
	 */
	public String getCurrentUsername() {
		return CredentialStore.getInstance().getUsername();
	}
	
	public void getProfile(SKOnGetUserProfileListener listener) {
		if (skApplicationData.getUserToken() == null || skApplicationData.getUserToken().equals("")) {
			if(listener != null){
				SKBaseResponse response = new SKBaseResponse(5014, "user not logged in");
				listener.notifyListener(response);
			}
			return;
		}
		
		ApiRequest req = new ApiRequestFactory().createGetProfileRequest(skApplicationData);
		ServiceClient.getInstance().sendRequest(req,listener);
	}

	/**
	 * The username is passed to the request factory as given. Only the login state is checked
	 * here.
	 */
	public void requestBuddy(String username, SKBaseListener listener) {
		if (skApplicationData.getUserToken() == null || skApplicationData.getUserToken().equals("")) {
			if(listener != null){
				SKBaseResponse response = new SKBaseResponse(5014, "user not logged in");
				listener.notifyListener(response);
			}
			return;
		}
		
		ApiRequest req = new ApiRequestFactory().createAddBuddyRequest(skApplicationData, username);
		ServiceClient.getInstance().sendRequest(req,listener);
	}

}
