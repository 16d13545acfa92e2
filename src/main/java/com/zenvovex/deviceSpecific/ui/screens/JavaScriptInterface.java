/*
 * Receives calls from page JavaScript in a WebView and turns them into SDK actions. The choice
 * calls (fee, game, tournament) wrap the value in a response with status 0, pass it to the
 * listener and close the hosting dialog; they run on the thread the WebView uses for bridge calls,
 * not the main thread. The calls that need UI post a task to the main-thread Handler instead. Each
 * task keeps the interface as outer, plus the page's callback function names or its argument, for
 * the listener or client that finishes the job.
 */
package com.zenvovex.deviceSpecific.ui.screens;

import android.app.AlertDialog;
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

import unnamed.ApiRequest;
import unnamed.ApiRequestFactory;
import unnamed.AuthDialog;
import unnamed.AutoLoginListener;
import unnamed.CredentialStore;
import unnamed.DismissHandler;
import unnamed.JsCallbackListener;
import unnamed.ProgressChromeClient;
import unnamed.ProgressManager;
import unnamed.RequestSender;
import unnamed.ResponseListener;
import unnamed.ServiceClient;
import unnamed.WebDialog;

/**
 * The "zenvovex" bridge that the web screens call. The calls that touch the screen run on the
 * main thread, each as its own Runnable (AutoLoginTask, ShowLoginTask, ShowMessageTask and
 * LoadPageTask).
 */
public class JavaScriptInterface {

	/**
	 * These fields are public so that the nested task classes, and the objects built from those
	 * tasks, can reach them through outer.
	 */
	public Context context;
	public WebView webView;
	public ResponseListener listener;
	public boolean refreshEnabled;

	/**
	 * The dialog may be null; in that case chosen only notifies the listener.
	 */
	WebDialog dialog;
	SKApplicationData appData;

	/**
	 * The Handler is bound to the main looper, so posted tasks run on the UI thread whatever
	 * thread the bridge call came in on, and they run in the order they were posted.
	 */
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
		handler.post(new AutoLoginTask(this, successFunction, failFunction));
	}

	@JavascriptInterface
	public void showLogin(String successFunction, String failFunction) {
		handler.post(new ShowLoginTask(this, successFunction, failFunction));
	}

	@JavascriptInterface
	public void showMessage(String message) {
		handler.post(new ShowMessageTask(this, message));
	}

	@JavascriptInterface
	public void loadPage(String url) {
		handler.post(new LoadPageTask(this, url));
	}

	@JavascriptInterface
	public void cancelPayment(String orderId, int reason) {
		// Unlike the other calls that do more than pass a value on, nothing is posted to the
		// handler here: the request is sent on the bridge thread, with null as its third argument.
		RequestSender.send(orderId, reason, null);
	}

	// Hands the page's choice to the caller and closes the dialog the page is in.
	private void chosen(SKBaseResponse response) {
		// The listener is notified first and the dialog dismissed second, so the receiver gets the
		// choice before the page goes away. Each step is skipped when its target is null.
		if (listener != null)
			listener.notifyListener(response);
		if (dialog != null)
			dialog.dismiss();
	}

	/**
	 * The page's autoLogin: logs in with the stored credentials, then runs the page's success or fail
	 * function (AutoLoginListener).
	 */
	public static class AutoLoginTask implements Runnable {

		/**
		 * These fields are public and final on the task object that is handed to
		 * AutoLoginListener.
		 */
		public final JavaScriptInterface outer;
		public final String successJavaScriptFunctionName;
		public final String failJavaScriptFunctionName;

		AutoLoginTask(JavaScriptInterface outer, String successJavaScriptFunctionName, String failJavaScriptFunctionName) {
			this.outer = outer;
			this.successJavaScriptFunctionName = successJavaScriptFunctionName;
			this.failJavaScriptFunctionName = failJavaScriptFunctionName;
		}

		public void run() {
			AutoLoginListener loginListener = new AutoLoginListener(this);
			CredentialStore store = CredentialStore.getInstance();
			// With no stored credentials nothing is sent. The listener gets status 115 directly on
			// the main thread, and the task returns.
			if (!store.hasStoredCredentials(outer.context)) {
				loginListener.notifyListener(new SKBaseResponse(115, "User not authenticated"));
				return;
			}
			// This is an ordinary login request built from the stored user name and password; only
			// the transaction type set next makes it different.
			ApiRequest request = new ApiRequestFactory().createLoginRequest(outer.appData, store.getUsername(), store.getPassword());
			// The AUTOLOGIN type delivers the outcome to the listener, failure included
			request.setTransactionType(25);
			request.setContext(outer.context);
			ServiceClient.getInstance().sendRequest(request, loginListener);
		}
	}

	/**
	 * The page's showLogin: the login dialog, whose outcome runs the page's success or fail function
	 * (JsCallbackListener).
	 */
	public static class ShowLoginTask implements Runnable {

		public final JavaScriptInterface outer;
		public final String successJavaScriptFunctionName;
		public final String failJavaScriptFunctionName;

		ShowLoginTask(JavaScriptInterface outer, String successJavaScriptFunctionName, String failJavaScriptFunctionName) {
			this.outer = outer;
			this.successJavaScriptFunctionName = successJavaScriptFunctionName;
			this.failJavaScriptFunctionName = failJavaScriptFunctionName;
		}

		public void run() {
			// Each call makes a new dialog. The page's function names reach the outcome through
			// the JsCallbackListener built from this task.
			AuthDialog loginDialog = new AuthDialog(outer.context, outer.appData);
			loginDialog.setListener(new JsCallbackListener(this));
			loginDialog.show();
		}
	}

	/**
	 * The page's showMessage: an alert with an OK button; its dismissal runs DismissHandler.
	 */
	public static class ShowMessageTask implements Runnable {

		public final JavaScriptInterface outer;
		private final String message;

		ShowMessageTask(JavaScriptInterface outer, String message) {
			this.outer = outer;
			this.message = message;
		}

		public void run() {
			// OK with a null listener still closes the alert. The dismiss listener fires on every
			// dismissal, whether by OK or any other way.
			new AlertDialog.Builder(outer.context)
					.setMessage(message)
					.setPositiveButton("OK", null)
					.setOnDismissListener(new DismissHandler(this))
					.show();
		}
	}

	/**
	 * The page's loadPage: shows the progress dialog until ProgressChromeClient sees the page loaded.
	 */
	public static class LoadPageTask implements Runnable {

		public final JavaScriptInterface outer;
		private final String url;

		LoadPageTask(JavaScriptInterface outer, String url) {
			this.outer = outer;
			this.url = url;
		}

		public void run() {
			// The progress dialog appears before loading starts. The chrome client is set before
			// loadUrl so that this load's progress reaches it.
			ProgressManager.getInstance().show(outer.context, "", "please wait...");
			outer.webView.setWebChromeClient(new ProgressChromeClient(this));
			outer.webView.loadUrl(url);
		}
	}
}
