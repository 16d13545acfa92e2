/*
 * Runs a fixed chain of SDK calls, each started from the callback of the one before: log in, store
 * a progress string, read it back, fetch the profile, then open the dashboard screen. The base URL
 * is set before the SKApplication is built, so every later request goes to the address passed in
 * the starting intent. Only a login status of 0 lets the chain start; after that, each step goes
 * on whatever status the previous one got.
 */
package examples;

import android.app.Activity;
import android.os.Bundle;

import com.zenvovex.api.listeners.SKBaseListener;
import com.zenvovex.api.listeners.SKOnGetPersistentDataListener;
import com.zenvovex.api.listeners.SKOnGetUserProfileListener;
import com.zenvovex.api.operations.SKApplication;
import com.zenvovex.api.operations.SKUIManager;
import com.zenvovex.api.responses.SKBaseResponse;
import com.zenvovex.api.responses.SKGetPersistentDataResponse;
import com.zenvovex.api.responses.SKGetUserProfileResponse;

import unnamed.ServiceClient;

/**
 * A game's part: it logs in, saves its progress and reads it back, reads the player's profile and
 * opens the dashboard. The backend's address comes in the "backend" extra.
 */
public class ExampleGame extends Activity {

	private SKApplication zenvovex;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// This has to run before any request is made. getStringExtra gives null when the intent
		// has no "backend" extra.
		ServiceClient.setBaseUrl(getIntent().getStringExtra("backend"));
		zenvovex = new SKApplication("7", "demo-key", "demo-secret", "1.0", 1);
		// The listener runs only when login has finished. That can be after the user has answered
		// a login dialog, and the rest of the chain starts only from here.
		zenvovex.login(this, 480, 800, "example-device", "ExampleGame/1.0", new SKBaseListener() {
			public void onResponse(SKBaseResponse response) {
				print("login", response.getStatusCode() + " " + response.getStatusMessage());
				if (response.getStatusCode() == 0)
					saveProgress();
			}
		});
	}

	private void saveProgress() {
		zenvovex.storePersistentData("level=2;score=150", new SKBaseListener() {
			public void onResponse(SKBaseResponse response) {
				print("store progress", "" + response.getStatusCode());
				// The read is nested in the store callback, so it is sent only after the store has
				// answered, whatever status that answer had.
				zenvovex.getPersistentData(new SKOnGetPersistentDataListener() {
					public void onResponse(SKGetPersistentDataResponse response) {
						print("progress read back", response.getUserData());
						showProfile();
					}
				});
			}
		});
	}

	private void showProfile() {
		zenvovex.getUserManager().getProfile(new SKOnGetUserProfileListener() {
			public void onResponse(SKGetUserProfileResponse response) {
				print("profile", response.getUserProfile().getUserName());
				// ExampleGame.this is needed here because a bare this would be the anonymous
				// listener, not the Activity that showScreen needs.
				zenvovex.getUIManager().showScreen(ExampleGame.this, SKUIManager.DASHBOARD);
			}
		});
	}

	/**
	 * This method is static and package-visible so that ExampleLauncher prints through the same
	 * "[example]" prefix.
	 */
	static void print(String what, String result) {
		System.out.println("[example] " + what + ": " + result);
	}
}
