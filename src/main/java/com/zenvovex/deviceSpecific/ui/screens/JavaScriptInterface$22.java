package com.zenvovex.deviceSpecific.ui.screens;

import com.zenvovex.api.responses.SKBaseResponse;

import unnamed.ApiRequest;
import unnamed.ApiRequestFactory;
import unnamed.AutoLoginListener;
import unnamed.CredentialStore;
import unnamed.ServiceClient;

/**
 * The page's autoLogin: logs in with the stored credentials, then runs the page's success or fail
 * function (AutoLoginListener).
 */
public class JavaScriptInterface$22 implements Runnable {

	public final JavaScriptInterface outer;
	public final String successJavaScriptFunctionName;
	public final String failJavaScriptFunctionName;

	JavaScriptInterface$22(JavaScriptInterface outer, String successJavaScriptFunctionName, String failJavaScriptFunctionName) {
		this.outer = outer;
		this.successJavaScriptFunctionName = successJavaScriptFunctionName;
		this.failJavaScriptFunctionName = failJavaScriptFunctionName;
	}

	public void run() {
		AutoLoginListener loginListener = new AutoLoginListener(this);
		CredentialStore store = CredentialStore.getInstance();
		if (!store.hasStoredCredentials(outer.context)) {
			loginListener.notifyListener(new SKBaseResponse(115, "User not authenticated"));
			return;
		}
		ApiRequest request = new ApiRequestFactory().createLoginRequest(outer.appData, store.getUsername(), store.getPassword());
		// The AUTOLOGIN type delivers the outcome to the listener, failure included
		request.setTransactionType(25);
		request.setContext(outer.context);
		ServiceClient.getInstance().sendRequest(request, loginListener);
	}
}
