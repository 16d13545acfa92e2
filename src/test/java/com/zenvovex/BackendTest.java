/*
 * Shared base for the SDK tests. Before each test it makes sure a single GameBackend is running,
 * points ServiceClient at it, and builds a fresh Activity to use as context. Helpers make unique
 * user names, register and log in a user, type into the login dialog the way a person would, and
 * wait by idling the Robolectric main looper until a condition holds. Responses gathers listener
 * results so a test can take them in the order they arrived.
 */
package com.zenvovex;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.zenvovex.api.listeners.SKBaseListener;
import com.zenvovex.api.operations.SKApplication;
import com.zenvovex.api.operations.SKApplicationData;
import com.zenvovex.api.responses.SKBaseResponse;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import stubs.GameBackend;
import unnamed.ApiRequestFactory;
import unnamed.AuthDialog;
import unnamed.CredentialStore;
import unnamed.ServiceClient;

/**
 * Runs the SDK against the backend stand-in, started once in-process on a free port.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class BackendTest {

	protected static final String KEY = "test-key", SECRET = "test-secret", PASSWORD = "secret1";
	/**
	 * The backend is static so it outlives each test instance. It is started lazily on first use
	 * and never stopped here.
	 */
	protected static GameBackend backend;
	/**
	 * The counter behind newName. It is static so names stay unique across the tests that share
	 * the one backend, which keeps users between tests.
	 */
	private static int users;
	protected Activity activity;

	@Before
	public void connect() throws IOException {
		if (backend == null)
			backend = GameBackend.start(0, KEY, SECRET);
		// The base URL is set again for every test, because a test may aim the client elsewhere;
		// one test points it at a closed port.
		ServiceClient.setBaseUrl("http://127.0.0.1:" + backend.port() + "/");
		activity = Robolectric.buildActivity(Activity.class).setup().get();
	}

	protected static SKApplication newApp() {
		return new SKApplication("7", KEY, SECRET, "1.0", 3);
	}

	protected static String newName(String prefix) {
		// This is a pre-increment: the first call with "player" gives "player1" and the next gives
		// "player2".
		return prefix + ++users;
	}

	/** Registers the user with the SDK's own request, stores the credentials and logs a new app in. */
	protected SKApplication loggedIn(String name) {
		Responses got = new Responses();
		// The register request goes straight through ServiceClient, without the dialog. Its status
		// must be 0 before the credentials are stored.
		ServiceClient.getInstance().sendRequest(new ApiRequestFactory().createRegisterRequest(new SKApplicationData("7", KEY, SECRET, "1.0", 3),
				"2.0.2.AND", KEY, SECRET, "1.0", 3, name, PASSWORD), got.listener());
		assertEquals(0, got.next().getStatusCode());
		// With the credentials saved, the login below completes without anyone typing into a
		// dialog.
		CredentialStore.getInstance().setCredentials(name, PASSWORD);
		CredentialStore.getInstance().save(activity);
		SKApplication app = newApp();
		app.login(activity, 480, 800, "device-1", "agent", got.listener());
		assertEquals("user logged in", got.next().getStatusMessage());
		return app;
	}

	// Types into the shown login dialog as a user would; goToLogin first follows "Go to Login".
	public static AuthDialog typeIntoLoginDialog(String name, String password, boolean goToLogin) {
		// Takes the newest dialog Robolectric has recorded, and fails the test if it is not
		// showing.
		AuthDialog dialog = (AuthDialog) ShadowDialog.getLatestDialog();
		assertTrue(dialog.isShowing());
		// Clicks every TextView whose text is exactly "Go to Login". The inputs and the button are
		// looked up afterwards, so they come from whatever form the click leaves showing.
		if (goToLogin)
			for (TextView link : views(dialog.getWindow().getDecorView(), TextView.class))
				if (link.getText().toString().equals("Go to Login"))
					link.performClick();
		List<EditText> inputs = views(dialog.getWindow().getDecorView(), EditText.class);
		// This relies on layout order: the first EditText takes the name and the second takes the
		// password.
		inputs.get(0).setText(name);
		inputs.get(1).setText(password);
		Button button = views(dialog.getWindow().getDecorView(), Button.class).get(0);
		// The first Button's label proves which form is open: "Let Me In!" after following the
		// link, "Register" otherwise.
		assertEquals(goToLogin ? "Let Me In!" : "Register", button.getText().toString());
		button.performClick();
		return dialog;
	}

	/** Runs the main looper until the condition holds. */
	public static void await(BooleanSupplier condition) {
		// The limit is 30 seconds of wall-clock time. The loop alternates between running whatever
		// has been posted to the main looper and 5 ms sleeps, so work posted from other threads
		// has time to arrive.
		long end = System.currentTimeMillis() + 30000;
		while (true) {
			// The looper is idled before the first check, so a condition that pending tasks make
			// true returns without any sleep.
			shadowOf(Looper.getMainLooper()).idle();
			if (condition.getAsBoolean())
				return;
			// Fails with "timed out" only once the deadline has passed and the condition is still
			// false.
			assertTrue("timed out", System.currentTimeMillis() < end);
			sleep(5);
		}
	}

	/** Runs the main looper for a while. */
	public static void idleFor(long millis) {
		// The looper keeps running during the wait, so callbacks that arrive in this window are
		// still delivered; SKApplicationTest relies on this to prove no extra response comes.
		long end = System.currentTimeMillis() + millis;
		await(() -> System.currentTimeMillis() >= end);
	}

	public static void sleep(long millis) {
		try {
			Thread.sleep(millis);
		} catch (InterruptedException e) {
			// Turns an interrupt into a test failure instead of a checked exception.
			throw new AssertionError(e);
		}
	}

	/** The views of a type under root, in layout order. */
	public static <V extends View> List<V> views(View root, Class<V> type) {
		List<V> found = new ArrayList<>();
		// Walks the tree depth-first with each parent before its children, so list indexes follow
		// layout order; the root itself is included when it matches.
		if (type.isInstance(root))
			found.add(type.cast(root));
		if (root instanceof ViewGroup)
			for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++)
				found.addAll(views(((ViewGroup) root).getChildAt(i), type));
		return found;
	}

	/** The responses that listeners got, in order. */
	public static class Responses {
		private final List<SKBaseResponse> list = new ArrayList<>();

		public void add(SKBaseResponse response) {
			list.add(response);
		}

		@SuppressWarnings("unchecked")
		public <T extends SKBaseResponse> T next() {
			await(() -> !list.isEmpty());
			return (T) list.remove(0);
		}

		/**
		 * Returns the live list, not a copy: tests whose calls are answered at once read it and
		 * clear it without waiting.
		 */
		public List<SKBaseResponse> list() {
			return list;
		}

		public boolean isEmpty() {
			return list.isEmpty();
		}

		public SKBaseListener listener() {
			return new SKBaseListener() {
				public void onResponse(SKBaseResponse response) {
					add(response);
				}
			};
		}
	}
}
