/*
 * Checks SKUserManager against logged-in users: the saved name, the profile call, and buddy
 * requests with their failure codes.
 */
package com.zenvovex.api.operations;

import static org.junit.Assert.assertEquals;

import com.zenvovex.BackendTest;
import com.zenvovex.api.listeners.SKOnGetUserProfileListener;
import com.zenvovex.api.responses.SKGetUserProfileResponse;

import org.junit.Test;

public class SKUserManagerTest extends BackendTest {

	private final Responses got = new Responses();

	@Test
	public void currentUsernameIsTheSavedOne() {
		String name = newName("named");
		assertEquals(name, loggedIn(name).getUserManager().getCurrentUsername());
	}

	@Test
	public void profileOfTheLoggedInUser() {
		String name = newName("profiled");
		loggedIn(name).getUserManager().getProfile(new SKOnGetUserProfileListener() {
			public void onResponse(SKGetUserProfileResponse response) {
				got.add(response);
			}
		});
		assertEquals(name, got.<SKGetUserProfileResponse>next().getUserProfile().getUserName());
	}

	@Test
	public void requestBuddyAndItsRefusals() {
		String buddy = newName("buddy");
		// Logging the buddy in first makes that name known, so only the request for nobody, a name
		// never used, gets 404.
		loggedIn(buddy);
		SKUserManager users = loggedIn(newName("friendly")).getUserManager();
		users.requestBuddy(buddy, got.listener());
		assertEquals(0, got.next().getStatusCode());
		users.requestBuddy("nobody", got.listener());
		assertEquals(404, got.next().getStatusCode());

		// newApp() gives an app without a login, and its answer is read with list().get(0) rather
		// than next().
		newApp().getUserManager().requestBuddy(buddy, got.listener());
		assertEquals("answered before anything is sent", 5014, got.list().get(0).getStatusCode());
	}
}
