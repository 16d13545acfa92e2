/*
 * Tests the ad calls: fetching an ad and reporting a click and a cancel for it, then the error
 * statuses for a null ad id and an unknown one.
 */
package com.zenvovex.api.operations;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import com.zenvovex.BackendTest;
import com.zenvovex.api.listeners.SKOnGetAdListener;
import com.zenvovex.api.responses.SKGetAdResponse;

import java.nio.file.Files;
import java.nio.file.Path;

import org.junit.Test;

public class SKMonetizationManagerTest extends BackendTest {

	private final Responses got = new Responses();

	@Test
	public void adFetchedClickedAndCancelled() throws Exception {
		SKMonetizationManager ads = loggedIn(newName("viewer")).getMonetizationManager();
		ads.getAd(new SKOnGetAdListener() {
			public void onResponse(SKGetAdResponse response) {
				got.add(response);
			}
		});
		SKGetAdResponse ad = got.next();
		assertEquals("Play more games", ad.getAdText());
		assertEquals("http://games.example/more", ad.getAdURL());
		// The ad image bytes must match stubs/ad.png byte for byte; that path is resolved against
		// the working directory.
		assertArrayEquals(Files.readAllBytes(Path.of("stubs", "ad.png")), ad.getAdImage());
		ads.adClicked(ad.getAdId(), got.listener());
		assertEquals(0, got.next().getStatusCode());
		ads.adCancelled(ad.getAdId(), got.listener());
		assertEquals(0, got.next().getStatusCode());
	}

	@Test
	public void errorPaths() {
		SKMonetizationManager ads = newApp().getMonetizationManager();
		// A null id gets 5006 synchronously, even though this app is not logged in.
		ads.adClicked(null, got.listener());
		assertEquals(5006, got.list().get(0).getStatusCode());
		got.list().clear();
		// Without a login, cancelling ad0 still gets 404, not 5014.
		ads.adCancelled("ad0", got.listener());
		assertEquals(404, got.next().getStatusCode());
	}
}
