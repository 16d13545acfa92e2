/*
 * Tests SKGameManager's game items and achievements against the backend. It awards, uses and lists
 * items, unlocks an achievement and reads the list back, and then covers the error statuses for
 * bad arguments, server refusals, a missing session and a disconnected network.
 */
package com.zenvovex.api.operations;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.zenvovex.BackendTest;
import com.zenvovex.api.items.SKAchievement;
import com.zenvovex.api.listeners.SKOnAchievementListener;
import com.zenvovex.api.listeners.SKOnGetGameItemListener;
import com.zenvovex.api.responses.SKGetAchievementsResponse;
import com.zenvovex.api.responses.SKGetGameItemResponse;

import org.junit.Test;

public class SKGameManagerTest extends BackendTest {

	private final Responses got = new Responses();

	private SKOnGetGameItemListener itemsListener() {
		return new SKOnGetGameItemListener() {
			public void onResponse(SKGetGameItemResponse response) {
				got.add(response);
			}
		};
	}

	@Test
	public void gameItemsAwardedUsedAndListed() {
		SKGameManager games = loggedIn(newName("collector")).getGameManager();
		// Awarding 3 and then using 2 leaves an amount of 1 in the listing below.
		games.awardGameItem("sword", 3, got.listener());
		assertEquals(0, got.next().getStatusCode());
		games.useGameItem("sword", 2, got.listener());
		assertEquals(0, got.next().getStatusCode());
		games.getUserGameItems(itemsListener());
		SKGetGameItemResponse items = got.next();
		assertEquals("sword", items.getGameItemArray()[0].getId());
		assertEquals(1, items.getGameItemArray()[0].getAmount());
	}

	@Test
	public void achievementUnlockedShowsInTheList() {
		SKGameManager games = loggedIn(newName("achiever")).getGameManager();
		games.unlockAchievement(2, got.listener());
		assertEquals(0, got.next().getStatusCode());
		games.getAchievements(-1, -1, new SKOnAchievementListener() {
			public void onResponse(SKGetAchievementsResponse response) {
				got.add(response);
			}
		});
		SKAchievement[] achievements = got.<SKGetAchievementsResponse>next().getAchievements();
		// After unlocking id 2, the first achievement stays locked, and the second, whose id is 2,
		// is unlocked.
		assertFalse(achievements[0].isUnlocked());
		assertEquals(2, achievements[1].getId());
		assertTrue(achievements[1].isUnlocked());
	}

	@Test
	public void errorPaths() {
		SKGameManager games = loggedIn(newName("clumsy")).getGameManager();
		// These are read from the list without waiting: a null id and an amount of 0 both get 5006
		// synchronously.
		games.useGameItem(null, 1, got.listener());
		games.awardGameItem("shield", 0, got.listener());
		assertEquals(5006, got.list().get(0).getStatusCode());
		assertEquals(5006, got.list().get(1).getStatusCode());
		got.list().clear();
		// This user holds no shield, so using one gets 402.
		games.useGameItem("shield", 1, got.listener());
		assertEquals(402, got.next().getStatusCode());
		// An achievement id the backend does not have gets 404.
		games.unlockAchievement(99, got.listener());
		assertEquals(404, got.next().getStatusCode());

		// A new app that never logged in gets 5014 synchronously.
		newApp().getGameManager().getUserGameItems(itemsListener());
		assertEquals(5014, got.list().get(0).getStatusCode());
		got.list().clear();

		// Every network is marked disconnected through Robolectric's shadow, after which the next
		// call gets 5011, read straight from the list.
		ConnectivityManager network = (ConnectivityManager) activity.getApplicationContext().getSystemService(Context.CONNECTIVITY_SERVICE);
		for (NetworkInfo info : network.getAllNetworkInfo())
			shadowOf(info).setConnectionStatus(NetworkInfo.State.DISCONNECTED);
		games.getUserGameItems(itemsListener());
		assertEquals(5011, got.list().get(0).getStatusCode());
	}
}
