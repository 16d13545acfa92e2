/*
 * Drives the example end to end in a single JUnit test. It starts a local GameBackend, launches
 * the game with that backend's address, and answers the login dialog. It then waits until the game
 * starts another activity and builds that intent as an SKUIView, printing the URL the view's
 * WebView loaded.
 */
package examples;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.zenvovex.BackendTest;
import com.zenvovex.deviceSpecific.ui.screens.SKUIView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import stubs.GameBackend;
import unnamed.AuthDialog;

/**
 * Runs ExampleGame under Robolectric against the backend stand-in, and plays the user's part:
 * in the login dialog it types a user name and password and presses Register.
 */
@RunWith(RobolectricTestRunner.class)
public class ExampleLauncher {

	@Test
	public void run() throws Exception {
		// Port 0 lets the system choose a free port. The key and secret are the same strings that
		// ExampleGame hands to SKApplication.
		GameBackend backend = GameBackend.start(0, "demo-key", "demo-secret");
		Intent start = new Intent().putExtra("backend", "http://127.0.0.1:" + backend.port() + "/");
		ExampleGame game = Robolectric.buildActivity(ExampleGame.class, start).setup().get();
		BackendTest.await(() -> ShadowDialog.getLatestDialog() instanceof AuthDialog);
		BackendTest.typeIntoLoginDialog("player1", "secret1", false);
		Intent[] dashboard = new Intent[1];
		// The one-element array lets the lambda keep the intent it found. getNextStartedActivity
		// returns null until the game has started the dashboard, so it is polled until it returns
		// something.
		BackendTest.await(() -> (dashboard[0] = shadowOf(game).getNextStartedActivity()) != null);
		SKUIView view = Robolectric.buildActivity(SKUIView.class, dashboard[0]).setup().get();
		ExampleGame.print("dashboard opened", shadowOf(view.webView).getLastLoadedUrl());
		backend.stop();
	}
}
