/*
 * Tests single-player play against the backend. A practice score becomes the user's own
 * leaderboard entry, and a tournament taken from the lobby is joined and its game ended. The error
 * statuses cover a null game id, an unknown game and a call with no session.
 */
package com.zenvovex.api.operations;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.zenvovex.BackendTest;
import com.zenvovex.api.items.SKTournamentEntry;
import com.zenvovex.api.listeners.SKOnEndTournamentGameListener;
import com.zenvovex.api.listeners.SKOnGetSPLeaderboardListener;
import com.zenvovex.api.listeners.SKOnGetSPLobbyListener;
import com.zenvovex.api.listeners.SKOnJoinTournamentListener;
import com.zenvovex.api.responses.SKEndTournamentGameResponse;
import com.zenvovex.api.responses.SKGetSPGameLeaderboardResponse;
import com.zenvovex.api.responses.SKGetSPGamesLobbyResponse;
import com.zenvovex.api.responses.SKJoinTournamentResponse;

import org.junit.Test;

public class SKSinglePlayerToolsTest extends BackendTest {

	private final Responses got = new Responses();

	private SKOnEndTournamentGameListener endListener() {
		return new SKOnEndTournamentGameListener() {
			public void onResponse(SKEndTournamentGameResponse response) {
				got.add(response);
			}
		};
	}

	@Test
	public void practiceScoreCountsInTheLeaderboard() {
		String name = newName("practiser");
		SKSinglePlayerTools tools = loggedIn(name).getGameManager().getSinglePlayerTools();
		tools.startPractice(got.listener());
		assertEquals(0, got.next().getStatusCode());
		// The score 420 comes back below as the high score, with one game played.
		tools.endPractice(420, 2, got.listener());
		assertEquals(0, got.next().getStatusCode());
		tools.getLeaderBoard(-1, -1, new SKOnGetSPLeaderboardListener() {
			public void onResponse(SKGetSPGameLeaderboardResponse response) {
				got.add(response);
			}
		});
		SKGetSPGameLeaderboardResponse board = got.next();
		assertEquals(name, board.getMyLeaderBoardItem().getUser().getUserName());
		assertEquals(420, board.getMyLeaderBoardItem().getHighScore());
		assertEquals(1, board.getMyLeaderBoardItem().getNumOfGamesPlayed());
		// The board can hold users from other tests, so only at least one entry is required.
		assertTrue(board.getLeaderboardItems().length >= 1);
	}

	@Test
	public void tournamentJoinedAndEnded() {
		SKSinglePlayerTools tools = loggedIn(newName("contender")).getGameManager().getSinglePlayerTools();
		tools.getTournamentLobby(-1, -1, new SKOnGetSPLobbyListener() {
			public void onResponse(SKGetSPGamesLobbyResponse response) {
				got.add(response);
			}
		});
		// Takes the first lobby entry; the asserts fix its fee at 10 and check this user has not
		// played it before.
		SKTournamentEntry tournament = got.<SKGetSPGamesLobbyResponse>next().getLobbyItems()[0];
		assertEquals(10, tournament.getFee());
		assertEquals(0, tournament.getParticipatedBefore());
		// The tournament id goes in as a string and must come back unchanged as the join
		// response's tour id.
		tools.joinTournament("" + tournament.getId(), new SKOnJoinTournamentListener() {
			public void onResponse(SKJoinTournamentResponse response) {
				got.add(response);
			}
		});
		SKJoinTournamentResponse joined = got.next();
		assertEquals("" + tournament.getId(), joined.getTourId());
		// A score of 1000000 is expected to put this user in the lead.
		tools.endTournamentGame(joined.getTourId(), joined.getGameId(), 1000000, -1, endListener());
		assertTrue(got.<SKEndTournamentGameResponse>next().isLeader());
	}

	@Test
	public void errorPaths() {
		SKSinglePlayerTools tools = loggedIn(newName("lost")).getGameManager().getSinglePlayerTools();
		// A null game id gets 5006 synchronously.
		tools.endTournamentGame("1", null, 5, -1, endListener());
		assertEquals(5006, got.list().get(0).getStatusCode());
		got.list().clear();
		// The unknown game id tg0 gets 404, and isLeader still reads false on that response.
		tools.endTournamentGame("1", "tg0", 5, -1, endListener());
		SKEndTournamentGameResponse refused = got.next();
		assertEquals(404, refused.getStatusCode());
		assertFalse(refused.isLeader());

		// A new app with no login gets 5014, read from the list without waiting.
		newApp().getGameManager().getSinglePlayerTools().startPractice(got.listener());
		assertEquals(5014, got.list().get(0).getStatusCode());
	}
}
