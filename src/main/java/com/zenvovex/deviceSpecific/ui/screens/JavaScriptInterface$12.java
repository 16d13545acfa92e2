package com.zenvovex.deviceSpecific.ui.screens;

import unnamed.AuthDialog;
import unnamed.JsCallbackListener;

/**
 * The page's showLogin: the login dialog, whose outcome runs the page's success or fail function
 * (JsCallbackListener).
 */
public class JavaScriptInterface$12 implements Runnable {

	public final JavaScriptInterface outer;
	public final String successJavaScriptFunctionName;
	public final String failJavaScriptFunctionName;

	JavaScriptInterface$12(JavaScriptInterface outer, String successJavaScriptFunctionName, String failJavaScriptFunctionName) {
		this.outer = outer;
		this.successJavaScriptFunctionName = successJavaScriptFunctionName;
		this.failJavaScriptFunctionName = failJavaScriptFunctionName;
	}

	public void run() {
		AuthDialog loginDialog = new AuthDialog(outer.context, outer.appData);
		loginDialog.setListener(new JsCallbackListener(this));
		loginDialog.show();
	}
}
