package com.zenvovex.deviceSpecific.ui.screens;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Looper;

import com.zenvovex.api.operations.SKApplicationData;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

import unnamed.ProgressChromeClient;

@RunWith(RobolectricTestRunner.class)
public class JavaScriptInterfaceTest {

	private SKUIView screen() {
		Intent intent = new Intent().putExtra("data", new SKApplicationData("1", "k", "s", "1.0", 0));
		return Robolectric.buildActivity(SKUIView.class, intent).setup().get();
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
		assertEquals(1, shadowOf(view.webView).getGoBackInvocations());
		assertFalse(view.isFinishing());

		shadowOf(view.webView).setCanGoBack(false);
		bridge(view).showMessage("Bye");
		shadowOf(Looper.getMainLooper()).idle();
		ShadowAlertDialog.getLatestAlertDialog().dismiss();
		shadowOf(Looper.getMainLooper()).idle();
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
		client.onProgressChanged(view.webView, 100);
		assertFalse(progress.isShowing());
	}
}
