/*
 * Drives turn-based play between two logged-in users through SKTurnBasedTools and checks what each
 * side's listeners get. The owner's createNewGame and requestRematch answers go to owners and all
 * other responses go to got. That lets join read the guest's and the owner's started responses
 * apart, although both come at about the same time. Helpers poll the lobby for the owner's game,
 * join it and read leaderboard rows; the tests then move, claim a win, rematch and terminate a
 * pending game.
 */
package com.zenvovex.api.operations;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.zenvovex.BackendTest;
import com.zenvovex.api.items.SKTurnbasedGameEntry;
import com.zenvovex.api.items.SKTurnbasedLeaderboardEntry;
import com.zenvovex.api.listeners.SKOnGameMoveListener;
import com.zenvovex.api.listeners.SKOnGameStartedListener;
import com.zenvovex.api.listeners.SKOnGetFeeOptionsListener;
import com.zenvovex.api.listeners.SKOnGetTBGamesLobbyListener;
import com.zenvovex.api.listeners.SKOnGetTBLeaderboardListener;
import com.zenvovex.api.responses.SKGameMoveResponse;
import com.zenvovex.api.responses.SKGameStartedResponse;
import com.zenvovex.api.responses.SKGetFeeOptionsResponse;
import com.zenvovex.api.responses.SKGetTBGamesLobbyResponse;
import com.zenvovex.api.responses.SKGetTBLeaderboardResponse;

import org.junit.Test;

public class SKTurnBasedToolsTest extends BackendTest {

	private final Responses got = new Responses();
	/**
	 * Gets one entry per owner create or rematch call, when a guest joins or when the pending game
	 * is terminated.
	 */
	private final Responses owners = new Responses();

	private SKOnGameStartedListener started(final Responses into) {
		return new SKOnGameStartedListener() {
			public void onResponse(SKGameStartedResponse response) {
				into.add(response);
			}
		};
	}

	private SKOnGameMoveListener moved() {
		return new SKOnGameMoveListener() {
			public void onResponse(SKGameMoveResponse response) {
				got.add(response);
			}
		};
	}

	// The open game of that owner in the lobby, or null.
	private SKTurnbasedGameEntry openGameOf(SKTurnBasedTools tools, String owner) {
		tools.getGamesLobby(-1, -1, new SKOnGetTBGamesLobbyListener() {
			public void onResponse(SKGetTBGamesLobbyResponse response) {
				got.add(response);
			}
		});
		for (SKTurnbasedGameEntry entry : got.<SKGetTBGamesLobbyResponse>next().getLobbyItems())
			if (entry.getGameOwner().getUserName().equals(owner))
				return entry;
		return null;
	}

	// Waits until the owner's new game is open in the lobby.
	private SKTurnbasedGameEntry awaitOpenGameOf(SKTurnBasedTools tools, String owner) {
		SKTurnbasedGameEntry[] entry = new SKTurnbasedGameEntry[1];
		// A lambda cannot assign a local, so the found entry is kept in a one-slot array; every
		// poll sends a new lobby request.
		await(() -> (entry[0] = openGameOf(tools, owner)) != null);
		return entry[0];
	}

	private SKTurnbasedLeaderboardEntry myEntry(SKTurnBasedTools tools) {
		tools.getLeaderBoard(-1, -1, new SKOnGetTBLeaderboardListener() {
			public void onResponse(SKGetTBLeaderboardResponse response) {
				got.add(response);
			}
		});
		return got.<SKGetTBLeaderboardResponse>next().getMyLeaderBoardItem();
	}

	// The guest joins the owner's game from the lobby; both get the started game.
	private String join(SKTurnBasedTools guest, String ownerName, String guestName) {
		SKTurnbasedGameEntry entry = awaitOpenGameOf(guest, ownerName);
		guest.joinGame(entry.getGameId(), started(got));
		// The owner must already have a waiting call made with started(owners); its answer comes
		// through owners, while the guest's join answer comes through got.
		SKGameStartedResponse guestSide = got.next(), ownerSide = owners.next();
		assertEquals(ownerName, guestSide.getOwner().getUserName());
		assertEquals(guestName, ownerSide.getGuest().getUserName());
		assertEquals(entry.getGameId(), ownerSide.getGameId());
		return entry.getGameId();
	}

	@Test
	public void practiceOutcomeCountsInTheLeaderboard() {
		SKTurnBasedTools tools = loggedIn(newName("sparring")).getGameManager().getTurnBasedTools();
		tools.startPractice(got.listener());
		assertEquals(0, got.next().getStatusCode());
		tools.endPractice(SKTurnBasedTools.GAME_STATE_TIED, got.listener());
		assertEquals(0, got.next().getStatusCode());
		SKTurnbasedLeaderboardEntry mine = myEntry(tools);
		assertEquals(1, mine.getNumberOfGamesTied());
		assertEquals(0, mine.getNumberOfGamesWon());
	}

	@Test
	public void lobbyListsOpenGamesAndFeeOptions() {
		String ownerName = newName("host"), guestName = newName("visitor");
		SKTurnBasedTools owner = loggedIn(ownerName).getGameManager().getTurnBasedTools();
		SKTurnBasedTools guest = loggedIn(guestName).getGameManager().getTurnBasedTools();
		// Keeps the owner's create call waiting up to ten seconds, long enough for the guest's
		// lobby polls.
		backend.gameWaitMillis = 10000;
		owner.createNewGame(20, "duel", "board=8", started(owners));
		SKTurnbasedGameEntry entry = awaitOpenGameOf(guest, ownerName);
		assertEquals(20, entry.getGameFee());
		assertEquals("duel", entry.getDescription());
		assertEquals("board=8", entry.getSettings());
		guest.getFeeOptions(new SKOnGetFeeOptionsListener() {
			public void onResponse(SKGetFeeOptionsResponse response) {
				got.add(response);
			}
		});
		SKGetFeeOptionsResponse fees = got.next();
		assertEquals(100, fees.getMaxFee());
		assertEquals(1, fees.getMinFee());
		assertEquals(10, fees.getDefaultFee());
		join(guest, ownerName, guestName);
	}

	@Test
	public void gamePlayedRematchedAndPendingOneTerminated() {
		String ownerName = newName("white"), guestName = newName("black");
		SKTurnBasedTools owner = loggedIn(ownerName).getGameManager().getTurnBasedTools();
		SKTurnBasedTools guest = loggedIn(guestName).getGameManager().getTurnBasedTools();
		backend.gameWaitMillis = 10000;
		owner.createNewGame(5, "match", null, started(owners));
		String gameId = join(guest, ownerName, guestName);

		owner.makeGameMove(gameId, SKTurnBasedTools.GAME_EVENT_MAKING_MOVE, "e2e4", "hi", moved());
		// The owner's reply has no payload because the guest has not moved yet.
		assertNull(got.<SKGameMoveResponse>next().getPayload());
		guest.makeGameMove(gameId, SKTurnBasedTools.GAME_EVENT_MAKING_MOVE, "e7e5", null, moved());
		// Each move reply brings the opponent's latest move and chat line.
		SKGameMoveResponse reply = got.next();
		assertEquals("e2e4", reply.getPayload());
		assertEquals("hi", reply.getChatLine());
		owner.makeGameMove(gameId, SKTurnBasedTools.GAME_EVENT_CLAIM_WIN, null, null, moved());
		reply = got.next();
		// Claiming the win ends the game and still delivers the guest's e7e5; the leaderboard then
		// shows one win for the owner and one loss for the guest.
		assertEquals(SKTurnBasedTools.GAME_STATE_WON, reply.getGameState());
		assertEquals("e7e5", reply.getPayload());
		assertEquals(1, myEntry(owner).getNumberOfGamesWon());
		assertEquals(1, myEntry(guest).getNumberOfGamesLost());

		owner.requestRematch(gameId, started(owners));
		join(guest, ownerName, guestName);

		// no guest comes: the SDK reconnects after each wait until the game is terminated
		backend.gameWaitMillis = 200;
		owner.createNewGame(5, null, null, started(owners));
		// 700 ms spans several 200 ms waits; owners stays empty, so those reconnect answers reach
		// no listener.
		idleFor(700);
		assertTrue(owners.isEmpty());
		// Terminating answers both calls: the waiting create with 5012 in owners, and the
		// terminate itself with 0 in got.
		owner.terminatePendingGame(got.listener());
		assertEquals(5012, owners.next().getStatusCode());
		assertEquals(0, got.next().getStatusCode());
		await(() -> openGameOf(guest, ownerName) == null);
		owner.terminatePendingGame(got.listener());
		assertEquals(5013, got.next().getStatusCode());
	}

	@Test
	public void errorPaths() {
		SKTurnBasedTools tools = loggedIn(newName("rookie")).getGameManager().getTurnBasedTools();
		tools.makeGameMove(null, SKTurnBasedTools.GAME_EVENT_MAKING_MOVE, "a1", null, moved());
		// Read with list().get(0), not next(), because the listener must already have run when
		// makeGameMove returns; clearing keeps this response from later reads.
		assertEquals(5006, got.list().get(0).getStatusCode());
		got.list().clear();
		tools.joinGame("g0", started(got));
		assertEquals(404, got.next().getStatusCode());

		// An app that never went through loggedIn answers 5014 in the same synchronous way.
		newApp().getGameManager().getTurnBasedTools().createNewGame(5, null, null, started(got));
		assertEquals(5014, got.list().get(0).getStatusCode());
	}
}
