/*
 * Calls the JavaScriptInterface bridge of an SKUIView directly and checks what the view does in
 * reply: alerts, page loads with a progress dialog, login callbacks and payment cancellation.
 * After bridge calls that show UI, the tests idle the main looper before looking. A page's success
 * or fail function is run by loading a javascript: URL, and awaitPageCall polls for that URL.
 */
package com.zenvovex.deviceSpecific.ui.screens;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Looper;

import com.zenvovex.BackendTest;
import com.zenvovex.api.operations.SKApplication;
import com.zenvovex.api.operations.SKApplicationData;
import com.zenvovex.api.operations.SKUIManager;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

import unnamed.CredentialStore;
import unnamed.ProgressChromeClient;

public class JavaScriptInterfaceTest extends BackendTest {

	private SKUIView screen() {
		// A view built straight from an Intent carrying SKApplicationData under "data" needs no
		// login and no SKUIManager.
		Intent intent = new Intent().putExtra("data", new SKApplicationData("1", "k", "s", "1.0", 0));
		return Robolectric.buildActivity(SKUIView.class, intent).setup().get();
	}

	// The dashboard of a logged-in app, as SKUIManager opens it.
	private SKUIView dashboard(SKApplication app) {
		app.getUIManager().showScreen(activity, SKUIManager.DASHBOARD);
		return Robolectric.buildActivity(SKUIView.class, shadowOf(activity).getNextStartedActivity()).setup().get();
	}

	private static void awaitPageCall(SKUIView view, String call) {
		await(() -> call.equals(shadowOf(view.webView).getLastLoadedUrl()));
	}

	private static JavaScriptInterface bridge(SKUIView view) {
		return (JavaScriptInterface) shadowOf(view.webView).getJavascriptInterface("zenvovex");
	}

	@Test
	public void showMessageGoesBackOnDismissElseFinishes() {
		SKUIView view = screen();
		shadowOf(view.webView).setCanGoBack(true);
		bridge(view).showMessage("Saved");
		shadowOf(Looper.getMainLooper()).idle();
		AlertDialog alert = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals("Saved", shadowOf(alert).getMessage().toString());
		alert.dismiss();
		shadowOf(Looper.getMainLooper()).idle();
		// When the WebView can go back, dismissing the alert goes back one page and the view stays
		// open.
		assertEquals(1, shadowOf(view.webView).getGoBackInvocations());
		assertFalse(view.isFinishing());

		shadowOf(view.webView).setCanGoBack(false);
		bridge(view).showMessage("Bye");
		shadowOf(Looper.getMainLooper()).idle();
		ShadowAlertDialog.getLatestAlertDialog().dismiss();
		shadowOf(Looper.getMainLooper()).idle();
		// With no page to go back to, dismissing finishes the view instead.
		assertTrue(view.isFinishing());
	}

	@Test
	public void loadPageShowsProgressUntilLoaded() {
		SKUIView view = screen();
		bridge(view).loadPage("http://127.0.0.1/WEBVIEW/wall/get");
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals("http://127.0.0.1/WEBVIEW/wall/get", shadowOf(view.webView).getLastLoadedUrl());
		ProgressDialog progress = (ProgressDialog) ShadowDialog.getLatestDialog();
		assertTrue(progress.isShowing());
		ProgressChromeClient client = (ProgressChromeClient) shadowOf(view.webView).getWebChromeClient();
		// Reporting 100 percent through the view's ProgressChromeClient closes the progress
		// dialog.
		client.onProgressChanged(view.webView, 100);
		assertFalse(progress.isShowing());
	}

	@Test
	public void autoLoginRunsThePagesSuccessOrFailFunction() {
		SKUIView view = dashboard(loggedIn(newName("returning")));
		bridge(view).autoLogin("loggedIn", "notLoggedIn");
		awaitPageCall(view, "javascript:loggedIn()");
		// Clearing the stored credentials makes the same call run the fail function.
		CredentialStore.getInstance().clear();
		bridge(view).autoLogin("loggedIn", "notLoggedIn");
		awaitPageCall(view, "javascript:notLoggedIn()");
	}

	@Test
	public void showLoginRunsThePagesSuccessFunction() {
		String name = newName("asked");
		SKUIView view = dashboard(loggedIn(name));
		bridge(view).showLogin("welcome", "goodbye");
		shadowOf(Looper.getMainLooper()).idle();
		// Fills in the login dialog that showLogin opened with this user's name and password.
		typeIntoLoginDialog(name, PASSWORD, true);
		awaitPageCall(view, "javascript:welcome()");
	}

	@Test
	public void cancelPaymentReachesTheBackend() {
		SKUIView view = screen();
		bridge(view).cancelPayment("order-7", 2);
		// Polls the backend's record until order-7 is stored with reason 2.
		await(() -> Integer.valueOf(2).equals(backend.cancelledOrders.get("order-7")));
	}
}
