package com.zenvovex.api.operations;

import android.content.Context;

import com.zenvovex.api.listeners.SKBaseListener;
import com.zenvovex.api.listeners.SKOnGetPersistentDataListener;
import com.zenvovex.api.responses.SKBaseResponse;

import unnamed.CredentialStore;
import unnamed.AuthDialog;
import unnamed.AppSession;
import unnamed.ApiRequest;
import unnamed.ApiRequestFactory;
import unnamed.ServiceClient;

/**
 * Entry point of the SDK. It builds one SKApplicationData and shares it with every manager, so the
 * user token and device details set here are seen by all of them.
 */
public final class SKApplication {
	
	/**
	 * SKApplication related data.
	 */
	private SKApplicationData applicationData;
	
	private SKUIManager skUIManager;	
	private SKUserManager skUserManager;
	private SKMonetizationManager skMonetizationManager;
	private SKGameManager skGameManager;
	
	/**
	 * SKApplication constructor.
	 * @param applicationId SKApplication id.
	 * @param applicationKey SKApplication key.
	 * @param applicationSecret SKApplication secret key.
	 * @param applicationVersion SKApplication version.
	 * @param distributorId SKApplication distributor id.
	 */
	public SKApplication(String applicationId, String applicationKey, String applicationSecret, String applicationVersion, int distributorId) {
		// The four managers below all get this same data object. A token stored on it later passes
		// each manager's login check without any further wiring.
		applicationData = new SKApplicationData(applicationId, applicationKey, applicationSecret, applicationVersion, distributorId);
		
		skUIManager = new SKUIManager(applicationData);
		skUserManager = new SKUserManager(applicationData);
		skMonetizationManager = new SKMonetizationManager(applicationData);
		skGameManager = new SKGameManager(applicationData);
	}
	
		
	/**
	 * Login the user. 
	 * @param context Current context.
	 * @param screenWidth Width in pixels of this screen.
	 * @param screenHeight Height in pixels of this screen.
	 * @param deviceId String defining device id.
	 * @param userAgent String defining user agent.
	 * @param listener User login listener.
	 */
	public void login(Context context, int screenWidth, int screenHeight, String deviceId, String userAgent, SKBaseListener listener) {
		// check invalid params
		if (applicationData.getApplicationKey() == null || applicationData.getApplicationSecret() == null || applicationData.getApplicationVersion() == null || context == null) {
			// A missing key, secret, version or context ends the call with code 5009, and no
			// request or dialog follows. If the listener is null, the failure is silent.
			// applicationId is not checked.
			if (listener != null)
				listener.onResponse(new SKBaseResponse(5009, "Invalid parameters values"));
			return;
		}
		
		// Stores the application context, not the caller's, so the session does not hold on to an
		// activity.
		AppSession.getInstance().setContext(context.getApplicationContext());
		
		// save screen params
		applicationData.setScreenHeight(screenHeight);
		// Screen size, user agent and device id are saved before either login path runs, so they
		// are already in applicationData when the login request or dialog is built.
		applicationData.setScreenWidth(screenWidth);
		applicationData.setUserAgent(userAgent);
		applicationData.setDeviceId(deviceId);
		
		//Check if credentials are saved
		if (CredentialStore.getInstance().hasStoredCredentials(context)) {
			
			//Retrieve credentials
			String userName = CredentialStore.getInstance().getUsername();
			String password = CredentialStore.getInstance().getPassword();
			
			//Try to login using credentials
			ApiRequestFactory factory = new ApiRequestFactory();
			// Stored credentials take priority: when they exist, no dialog is shown.
			ApiRequest request = factory.createLoginRequest(applicationData, userName, password);
			request.setListener(listener);
	    	request.setContext(context);
	    	
	    	ServiceClient.getInstance().dispatch(request);
		}
		else {
			//Or show login dialog
			AuthDialog loginDialog = new AuthDialog(context, applicationData);
			// Both paths get the caller's listener, so it receives the result of whichever path
			// runs.
			loginDialog.setListener(listener);
			loginDialog.show();
		}
	}
	
	/**
	 * Log out the current user.
	 * @param listener User logout listener.
	 */
	public void logout(SKBaseListener listener) {
		// Logout request
		ApiRequestFactory factory = new ApiRequestFactory();
		ApiRequest request = factory.createLogoutRequest(applicationData);
		request.setListener(listener);
    	
    	ServiceClient.getInstance().dispatch(request);
	}

	/**
	 * Check if user is already logged in.
	 * @return True if current user is logged in.
	 */
	public boolean isLoggedIn() {
		// Logged in means the token is neither null nor empty. The token starts as "", so this is
		// false until a token is set. The managers repeat the same test inline.
		if (applicationData.getUserToken() != null && !applicationData.getUserToken().equals(""))
			return true;
		
		return false;
	}
	
    /**
     * Stores game data on remote ZenvoVex server.
     * @param payload Data to be stored on remote server.
     * @param listener Action Listener to notify.
     */
    public void storePersistentData(String payload, SKBaseListener listener) {
		// Persistent-data calls made while logged out get code 5014 and send nothing. With a null
		// listener they return silently.
		if (!isLoggedIn()) {
			if (listener != null)
				listener.notifyListener(new SKBaseResponse(5014, "user not logged in"));

			return;
		}

		ApiRequestFactory factory = new ApiRequestFactory();		
		ApiRequest request = factory.createStoreGameDataRequest(applicationData, payload);
		
		ServiceClient.getInstance().sendRequest(request, listener);
    }
    
    /**
     * 
     * Retrieves user game data stored on remote ZenvoVex server.
     * @param listener Listener to notify.
     */
    
    public void getPersistentData(SKOnGetPersistentDataListener listener) {
		if (!isLoggedIn()) {
			if (listener != null)
				listener.notifyListener(new SKBaseResponse(5014, "user not logged in"));

			return;
		}

    	ApiRequestFactory factory = new ApiRequestFactory();
    	ApiRequest request = factory.createGameDataRequest(applicationData);
    	
    	ServiceClient.getInstance().sendRequest(request, listener);
    }
    
    /**
     * 
     * Deletes game data stored on remote ZenvoVex server.
	 * @param listener Listener to notify.
     */
    public void deletePersistentData(SKBaseListener listener) {
		if (!isLoggedIn()) {
			if (listener != null)
				listener.notifyListener(new SKBaseResponse(5014, "user not logged in"));

			return;
		}

		ApiRequestFactory factory = new ApiRequestFactory();		
		ApiRequest request = factory.createDeleteGameDataRequest(applicationData);
		
		ServiceClient.getInstance().sendRequest(request, listener);
    }
   
	/**
	 * The getters return the instances built in the constructor, the same object on every call.
	 */
	public SKUIManager getUIManager() {
		return skUIManager;
	}

	public SKUserManager getUserManager() {
		return skUserManager;
	}

	public SKMonetizationManager getMonetizationManager() {
		return skMonetizationManager;
	}
	
	public SKGameManager getGameManager() {
		return skGameManager;
	}
}
