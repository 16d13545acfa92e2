package com.zenvovex.deviceSpecific.ui.screens;

import android.app.AlertDialog;

import unnamed.DismissHandler;

/**
 * The page's showMessage: an alert with an OK button; its dismissal runs DismissHandler.
 */
public class JavaScriptInterface$4 implements Runnable {

	public final JavaScriptInterface outer;
	private final String message;

	JavaScriptInterface$4(JavaScriptInterface outer, String message) {
		this.outer = outer;
		this.message = message;
	}

	public void run() {
		new AlertDialog.Builder(outer.context)
				.setMessage(message)
				.setPositiveButton("OK", null)
				.setOnDismissListener(new DismissHandler(this))
				.show();
	}
}
