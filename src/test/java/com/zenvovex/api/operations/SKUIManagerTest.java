/*
 * Opens SKUIManager's screens and choose dialogs under Robolectric and checks the URL each loads,
 * the session cookie, the JavaScript bridge named zenvovex and how links are handled. Full screens
 * start SKUIView through an Intent, which the test builds into a live activity. Choose screens
 * show a WebDialog; the test answers its page by calling the bridge's pick method directly, then
 * reads the pick from the caller's listener. Images are checked against the picture file on disk.
 */
package com.zenvovex.api.operations;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.webkit.CookieManager;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.zenvovex.BackendTest;
import com.zenvovex.api.items.SKImage;
import com.zenvovex.api.listeners.SKOnFeeChosenListener;
import com.zenvovex.api.listeners.SKOnGetImageListener;
import com.zenvovex.api.listeners.SKOnTournamentChosenListener;
import com.zenvovex.api.listeners.SKOnTurnbasedGameChosenListener;
import com.zenvovex.api.responses.SKFeeChosenResponse;
import com.zenvovex.api.responses.SKGetImageResponse;
import com.zenvovex.api.responses.SKTournamentChosenResponse;
import com.zenvovex.api.responses.SKTurnbasedGameChosenResponse;
import com.zenvovex.deviceSpecific.ui.screens.JavaScriptInterface;
import com.zenvovex.deviceSpecific.ui.screens.SKUIView;

import java.nio.file.Files;
import java.nio.file.Path;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWebView;

import unnamed.ServiceClient;
import unnamed.WebDialog;

public class SKUIManagerTest extends BackendTest {

	/** Plays the web engine: every page it loads reports that it has loaded. */
	@Implements(WebView.class)
	public static class LoadingWebView extends ShadowWebView {
		@RealObject
		WebView real;

		@Implementation
		protected void loadUrl(String url) {
			super.loadUrl(url);
			// Reports full progress right after every load, so a dialog that waits for its page to
			// finish goes on at once; a chrome client must be set before loadUrl.
			getWebChromeClient().onProgressChanged(real, 100);
		}
	}

	private final Responses got = new Responses();

	private String openScreen(SKUIManager ui, int screenId) {
		ui.showScreen(activity, screenId);
		// showScreen only starts an activity, so the test builds that SKUIView from the started
		// Intent to reach its WebView.
		Intent intent = shadowOf(activity).getNextStartedActivity();
		assertEquals(SKUIView.class.getName(), intent.getComponent().getClassName());
		SKUIView view = Robolectric.buildActivity(SKUIView.class, intent).setup().get();
		assertTrue(shadowOf(view.webView).getJavascriptInterface("zenvovex") instanceof JavaScriptInterface);
		assertOnlyBackendPagesStay(view.webView);
		return shadowOf(view.webView).getLastLoadedUrl();
	}

	// A link in a bridged view stays there only on the backend; another site opens in the browser.
	private void assertOnlyBackendPagesStay(WebView web) {
		WebViewClient client = shadowOf(web).getWebViewClient();
		// Returning false lets the WebView load the backend page itself.
		assertFalse(client.shouldOverrideUrlLoading(web, ServiceClient.getBaseUrl() + "WEBVIEW/screens/main"));
		assertTrue(client.shouldOverrideUrlLoading(web, "http://elsewhere.example/"));
		// This takes the browser Intent from the activity's queue, so callers must have taken
		// their own started Intent first.
		Intent browser = shadowOf(activity).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, browser.getAction());
		assertEquals("http://elsewhere.example/", browser.getDataString());
	}

	// The shown dialog's page picks through the bridge; returns the dialog.
	private Dialog pickInShownDialog(String page, java.util.function.Consumer<JavaScriptInterface> pick) {
		WebDialog dialog = (WebDialog) ShadowDialog.getLatestDialog();
		assertTrue(dialog.isShowing());
		// The dialog's WebView is found among its window's views, and the first one is taken.
		WebView web = views(dialog.getWindow().getDecorView(), WebView.class).get(0);
		assertEquals(ServiceClient.getBaseUrl() + page, shadowOf(web).getLastLoadedUrl());
		assertOnlyBackendPagesStay(web);
		pick.accept((JavaScriptInterface) shadowOf(web).getJavascriptInterface("zenvovex"));
		return dialog;
	}

	@Test
	public void imagesComeDecoded() throws Exception {
		SKUIManager ui = loggedIn(newName("looker")).getUIManager();
		SKOnGetImageListener listener = new SKOnGetImageListener() {
			public void onResponse(SKGetImageResponse response) {
				got.add(response);
			}
		};
		ui.getImage(new String[] {"star", "unknown"}, listener);
		SKImage[] images = got.<SKGetImageResponse>next().getImageItemArray();
		assertEquals(1, images.length);
		assertEquals("star", images[0].getId());
		// The unknown id is dropped, and the known image arrives as the exact bytes of
		// stubs/star.png.
		assertArrayEquals(Files.readAllBytes(Path.of("stubs", "star.png")), images[0].getByteArray());
		ui.getImage(null, listener);
		assertEquals(5006, got.next().getStatusCode());
	}

	@Test
	public void screensOpenWithTheirUrlTokenAndBridge() {
		SKUIManager ui = loggedIn(newName("browser")).getUIManager();
		assertEquals(ServiceClient.getBaseUrl() + "WEBVIEW/wall/get", openScreen(ui, SKUIManager.WALL));
		// Opening a screen leaves a session cookie in CookieManager for the backend's base URL.
		assertTrue(CookieManager.getInstance().getCookie(ServiceClient.getBaseUrl()).startsWith("session="));
		assertEquals(ServiceClient.getBaseUrl() + "WEBVIEW/achievement/get?app_id=7", openScreen(ui, SKUIManager.ACHIEVEMENTS_GAME));
		ui.showScreen(activity, 17);
		// An unknown identifier such as 17 starts no activity and only shows a toast.
		assertNull(shadowOf(activity).getNextStartedActivity());
		assertEquals("Invalid screen identifier!", ShadowToast.getTextOfLatestToast());
	}

	@Test
	@Config(shadows = LoadingWebView.class)
	public void chooseScreensHandTheirPickToTheCaller() {
		SKUIManager ui = loggedIn(newName("chooser")).getUIManager();
		ui.showChooseFeeScreen(activity, new SKOnFeeChosenListener() {
			public void onResponse(SKFeeChosenResponse response) {
				got.add(response);
			}
		});
		// Picking through the bridge hands 25 to the listener and closes the dialog.
		Dialog dialog = pickInShownDialog("WEBVIEW/tbgame/choosefee", bridge -> bridge.feeChosen(25));
		assertEquals(25, got.<SKFeeChosenResponse>next().getFee());
		assertFalse(dialog.isShowing());

		ui.showTurnbasedGamesLobbyScreen(activity, new SKOnTurnbasedGameChosenListener() {
			public void onResponse(SKTurnbasedGameChosenResponse response) {
				got.add(response);
			}
		});
		pickInShownDialog("WEBVIEW/tbgame/lobby", bridge -> bridge.gameChosen("g9"));
		assertEquals("g9", got.<SKTurnbasedGameChosenResponse>next().getGameId());

		SKOnTournamentChosenListener tournaments = new SKOnTournamentChosenListener() {
			public void onResponse(SKTournamentChosenResponse response) {
				got.add(response);
			}
		};
		ui.showSinglePlayerTournamentsScreen(activity, tournaments);
		pickInShownDialog("webview/spgame/lobby", bridge -> bridge.tournamentChosen("2"));
		assertEquals("2", got.<SKTournamentChosenResponse>next().getTournamentId());

		Dialog last = ShadowDialog.getLatestDialog();
		// Without a login the call answers 5014 and shows no dialog, so the latest dialog is still
		// the one from before.
		newApp().getUIManager().showSinglePlayerTournamentsScreen(activity, tournaments);
		assertEquals(5014, got.next().getStatusCode());
		assertEquals(last, ShadowDialog.getLatestDialog());
	}
}
