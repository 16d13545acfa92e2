/*
 * Feeds hand-written reply texts to ZenvovexApiParser and to ServiceClient.handleResponse, and
 * checks how missing fields, JSON null and broken replies come out. parser wraps a message body in
 * the outer message object. handle runs a whole reply through a request and returns the status
 * code its listener received.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.zenvovex.api.operations.SKApplicationData;
import com.zenvovex.api.responses.SKBaseResponse;
import com.zenvovex.api.responses.SKGameMoveResponse;
import com.zenvovex.api.responses.SKGameStartedResponse;
import com.zenvovex.api.responses.SKGetAchievementsResponse;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ZenvovexApiParserTest {

	private static ZenvovexApiParser parser(String message) throws ZenvovexParseException {
		return new ZenvovexApiParser("{\"message\":" + message + "}", true);
	}

	// The status code the caller gets when ServiceClient handles this reply text.
	private static int handle(int transactionType, String body) {
		final SKBaseResponse[] got = new SKBaseResponse[1];
		ApiRequest request = new ApiRequest(new SKApplicationData("1", "k", "s", "1.0", 0), transactionType, 0);
		request.setListener(new ResponseListener() {
			public void notifyListener(SKBaseResponse response) {
				got[0] = response;
			}
		});
		request.setResponseBody(200, body, false);
		ServiceClient.getInstance().handleResponse(request);
		// Needs handleResponse to call the listener before returning; otherwise got[0] is null
		// here.
		return got[0].getStatusCode();
	}

	@Test
	public void optionalFieldsAndJsonNullReadAsNull() throws Exception {
		SKGameMoveResponse move = parser("{\"type\":\"M\",\"game_id\":\"g1\",\"game_state\":5}").parseGameMove();
		assertEquals("g1", move.getGameId());
		assertNull(move.getPayload());
		assertNull(move.getChatLine());

		// The guest version is read from the key guset_version, spelled that way, and a missing
		// fee reads as 0.
		SKGameStartedResponse started = parser("{\"game_id\":\"g2\",\"owner\":{\"username\":null,\"country\":\"NL\"},"
				+ "\"guest\":null,\"guset_version\":\"2\"}").parseGameStarted();
		assertNull(started.getOwner().getUserName());
		assertEquals("NL", started.getOwner().getCountryName());
		assertNull(started.getGuest());
		assertEquals("2", started.getGuestAppVersion());
		assertEquals(0, started.getFee());

		assertNull(parser("{\"user_data\":null}").parsePersistentData().getUserData());
	}

	@Test
	public void missingAndEmptyLists() throws Exception {
		// A missing game_items list gives an empty array, while an empty achievements list gives
		// null.
		assertEquals(0, parser("{}").parseGameItems().getGameItemArray().length);
		SKGetAchievementsResponse none = parser("{\"total_num\":0,\"index_of_first\":0,\"achievements\":[]}").parseAchievements();
		assertNull(none.getAchievements());
		assertEquals(true, parser("{\"total_num\":1,\"index_of_first\":0,\"achievements\":[{\"achievement_id\":7,"
				+ "\"title\":\"t\",\"description\":\"d\",\"is_achieved\":true}]}").parseAchievements().getAchievements()[0].isUnlocked());
	}

	@Test
	public void handledRepliesAnswerTheirErrorCodes() {
		// A reply without message gets 5001, and text that is not JSON gets 5004, the same code as
		// the missing required list below.
		assertEquals(5001, handle(31, "{\"other\":{}}"));
		assertEquals(5004, handle(31, "not json"));
		// a required list that is missing
		assertEquals(5004, handle(1201, "{\"message\":{\"type\":\"L\",\"total_num\":0,\"index_of_first\":0}}"));
		// a required value that is missing
		assertEquals(5002, handle(1502, "{\"message\":{\"type\":\"D\"}}"));
		// the optional achievements list, missing
		assertEquals(0, handle(83, "{\"message\":{\"type\":\"A\",\"total_num\":0,\"index_of_first\":0}}"));
		// A StatusResponse's own code is passed on to the caller.
		assertEquals(130, handle(53, "{\"message\":{\"type\":\"StatusResponse\",\"code\":130,\"message\":\"no\"}}"));
	}
}
