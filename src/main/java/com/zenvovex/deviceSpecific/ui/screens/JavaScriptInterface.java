package com.zenvovex.deviceSpecific.ui.screens;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;

import com.zenvovex.api.operations.SKApplicationData;
import com.zenvovex.api.responses.SKBaseResponse;
import com.zenvovex.api.responses.SKFeeChosenResponse;
import com.zenvovex.api.responses.SKTournamentChosenResponse;
import com.zenvovex.api.responses.SKTurnbasedGameChosenResponse;

import unnamed.RequestSender;
import unnamed.ResponseListener;
import unnamed.WebDialog;

/**
 * The "zenvovex" bridge that the web screens call. The calls that touch the screen run on the
 * main thread, each as its own Runnable (JavaScriptInterface$22, $12, $4 and $11).
 */
public class JavaScriptInterface {

	public Context context;
	public WebView webView;
	public ResponseListener listener;
	public boolean refreshEnabled;

	WebDialog dialog;
	SKApplicationData appData;

	private Handler handler = new Handler(Looper.getMainLooper());

	public JavaScriptInterface(Context context, WebView webView, WebDialog dialog, SKApplicationData appData, ResponseListener listener) {
		this.context = context;
		this.webView = webView;
		this.dialog = dialog;
		this.appData = appData;
		this.listener = listener;
	}

	@JavascriptInterface
	public void feeChosen(int fee) {
		chosen(new SKFeeChosenResponse(0, "", fee));
	}

	@JavascriptInterface
	public void gameChosen(String gameId) {
		chosen(new SKTurnbasedGameChosenResponse(0, "", gameId));
	}

	@JavascriptInterface
	public void tournamentChosen(String tournamentId) {
		chosen(new SKTournamentChosenResponse(0, "", tournamentId));
	}

	@JavascriptInterface
	public void autoLogin(String successFunction, String failFunction) {
		handler.post(new JavaScriptInterface$22(this, successFunction, failFunction));
	}

	@JavascriptInterface
	public void showLogin(String successFunction, String failFunction) {
		handler.post(new JavaScriptInterface$12(this, successFunction, failFunction));
	}

	@JavascriptInterface
	public void showMessage(String message) {
		handler.post(new JavaScriptInterface$4(this, message));
	}

	@JavascriptInterface
	public void loadPage(String url) {
		handler.post(new JavaScriptInterface$11(this, url));
	}

	@JavascriptInterface
	public void cancelPayment(String orderId, int reason) {
		RequestSender.send(orderId, reason, null);
	}

	// Hands the page's choice to the caller and closes the dialog the page is in.
	private void chosen(SKBaseResponse response) {
		if (listener != null)
			listener.notifyListener(response);
		if (dialog != null)
			dialog.dismiss();
	}
}
