/*
 * Exercises SKApplication's login, logout and persistent data against the running backend. The
 * login cases drive the real login dialog through typeIntoLoginDialog: registering, logging in, a
 * wrong password, a name that is already taken, and a backend that refuses connections. The other
 * cases start from loggedIn and check status codes and stored data, including a session that
 * expires on the server and is renewed while the call is repeated.
 */
package com.zenvovex.api.operations;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;

import com.zenvovex.BackendTest;
import com.zenvovex.api.listeners.SKOnGetPersistentDataListener;
import com.zenvovex.api.responses.SKGetPersistentDataResponse;

import java.io.IOException;
import java.net.ServerSocket;

import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

import unnamed.AuthDialog;
import unnamed.CredentialStore;
import unnamed.ServiceClient;

public class SKApplicationTest extends BackendTest {

	/**
	 * One queue per test instance; JUnit makes a new instance for each test, so responses do not
	 * carry over from one test to the next.
	 */
	private final Responses got = new Responses();

	private SKOnGetPersistentDataListener dataListener() {
		return new SKOnGetPersistentDataListener() {
			public void onResponse(SKGetPersistentDataResponse response) {
				got.add(response);
			}
		};
	}

	@Test
	public void loginDialogRegistersThenLogsIn() {
		String name = newName("player");
		SKApplication app = newApp();
		app.login(activity, 480, 800, "device-1", "agent", got.listener());
		typeIntoLoginDialog(name, PASSWORD, false);
		// The user registers through the dialog, and the same listener then gets the login result,
		// identified by its message.
		assertEquals("user logged in", got.next().getStatusMessage());
		assertTrue(app.isLoggedIn());
		assertTrue(CredentialStore.getInstance().hasStoredCredentials(activity));
		assertEquals(name, app.getUserManager().getCurrentUsername());

		// an existing user logs in; a wrong password shows the error, then the dialog again
		CredentialStore.getInstance().clear();
		SKApplication second = newApp();
		// Login accepts a null device and agent, as the status 0 further down proves.
		second.login(activity, 480, 800, null, null, got.listener());
		AuthDialog refused = typeIntoLoginDialog(name, "wrong99", true);
		await(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
		AlertDialog alert = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals("wrong user name or password", org.robolectric.Shadows.shadowOf(alert).getMessage().toString());
		// The error alert's neutral button closes it. The dialog shown afterwards must be a new
		// AuthDialog, not the one that was refused.
		alert.getButton(AlertDialog.BUTTON_NEUTRAL).performClick();
		await(() -> ShadowDialog.getLatestDialog() instanceof AuthDialog && ShadowDialog.getLatestDialog() != refused);
		typeIntoLoginDialog(name, PASSWORD, true);
		assertEquals(0, got.next().getStatusCode());
		assertTrue(second.isLoggedIn());
	}

	@Test
	public void refusedRegistrationShowsTheDialogAgainForTheCaller() {
		String taken = newName("taken");
		// The name is registered first, so the dialog's register attempt below is refused.
		loggedIn(taken);
		CredentialStore.getInstance().clear();
		SKApplication app = newApp();
		app.login(activity, 480, 800, null, null, got.listener());
		AuthDialog refused = typeIntoLoginDialog(taken, PASSWORD, false);
		// A ProgressDialog is also an AlertDialog, so it is excluded in order to catch the error
		// alert itself.
		await(() -> ShadowAlertDialog.getLatestAlertDialog() != null && !(ShadowAlertDialog.getLatestAlertDialog() instanceof ProgressDialog));
		ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_NEUTRAL).performClick();
		await(() -> ShadowDialog.getLatestDialog() instanceof AuthDialog && ShadowDialog.getLatestDialog() != refused);
		String name = newName("player");
		typeIntoLoginDialog(name, PASSWORD, false);
		assertEquals("user logged in", got.next().getStatusMessage());
		// The caller's listener gets only the final success: the refusal was shown in the alert,
		// not passed to the listener.
		assertEquals(name, app.getUserManager().getCurrentUsername());
	}

	@Test
	public void registrationWithNoBackendShowsProgressThenAnswersTheCaller() throws IOException {
		// Opening and then closing a ServerSocket on port 0 leaves a port with nothing listening
		// on it.
		try (ServerSocket closed = new ServerSocket(0)) {
			ServiceClient.setBaseUrl("http://127.0.0.1:" + closed.getLocalPort() + "/");
		}
		newApp().login(activity, 480, 800, null, null, got.listener());
		typeIntoLoginDialog(newName("offline"), PASSWORD, false);
		// This is checked right after the click: the progress dialog is already showing before any
		// reply.
		Dialog progress = ShadowDialog.getLatestDialog();
		assertTrue(progress instanceof ProgressDialog && progress.isShowing());
		// By the time the status 5001 reaches the listener, the progress dialog has been closed.
		assertEquals(5001, got.next().getStatusCode());
		assertFalse(progress.isShowing());
	}

	@Test
	public void loginWithStoredCredentialsAndBadParameters() {
		SKApplication app = loggedIn(newName("stored"));
		assertTrue(app.isLoggedIn());
		// A null key gets 5009 back without any dialog being answered.
		new SKApplication("7", null, SECRET, "1.0", 3).login(activity, 1, 1, null, null, got.listener());
		assertEquals(5009, got.next().getStatusCode());
	}

	@Test
	public void logoutEndsTheSession() {
		SKApplication app = loggedIn(newName("leaver"));
		app.logout(got.listener());
		assertEquals(0, got.next().getStatusCode());
		assertFalse(app.isLoggedIn());
		// After logout, a call that needs a session gets 5014.
		app.storePersistentData("x", got.listener());
		assertEquals(5014, got.next().getStatusCode());
	}

	@Test
	public void persistentDataStoredReadAndDeleted() {
		SKApplication app = loggedIn(newName("saver"));
		app.storePersistentData("level=3;coins=40", got.listener());
		assertEquals(0, got.next().getStatusCode());
		app.getPersistentData(dataListener());
		assertEquals("level=3;coins=40", got.<SKGetPersistentDataResponse>next().getUserData());
		app.deletePersistentData(got.listener());
		assertEquals(0, got.next().getStatusCode());
		app.getPersistentData(dataListener());
		// After the delete, the read returns null user data.
		assertNull(got.<SKGetPersistentDataResponse>next().getUserData());
	}

	@Test
	public void expiredSessionLogsInAgainAndRepeatsTheCall() {
		SKApplication app = loggedIn(newName("sleeper"));
		app.storePersistentData("kept", got.listener());
		assertEquals(0, got.next().getStatusCode());
		// Shortening the server's idle limit to 500 ms lets the 800 ms sleep expire the session.
		// The read must still return the data stored before the expiry.
		backend.sessionIdleMillis = 500;
		sleep(800);
		app.getPersistentData(dataListener());
		SKGetPersistentDataResponse response = got.next();
		// The limit is restored before the asserts, so a failing assert does not leave later tests
		// with 500 ms sessions.
		backend.sessionIdleMillis = 30 * 60 * 1000;
		assertEquals("kept", response.getUserData());
		// Idling 200 ms proves the repeated call is answered only once.
		idleFor(200);
		assertTrue(got.isEmpty());
	}
}
