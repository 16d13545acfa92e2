/*
 * Gives callers entry points to the service's web screens and to image fetching, all driven by the
 * SKApplicationData passed in at construction. showScreen maps a numeric screen id to a URL
 * through setURL, which writes it into the static SKUIView.homeUrl, and then starts the SKUIView
 * activity. The fee and lobby screens instead build a WebDialog and reload it behind a progress
 * indicator. Every screen method runs checkAndShowErrorToast first, which reports a missing
 * context, no network or no user token and stops the call.
 */
package com.zenvovex.api.operations;

import android.content.Context;
import android.content.Intent;
import android.widget.Toast;

import com.zenvovex.api.listeners.SKOnFeeChosenListener;
import com.zenvovex.api.listeners.SKOnGetImageListener;
import com.zenvovex.api.listeners.SKOnTournamentChosenListener;
import com.zenvovex.api.listeners.SKOnTurnbasedGameChosenListener;
import com.zenvovex.api.responses.SKBaseResponse;
import com.zenvovex.deviceSpecific.ui.screens.SKUIView;

import unnamed.ApiRequest;
import unnamed.ApiRequestFactory;
import unnamed.Logger;
import unnamed.ParcelableItem;
import unnamed.ProgressManager;
import unnamed.ResponseListener;
import unnamed.ServiceClient;
import unnamed.WebDialog;

public final class SKUIManager {
	/**
	 * Screen ids accepted by showScreen. Each maps to one URL path in setURL, and any other int is
	 * rejected with a toast.
	 */
	public static final int DASHBOARD = 0;
	public static final int MY_PROFILE = 1;
	public static final int AVATAR_MAKER = 2;
	public static final int BUDDY_LIST = 3;
	public static final int SEARCH_BUDDY = 4;
	public static final int WALL = 5;
	public static final int INBOX = 6;
	public static final int MORE_GAMES = 7;
	public static final int LEADERBOARD_SOCIAL = 8;
	public static final int LEADERBOARD_TURNBASED = 9;
	public static final int LEADERBOARD_SINGLEPLAYER = 10;
	public static final int GLOBAL_STORE = 11;
	public static final int GAME_ITEM_STORE = 12;
	public static final int COINS_STORE = 13;
	public static final int COINS_HISTORY = 14;
	public static final int ACHIEVEMENTS_SOCIAL = 15;
	public static final int ACHIEVEMENTS_GAME = 16;
	
	/**
	 * Shared app state, read here for the user token, screen size and application id. It is set
	 * once by the package-private constructor.
	 */
	private SKApplicationData skApplicationData;
	
	SKUIManager(SKApplicationData application) {
		skApplicationData = application;
	}

	/**
	 * Requests images by id and returns the result asynchronously through listener. Validation
	 * failures are reported through the listener and send nothing.
	 */
	public void getImage(String [] imagesId, SKOnGetImageListener listener){
		// A null id array is rejected with status 5006 before the login check, so no request is
		// built. With a null listener the call simply returns.
		if(imagesId== null){
			if(listener != null){
				SKBaseResponse response = new SKBaseResponse(5006, "Invalid parameters values");
				listener.notifyListener(response);
			}
			return;
		}
		// Null and empty tokens both count as logged out and give status 5014. No context or
		// network check is done here, unlike in the screen methods.
		if (skApplicationData.getUserToken() == null || skApplicationData.getUserToken().equals("")) {
			if(listener != null){
				SKBaseResponse response = new SKBaseResponse(5014, "user not logged in");
				listener.notifyListener(response);
			}
			return;
		}
		// The false flag goes to the request factory as is. ServiceClient's singleton sends the
		// request and hands the listener on with it.
		ApiRequest req = new ApiRequestFactory().createGetImagesRequest(skApplicationData, imagesId, false);
		ServiceClient.getInstance().sendRequest(req,listener);
	}
	/**
	 * Opens one of the fixed web screens in the SKUIView activity. There is no listener, so the
	 * caller learns of failures only through toasts.
	 */
	public void showScreen(Context context, int screenId) {
		// setURL runs before the checks. So an unknown id toasts even when offline or logged out,
		// and a valid id has already overwritten SKUIView.homeUrl even if a later check fails.
		if (setURL(screenId) == null) {
			Toast.makeText(context, "Invalid screen identifier!", Toast.LENGTH_LONG).show();
			return;
		}
		
		// A null listener is passed, so failures appear only as toasts. With a null context
		// nothing is shown and the screen is skipped.
		if (checkAndShowErrorToast(context, null) == false) {
			show(context, null);
		}
	}
		
	public void showChooseFeeScreen(Context context, SKOnFeeChosenListener listener) {
		if (checkAndShowErrorToast(context, listener)) {
			return;
		}
		
		// Uses the dialog theme and passes null for both size arguments, unlike the two lobby
		// screens.
		WebDialog dialog = new WebDialog(context,
				ServiceClient.getBaseUrl() + "WEBVIEW/tbgame/choosefee", null, null, null, null, skApplicationData, android.R.style.Theme_Dialog, listener);
		// The progress indicator is raised before reload starts loading the page.
		ProgressManager.getInstance().show(context, "", "please wait...");
		dialog.reload();
	}
	
	public void showTurnbasedGamesLobbyScreen(Context context, SKOnTurnbasedGameChosenListener listener) {
		if (checkAndShowErrorToast(context, listener)) {
			return;
		}
		
		// The screen width and height from the app data are passed as decimal strings, so a width
		// of 480 becomes "480". The dialog uses a full-screen theme.
		WebDialog dialog = new WebDialog(context,
				ServiceClient.getBaseUrl() + "WEBVIEW/tbgame/lobby", Integer.toString(skApplicationData.getScreenWidth()), 
				Integer.toString(skApplicationData.getScreenHeight()), null, null, skApplicationData, android.R.style.Theme_Black_NoTitleBar_Fullscreen, listener);
		ProgressManager.getInstance().show(context, "", "please wait...");
		dialog.reload();
	}

	public void showSinglePlayerTournamentsScreen(Context context, SKOnTournamentChosenListener listener) {
		if (checkAndShowErrorToast(context, listener)) {
			return;
		}
		
		// Same setup as the turn-based lobby, with the single-player lobby path and a tournament
		// listener.
		WebDialog dialog = new WebDialog(context,
				ServiceClient.getBaseUrl() + "webview/spgame/lobby", Integer.toString(skApplicationData.getScreenWidth()), 
				Integer.toString(skApplicationData.getScreenHeight()), null, null, skApplicationData, android.R.style.Theme_Black_NoTitleBar_Fullscreen, listener);
		ProgressManager.getInstance().show(context, "", "please wait...");
		dialog.reload();
	}

	/**
	 * The URL is not put in the intent. setURL leaves it in the static SKUIView.homeUrl
	 * beforehand, and only the app data travels as the "data" extra. Failures to start the
	 * activity are logged, not thrown.
	 */
	private void show(Context context, ParcelableItem listener) {
		try {
			Intent dialogIntent = new Intent(context, SKUIView.class);
			dialogIntent.putExtra("data", skApplicationData);
			context.startActivity(dialogIntent);
		} catch (Exception e) {
			e.printStackTrace();
			Logger.logError("showScreen", e, Logger.GUI);
		}
	}

	/**
	 * Its main effect is writing SKUIView.homeUrl, and the return value serves only to signal an
	 * unknown id. For example, WALL (5) stores the base URL plus "WEBVIEW/wall/get" and returns
	 * it. An id of 17 hits default, leaves homeUrl unchanged and returns null.
	 */
	private String setURL(int screenId) {
		boolean invalidId = false;
		
		switch (screenId) {
			case DASHBOARD:
				SKUIView.homeUrl = ServiceClient.getBaseUrl() + "WEBVIEW/screens/main";
				break;
			case MY_PROFILE:
				SKUIView.homeUrl = ServiceClient.getBaseUrl() + "WEBVIEW/profile/get";
				break;
			case AVATAR_MAKER:
				SKUIView.homeUrl = ServiceClient.getBaseUrl() + "WEBVIEW/avatar/get";
				break;
			case BUDDY_LIST:
				SKUIView.homeUrl = ServiceClient.getBaseUrl() + "WEBVIEW/buddies/get";
				break;
			case SEARCH_BUDDY:
				SKUIView.homeUrl = ServiceClient.getBaseUrl() + "WEBVIEW/buddies/search";
				break;
			case WALL:
				SKUIView.homeUrl = ServiceClient.getBaseUrl() + "WEBVIEW/wall/get";
				break;
			case INBOX:
				SKUIView.homeUrl = ServiceClient.getBaseUrl() + "WEBVIEW/inbox/get";
				break;
			case MORE_GAMES:
				SKUIView.homeUrl = ServiceClient.getBaseUrl() + "WEBVIEW/more/get";
				break;
			case LEADERBOARD_SOCIAL:
				SKUIView.homeUrl = ServiceClient.getBaseUrl() + "WEBVIEW/hof/get" ;
				break;
			case LEADERBOARD_TURNBASED:
				SKUIView.homeUrl = ServiceClient.getBaseUrl() + "WEBVIEW/tbgame/leaderboard" ;
				break;
			case LEADERBOARD_SINGLEPLAYER:
				SKUIView.homeUrl = ServiceClient.getBaseUrl() + "WEBVIEW/spgame/leaderboard" ;
				break;
			case GLOBAL_STORE:
				SKUIView.homeUrl = ServiceClient.getBaseUrl() + "WEBVIEW/catalog/show";
				break;
			case GAME_ITEM_STORE:
				SKUIView.homeUrl = ServiceClient.getBaseUrl() + "WEBVIEW/catalog/show?category_id=32";
				break;
			case COINS_STORE:
				SKUIView.homeUrl = ServiceClient.getBaseUrl() + "WEBVIEW/coins/show";
				break;
			case COINS_HISTORY:
				SKUIView.homeUrl = ServiceClient.getBaseUrl() + "WEBVIEW/coins/history";
				break;
			case ACHIEVEMENTS_SOCIAL:
				SKUIView.homeUrl = ServiceClient.getBaseUrl() + "WEBVIEW/achievement/get";
				break;
			case ACHIEVEMENTS_GAME:
				// Appends the current application id as a query value, so this URL differs per
				// app, unlike the social achievements screen.
				SKUIView.homeUrl = ServiceClient.getBaseUrl() + "WEBVIEW/achievement/get?app_id=" + skApplicationData.getApplicationId();
				break;
			default:
				invalidId = true;
		}

		if (invalidId) {
			return null;
		} else {
			return SKUIView.homeUrl;
		}
	}
	
	/**
	 * Returns true when the caller must stop. Checks run in the order context, network, token, and
	 * only the first failure is reported: to the listener if there is one and, once a context
	 * exists, also as a toast.
	 */
	private boolean checkAndShowErrorToast(Context context, ResponseListener listener) {
		// Without a context no toast can be built, so this case only notifies the listener, with
		// status 5006.
		if (context == null) {
			if(listener != null){
				SKBaseResponse response = new SKBaseResponse(5006, "Invalid Context parameter");
				listener.notifyListener(response);
			}
			return true;
		}
		// The listener gets status 5011 before the toast is shown.
		if (!ServiceClient.isNetworkAvailable(context)) {
			if(listener != null){
				SKBaseResponse response = new SKBaseResponse(5011, "Failed to connect to network!");
				listener.notifyListener(response);
			}
			Toast.makeText(context, "Failed to connect to network!", Toast.LENGTH_LONG).show();
			return true;
		}
		if (skApplicationData.getUserToken() == null || skApplicationData.getUserToken().equals("")) {
			if(listener != null){
				SKBaseResponse response = new SKBaseResponse(5014, "User not logged in!");
				listener.notifyListener(response);
			}
			Toast.makeText(context, "User not logged in!", Toast.LENGTH_LONG).show();
			return true;
		}
		
		return false;
	}
}
