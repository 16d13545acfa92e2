package com.zenvovex.deviceSpecific.ui.screens;

import unnamed.ProgressChromeClient;
import unnamed.ProgressManager;

/**
 * The page's loadPage: shows the progress dialog until ProgressChromeClient sees the page loaded.
 */
public class JavaScriptInterface$11 implements Runnable {

	public final JavaScriptInterface outer;
	private final String url;

	JavaScriptInterface$11(JavaScriptInterface outer, String url) {
		this.outer = outer;
		this.url = url;
	}

	public void run() {
		ProgressManager.getInstance().show(outer.context, "", "please wait...");
		outer.webView.setWebChromeClient(new ProgressChromeClient(this));
		outer.webView.loadUrl(url);
	}
}
