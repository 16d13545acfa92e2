/*
 * Builds an ApiRequest for each web service call. Each method passes a transaction type and flags
 * to the constructor, sets the call path, and packs its arguments into the flat key/value string
 * array that ApiRequest.buildUrl later URL-encodes. Optional arguments are left out when they
 * equal -1 or null. Several methods skip setParams when nothing was collected, which leaves params
 * null. Register and login first combine the application key and secret, a numeric ID, the user
 * name and the password into a Base64 token through buildAuthToken and RequestSigner. The factory
 * keeps no state, so one instance can build any number of requests.
 */
package unnamed;

import com.zenvovex.api.operations.SKApplicationData;

import java.util.Vector;

/**
 * This class creates the request objects for the web service calls.
 */
public class ApiRequestFactory {
	
	
	/** 
	 * Create a new request for the register authentication call.
	 * @param appData The application data which owns this request.
	 * @param username The username of the user that wants to register.
	 * @param password The password.
	 */
	public ApiRequest createRegisterRequest (SKApplicationData appData, String version, String apiKey, 
										 String apiSecret, String appVersion, int deviceId, String username, String password)
	{
		// Prepare params
		Vector<String> regParams = new Vector <String>();

		// Register takes the key, secret, version and device number as arguments, whereas login
		// reads the same values from appData. Only the encoded token is sent; the raw password
		// never appears as a parameter.
		String authToken = buildAuthToken(apiKey, apiSecret, appVersion, deviceId, username, password);
		// add token parameter
		regParams.addElement("token");
		regParams.addElement(authToken);
		// add sdk version parameter
		regParams.addElement("sdk_ver");
		regParams.addElement(version);
		
		// put into a String array
		String params[] = new String[regParams.size()];
		regParams.copyInto(params);
		
		// Only the token and sdk_ver pairs go into the parameters. appData is stored on the
		// request but not read here.
		ApiRequest newRequest = new ApiRequest (appData, 22, 0);
		
		newRequest.setParams(params);
		newRequest.setPath("api/auth/register");
		
		return newRequest;
	}
	
	/** 
	 * Create a new request for the login authentication call.
	 * @param appData The application data which owns this request.
	 * @param username The username of the user that wants to login.
	 * @param password The password.
	 */
	public ApiRequest createLoginRequest (SKApplicationData appData, String username, String password)
	{
		// Prepare params
		Vector<String> loginParams = new Vector<String>();
		
		// getDistributorId fills the uid slot of the token, the slot that register fills with its
		// deviceId argument.
		String authToken = buildAuthToken(appData.getApplicationKey(), appData.getApplicationSecret(), appData.getApplicationVersion(), appData.getDistributorId(), username, password);
		
		// add token parameter
		loginParams.addElement("token");
		loginParams.addElement(authToken);
		
		// add sdk version parameter
		loginParams.addElement("sdk_ver");
		loginParams.addElement(appData.getSdkVersion());
		
		// add screen width parameter
		loginParams.addElement("screen_width");
		// Width and height are always sent here, even when -1, whereas the ads request leaves them
		// out in that case.
		loginParams.addElement(Integer.toString(appData.getScreenWidth()));
		
		// add screen height parameter
		loginParams.addElement("screen_height");
		loginParams.addElement(Integer.toString(appData.getScreenHeight()));
		
		// add user agent parameter if set
		if (appData.getUserAgent() != null)
		{
			// A null user agent or device ID leaves its pair out, so login sends between 8 and 12
			// entries: token, sdk_ver, screen_width and screen_height always, plus up to two
			// optional pairs.
			loginParams.addElement("user_agent");
			loginParams.addElement(appData.getUserAgent());
		}
		
		// add IMEI parameter if set
		if (appData.getDeviceId() != null)
		{
			// The value returned by getDeviceId is sent under the key imei.
			loginParams.addElement("imei");
			loginParams.addElement(appData.getDeviceId());
		}
		
		// put into a String array
		String[] params = new String[loginParams.size()];
		loginParams.copyInto(params);
		
		ApiRequest newRequest = new ApiRequest(appData, 23, 0);
		
		newRequest.setParams(params);
		newRequest.setPath("api/auth/login");
		
		return newRequest;
		
	}
	
	/**
	 * Constructs the authentication token from given request data.
	 * The secret and password are signed with the username and the secret respectively.
	 * @param apiKey
	 * @param apiSecret
	 * @param appVersion
	 * @param uid
	 * @param username
	 * @param password
	 */
	private String buildAuthToken(String apiKey, String apiSecret, String appVersion, int uid, String username, String password)
	{
		// A new signer is made on each call. The argument order of sign matters: the secret is
		// signed with the user name as second argument, and the password is signed with the
		// secret.
		RequestSigner sigGen = new RequestSigner();
		
		// token = encode( apikey : username : secretSalt : passwordSalt : uid : appversion )
		
		// sign secret
		String secretSalt = sigGen.sign(apiSecret, username);
		// sign password
		String passwordSalt = sigGen.sign(password, apiSecret);
		
		// Six fields are joined by five colons in a fixed order: key, user name, signed secret,
		// signed password, uid, version. No field is escaped, so the token's layout depends on
		// this order.
		StringBuffer plainToken = new StringBuffer();
		plainToken.append(apiKey);
		plainToken.append(":");
		plainToken.append(username);
		plainToken.append(":");
		plainToken.append(secretSalt);
		plainToken.append(":");
		plainToken.append(passwordSalt);
		plainToken.append(":");
		plainToken.append(Integer.toString(uid));
		plainToken.append(":");
		plainToken.append(appVersion);
		
		String plainStr = plainToken.toString();
		
		// getBytes without a charset uses the platform default encoding, which is UTF-8 on
		// Android.
		byte[] encToken = plainStr.getBytes();
		// The Base64 text becomes the value of the token parameter, and buildUrl URL-encodes it
		// once more.
		String tokenStr = Base64Util.encode(encToken);
		return tokenStr;
	}
	
	/**
	 * Create a new request for the logout call.
	 * @param appData SKApplicationData application data owning this call.
	 */
	public ApiRequest createLogoutRequest(SKApplicationData appData)
	{
		
		// Logout, profile, practice start and item list requests carry no parameters, so buildUrl
		// sends only gen, an optional r and rnd.
		ApiRequest newRequest = new ApiRequest(appData, 24, 0);
		
		newRequest.setPath("api/auth/logout");
		
		return newRequest;
		
	}
	
	/**
	 * Create a new request for the getProfile call.
	 * @param appData SKApplicationData application data owning this call.
	 */
	public ApiRequest createGetProfileRequest(SKApplicationData appData)
	{
		
		ApiRequest newRequest = new ApiRequest(appData, 31, 0);
		
		newRequest.setPath("api/profile/get");
		
		return newRequest;
		
	}
	
	/**
	 * Create a new request to add a buddy.
	 * @param appData appData to which the buddy will be added.
	 * @param username user who is added as buddy.
	 */
	public ApiRequest createAddBuddyRequest(SKApplicationData appData, String username)
	{
		
		// Key at index 0 and value at index 1, matching the pairing buildUrl expects.
		String[] params = new String[2];
		params[0] = "username";
		// A null user name would reach URLEncoder.encode in buildUrl and throw
		// NullPointerException; the same holds for every value passed into these arrays.
		params[1] = username;
		
		ApiRequest newRequest = new ApiRequest(appData, 53, 0);
		
		newRequest.setPath("api/buddies/add");
		newRequest.setParams(params);
		
		return newRequest;
		
	}
	
	/**
	 * Request to report the accomplishment of an achievement.
	 * @param appData appdata for the game the achievement was accomplished
	 * @param achievementId the achievement ID
	 */
	public ApiRequest createAchievementAccomplishedRequest(SKApplicationData appData, long achievementId)
	{
		String[] params = new String[2];
		params[0] = "achievement_id";
		// Long.toString keeps the full 64-bit ID as decimal digits, e.g. 1234567890123 is sent as
		// is.
		params[1] = Long.toString(achievementId);
		
		ApiRequest newRequest = new ApiRequest(appData, 82, 0);
		newRequest.setPath("api/achievement/accomplished");
		newRequest.setParams(params);
		
		return newRequest;
	}
	
	/**
	 * Request a list of available achievements for the current application
	 * @param appData AppData for which to get the achievements
	 * @param offset Paging offset
	 * @param limit Paging items limit
	 */
	public ApiRequest createGetAchievementsRequest(SKApplicationData appData, int offset, int limit)
	{
		// Prepare params
		Vector<String> accomplishParams = new Vector<String> ();
		
		// Set user offset if passed on
		if (offset != -1)
		{
			// -1 is the marker for "not given" and omits the pair. Any other value, including 0,
			// is sent.
			accomplishParams.addElement("offset");
			accomplishParams.addElement(Integer.toString(offset));
		}
		
		// Set items limit if passed on
		if (limit != -1)
		{
			accomplishParams.addElement("limit");
			accomplishParams.addElement(Integer.toString(limit));
		}
		
		// app_id is always added, so the size check below always passes and this request always
		// gets a params array.
		accomplishParams.addElement("app_id");
		accomplishParams.addElement(appData.getApplicationId());
		
		ApiRequest newRequest = new ApiRequest(appData, 83, 0);
		newRequest.setPath("api/achievement/get");
		
		if (accomplishParams.size() != 0)
		{
			// put into a String array
			String[] params = new String[accomplishParams.size()];
			accomplishParams.copyInto(params);
			
			newRequest.setParams(params);
		}

		return newRequest;
	}
	

	/**
	 * Create a new request to cancel a payment transaction with the server.
	 * @param transactionId ID of the transaction which should be cancelled
	 * @param cancellationReason reason for which the payment should be cancelled
	 */
	public ApiRequest createCancelPaymentRequest(String transactionId, int cancellationReason)
	{
		// Prepare params
		String[] params = new String[4];
		
		// Append transaction ID
		params[0] = "order_id";
		params[1] = transactionId;
		// Append cancel reason
		params[2] = "reason";
		// Order ID and reason fill a fixed four-slot array, both always sent.
		params[3] = Integer.toString(cancellationReason);
		
		// No application data is attached, so getAppData on this request returns null.
		ApiRequest newRequest = new ApiRequest(null, 1002, 0);

		newRequest.setPath("api/payment/cancel");
		newRequest.setParams(params);
		return newRequest;
	}

	
	/**
	 * Create a new leaderboard request.
	 * @param appData SKApplicationData to which this leaderboard request is associated.
	 * @param offset Offset record for this leaderboard
	 * @param limit number of records to be returned starting from offset.
	 */
	public ApiRequest createTbLeaderboardRequest(SKApplicationData appData, int offset, int limit)
	{
		// Prepare params
		Vector<String> lbParams = new Vector<String>();
		
		// Set user offset if passed on
		if (offset != -1)
		{
			// With offset 20 and limit -1 the params are just offset, 20. With both -1 the vector
			// stays empty, setParams is skipped and params stays null, which buildUrl treats as no
			// caller parameters.
			lbParams.addElement("offset");
			lbParams.addElement(Integer.toString(offset));
		}
		
		// Set items limit if passed on
		if (limit != -1)
		{
			lbParams.addElement("limit");
			lbParams.addElement(Integer.toString(limit));
		}
		
		// The parameter vector is built before the request exists; the request is created only
		// once it is known whether any parameters will be set.
		ApiRequest newRequest = new ApiRequest(appData, 1101, 0);
		
		newRequest.setPath("api/tbgame/leaderboard");
		
		if (lbParams.size() != 0)
		{
			// put into a String array
			String[] params = new String[lbParams.size()];
			lbParams.copyInto(params);
			
			newRequest.setParams(params);
		}
		
		return newRequest;
	}
	

	/**
	 * Create a new get request for a turn based practice game start
	 * @param appData SKApplicationData for this
	 */
	public ApiRequest createTbPracticeStartRequest(SKApplicationData appData)
	{
		ApiRequest newRequest = new ApiRequest(appData, 1102, 0);
		
		newRequest.setPath("api/tbgame/practicestart");
		
		return newRequest;
	}
	

	/**
	 * Create a new get request for a turn based practice game end
	 * @param appData SKApplicationData for this
	 * @param outcome outcome of the practice game
	 */
	public ApiRequest createTbPracticeEndRequest(SKApplicationData appData, int outcome)
	{
		// Prepare params
		Vector<String> practiceParams = new Vector<String>();
		
		// Set outcome
		practiceParams.addElement("outcome");
		// The outcome is mandatory, so this request always has exactly one caller pair.
		practiceParams.addElement(Integer.toString(outcome));
	
		// put into a String array
		String[] params = new String[practiceParams.size()];
		practiceParams.copyInto(params);

		ApiRequest newRequest = new ApiRequest(appData, 1103, 0);
		
		newRequest.setPath("api/tbgame/practiceend");
		newRequest.setParams(params);
		
		return newRequest;
	}
	
	/**
	 * Create a new get request for the list of available user games
	 * @param appData SKApplicationData to be associated with this request
	 * @param offset	Offset for returned results
	 * @param limit Number of games to be returned starting from offset
	 */
	public ApiRequest createTbLobbyRequest(SKApplicationData appData, int offset, int limit)
	{
		// Prepare params
		Vector<String> lbParams = new Vector<String>();
		
		// Set user offset if passed on
		if (offset != -1)
		{
			// Same -1 rule as the leaderboard: each of offset and limit is sent only when it is
			// not -1.
			lbParams.addElement("offset");
			lbParams.addElement(Integer.toString(offset));
		}
		
		// Set items limit if passed on
		if (limit != -1)
		{
			lbParams.addElement("limit");
			lbParams.addElement(Integer.toString(limit));
		}
		
		ApiRequest newRequest = new ApiRequest(appData, 1104, 0);
		
		newRequest.setPath("api/tbgame/lobby");
		
		if (lbParams.size() != 0)
		{
			// put into a String array
			String[] params = new String[lbParams.size()];
			lbParams.copyInto(params);

			newRequest.setParams(params);
		}
		
		return newRequest;
	}

	/**
	 * Request making a new turn based game.
	 * @param appData AppData for which to create a new game
	 * @param stake Game fee
	 * @param description Short game description. Null if none is to be sent.
	 * @param config Custom configuration string. Null if none is to be sent.
	 * @return ApiRequest for the new game.
	 */
	public ApiRequest createTbNewGameRequest(SKApplicationData appData, int stake, String description, String config)
	{
		// Prepare params
		Vector<String> nsParams = new Vector<String>();
		
		// Set stake
		nsParams.addElement("fee");
		// The fee is always added, so the size check below never finds an empty vector and
		// setParams is always called.
		nsParams.addElement(Integer.toString(stake));
		
		// Set description if passed on
		if (description != null)
		{
			nsParams.addElement("description");
			// A null description or config omits that pair; an empty string is still sent as an
			// empty value.
			nsParams.addElement(description);
		}
		
		// Set custom settings string if passed on
		if (config != null)
		{
			nsParams.addElement("settings_string");
			nsParams.addElement(config);
		}
		
		ApiRequest newRequest = new ApiRequest(appData, 1105, 0);
		
		newRequest.setPath("api/tbgame/new");
		
		if (nsParams.size() != 0)
		{
			// put into a String array
			String[] params = new String[nsParams.size()];
			nsParams.copyInto(params);
			
			newRequest.setParams(params);
		}
		
		return newRequest;
	}
	
	
	/**
	 * Create a request to reconnect to a turn based game.
	 * @param appData SKApplicationData associated to this request
	 * @param gameId Game ID to which the reconnection attempt should be made
	 */
	public ApiRequest createTbReconnectRequest(SKApplicationData appData, String gameId)
	{
		String[] params = new String[2];
		
		// Append game ID
		params[0] = "game_id";
		// The game ID must not be null, since buildUrl encodes every value.
		params[1] = gameId;
		
		ApiRequest newRequest = new ApiRequest(appData, 1106, 0);
		
		newRequest.setPath("api/tbgame/reconnect");
		newRequest.setParams(params);
		
		return newRequest;
	}
	

	/**
	 * Create a new request to join a game.
	 * @param appData SKApplicationData associated to this request
	 * @param gameId ID of the game to join
	 */
	public ApiRequest createTbJoinRequest(SKApplicationData appData, String gameId)
	{
		// Creating the request before filling params makes no difference, because the setters only
		// store references.
		ApiRequest newRequest = new ApiRequest(appData, 1107, 0);
		String[] params = new String[2];
		
		// Append game ID
		params[0] = "game_id";
		params[1] = gameId;
		
		newRequest.setPath("api/tbgame/join");
		newRequest.setParams(params);
		
		return newRequest;
	}
	
	/**
	 * Create a new request to terminate a game.
	 * @param appData SKApplicationData associated for this call.
	 * @param gameId Game ID which needs to be terminated
	 */
	public ApiRequest createTbTerminateRequest(SKApplicationData appData, String gameId)
	{
		ApiRequest newRequest = new ApiRequest(appData, 1111, 0);
		
		// Prepare parameters
		String[] params = new String[2];
		params[0] = "game_id";
		// Terminate, join and reconnect send the same single game_id pair and differ only in
		// transaction type and path.
		params[1] = gameId;
		
		newRequest.setPath("api/tbgame/terminate");
		newRequest.setParams(params);
		
		return newRequest;
	}

	/**
	 * Create a new request for a rematch.
	 * @param appData SKApplicationData associated to this request
	 * @param gameId ID of the game to be rematched
	 * @return ApiRequest for the requested rematch.
	 */
	public ApiRequest createTbRematchRequest(SKApplicationData appData, String gameId)
	{
		ApiRequest newRequest = new ApiRequest(appData, 1105, 0);
		
		String[] params = new String[2];
		
		// Append game ID
		params[0] = "game_id";
		// Rematch sends one game_id pair under its own path.
		params[1] = gameId;
		
		newRequest.setPath("api/tbgame/rematch");
		newRequest.setParams(params);
		
		return newRequest;
	}

	
	/**
	 * Create a new request to make a move.
	 * @param appData SKApplicationData associated for this call.
	 * @param gameId gameId for the move.
	 * @param payload Move payload to be sent
	 * @param gameEvent Event identifier in the game.
	 * @param chatMessage Chat message to be posted inside the game for the other player to see.
	 */
	public ApiRequest createTbMoveRequest(SKApplicationData appData, String gameId, String payload, int gameEvent, String chatMessage)
	{
		// Prepare params
		Vector<String> moveParams = new Vector<String>();
		
		// Set the game ID - mandatory parameter
		moveParams.addElement("game_id");
		// game_id and game_event always come first. With a null payload and chat, the URL carries
		// only these two pairs plus the generated ones.
		moveParams.addElement(gameId);
		// Set the game event - mandatory parameter
		moveParams.addElement("game_event");
		moveParams.addElement(Integer.toString(gameEvent));
		
		
		// Set move payload if move is given
		if (payload != null)
		{
			moveParams.addElement("payload");
			// The payload is sent as a URL query value, so its whole length ends up in the URL
			// after encoding.
			moveParams.addElement(payload);
		}
		
		// Set custom chat message if given
		if (chatMessage != null)
		{
			moveParams.addElement("chat");
			// A chat message containing spaces or & is percent- or plus-encoded by buildUrl, so it
			// cannot break the query string.
			moveParams.addElement(chatMessage);
		}
		
		// put into a String array
		String[] params = new String[moveParams.size()];
		moveParams.copyInto(params);
		
		ApiRequest newRequest = new ApiRequest(appData, 1108, 0);
		
		newRequest.setPath("api/tbgame/move");
		newRequest.setParams(params);
		
		return newRequest;
	}
	

	/**
	 * Create a new leaderboard request.
	 * @param appData SKApplicationData to which this leaderboard request is associated.
	 * @param offset Offset record for this leaderboard
	 * @param limit number of records to be returned starting from offset.
	 */
	public ApiRequest createSpLeaderboardRequest(SKApplicationData appData, int offset, int limit)
	{
		// Prepare params
		Vector<String> lbParams = new Vector<String>();
		
		// Set user offset if passed on
		if (offset != -1)
		{
			// Same -1 handling as the turn based leaderboard, under the single player path.
			lbParams.addElement("offset");
			lbParams.addElement(Integer.toString(offset));
		}
		
		// Set items limit if passed on
		if (limit != -1)
		{
			lbParams.addElement("limit");
			lbParams.addElement(Integer.toString(limit));
		}
		
		ApiRequest newRequest = new ApiRequest(appData, 1201, 0);
		
		newRequest.setPath("api/spgame/leaderboard");
		
		if (lbParams.size() != 0)
		{
			// put into a String array
			String[] params = new String[lbParams.size()];
			lbParams.copyInto(params);
			
			newRequest.setParams(params);
		}
		
		return newRequest;
	}
	

	/**
	 * Create a new get request for a single player practice game start
	 * @param appData SKApplicationData for this
	 */
	public ApiRequest createSpPracticeStartRequest(SKApplicationData appData)
	{
		ApiRequest newRequest = new ApiRequest(appData, 1202, 0);
		
		newRequest.setPath("api/spgame/practicestart");
		
		return newRequest;
	}
	

	/**
	 * Create a new get request for a single player practice game end of a practice level
	 * @param appData SKApplicationData for this
	 * @param score Score achieved in the practice session (level)
	 * @param level Practice session level.
	 */
	public ApiRequest createSpPracticeEndRequest(SKApplicationData appData, int score, int level)
	{
		// Prepare params
		Vector<String> practiceParams = new Vector<String>();
		
		// Set score
		practiceParams.addElement("score");
		// The score is always sent, including 0 and negative values.
		practiceParams.addElement(Integer.toString(score));
		
		// Set level if valid
		if (level != -1)
		{
			// A level of -1 omits the pair, while level 0 is sent, e.g. score 50 with level 0
			// gives score, 50, level, 0.
			practiceParams.addElement("level");
			practiceParams.addElement(Integer.toString(level));
		}
		
		// put into a String array
		String[] params = new String[practiceParams.size()];
		practiceParams.copyInto(params);

		ApiRequest newRequest = new ApiRequest(appData, 1203, 0);
		
		newRequest.setPath("api/spgame/practiceend");
		newRequest.setParams(params);
		
		return newRequest;
	}
	
	/**
	 * Create a new get request for the list of available games
	 * @param appData SKApplicationData to be associated with this request
	 * @param offset Offset for returned results
	 * @param limit Number of games to be returned starting from offset
	 */
	public ApiRequest createSpLobbyRequest(SKApplicationData appData, int offset, int limit)
	{		
		// Prepare params
		Vector<String> lbParams = new Vector<String>();
		
		// Set tournament offset if passed on
		if (offset != -1)
		{
			// Only -1 omits offset or limit; with both omitted, params stays null.
			lbParams.addElement("offset");
			lbParams.addElement(Integer.toString(offset));
		}
		
		// Set items limit if passed on
		if (limit != -1)
		{
			lbParams.addElement("limit");
			lbParams.addElement(Integer.toString(limit));
		}
		
		ApiRequest newRequest = new ApiRequest(appData, 1204, 0);
		
		newRequest.setPath("api/spgame/lobby");
		
		if (lbParams.size() != 0)
		{
			// put into a String array
			String[] params = new String[lbParams.size()];
			lbParams.copyInto(params);

			newRequest.setParams(params);
		}
		
		return newRequest;
	}

	/**
	 * Request joining a tournament.
	 * @param appData AppData for which to create a new game
	 * @param tournamentId tournament ID to be joined
	 * @return ApiRequest created.
	 */
	public ApiRequest createSpJoinRequest(SKApplicationData appData, String tournamentId)
	{
		// Prepare params
		Vector<String> nsParams = new Vector<String>();
		
		// Set tournament ID
		nsParams.addElement("tour_id");
		// One mandatory tour_id pair; a null tournament ID would fail when the URL is built.
		nsParams.addElement(tournamentId);
		
		// put into a String array
		String[] params = new String[nsParams.size()];
		nsParams.copyInto(params);
		
		ApiRequest newRequest = new ApiRequest(appData, 1205, 0);
		
		newRequest.setPath("api/spgame/join");
		newRequest.setParams(params);
		
		return newRequest;
	}

	/**
	 * Request the end of a tournament.
	 * @param appData SKApplicationData associated with the game
	 * @param tournamentId Tournament Id that needs to be terminated
	 * @param gameId Game ID for the game just completed
	 * @param score Score achieved by user in this tournament
	 * @param level Level reached by the player. Optional - set to -1 to leave it out.
	 * @return ApiRequest with request details
	 */
	public ApiRequest createSpEndRequest(SKApplicationData appData, String tournamentId, String gameId, int score, int level)
	{
		// Prepare params
		Vector<String> lbParams = new Vector<String>();
		
		// Set tournament ID
		lbParams.addElement("tour_id");
		// tour_id, game_id and score are always sent. With level -1 the array has six entries, and
		// with any other level it has eight.
		lbParams.addElement(tournamentId);
		
		// Set game ID
		lbParams.addElement("game_id");
		lbParams.addElement(gameId);
		
		// Set score
		lbParams.addElement("score");
		lbParams.addElement(Integer.toString(score));
		
		// Set level if valid
		if (level != -1)
		{
			lbParams.addElement("level");
			lbParams.addElement(Integer.toString(level));
		}
		
		// put into a String array
		String[] params = new String[lbParams.size()];
		lbParams.copyInto(params);
		
		ApiRequest newRequest = new ApiRequest(appData, 1206, 0);
		
		newRequest.setPath("api/spgame/end");
		newRequest.setParams(params);
		
		return newRequest;
	}
	

	/**
	 * Create a new get request for the user's items
	 * @param appData SKApplicationData associated with this request
	 */
	public ApiRequest createGetItemsRequest(SKApplicationData appData)
	{
		ApiRequest newRequest = new ApiRequest(appData, 1109, 0);
		
		newRequest.setPath("api/game/getitems");
		
		return newRequest;
	}
	

	/**
	 * Request to use an item.
	 * @param appData SKApplicationData associated with this request
	 * @param itemId Item ID that needs to be used.
	 * @param amount Number of items to use.
	 */
	public ApiRequest createUseItemRequest(SKApplicationData appData, String itemId, int amount)
	{
		// Prepare params
		Vector<String> uiParams = new Vector<String>();
		
		// Item ID and amount are both mandatory, giving exactly four entries.
		uiParams.addElement("item_id");
		uiParams.addElement(itemId);
		uiParams.addElement("amount");
		uiParams.addElement(Integer.toString(amount));

		// put into a String array
		String[] params = new String[uiParams.size()];
		uiParams.copyInto(params);
		
		ApiRequest newRequest = new ApiRequest(appData, 1110, 0);
		
		newRequest.setPath("api/game/useitem");
		newRequest.setParams(params);
		
		return newRequest;
	}
	

	/**
	 * Request giving items to the user.
	 * @param appData SKApplicationData associated with this request
	 * @param productId Item product ID that needs to be added
	 * @param amount Number of items to give.
	 * @return ApiRequest.
	 */
	public ApiRequest createGiveItemRequest(SKApplicationData appData, String productId, int amount)
	{
		// Prepare params
		Vector<String> giParams = new Vector<String>();
		
		giParams.addElement("product_id");
		// Give item keys by product_id, while use item keys by item_id.
		giParams.addElement(productId);
		giParams.addElement("amount");
		giParams.addElement(Integer.toString(amount));

		// put into a String array
		String[] params = new String[giParams.size()];
		giParams.copyInto(params);
		
		ApiRequest newRequest = new ApiRequest(appData, 1504, 0);
		
		newRequest.setPath("api/game/giveitem");
		newRequest.setParams(params);
		
		return newRequest;
	}
	
	/**
	 * Create a request to store the user's Game data structure
	 * @param appData SKApplicationData associated with this request
	 * @param data game data to be stored, sent as the request body
	 */
	public ApiRequest createStoreGameDataRequest(SKApplicationData appData, String data)
	{
		// The game data goes into the request body, not the parameters, so buildUrl does not
		// URL-encode it. This is the only method here that sets a body, and it passes flags 2.
		ApiRequest newRequest = new ApiRequest(appData, 1501, 2);
		
		newRequest.setPath("api/game/data");
		newRequest.setRequestBody(data);
		
		return newRequest;
	}
	
	/**
	 * Create a request to retrieve the user's Game data structure
	 * @param appData SKApplicationData associated with this request
	 */
	public ApiRequest createGameDataRequest(SKApplicationData appData)
	{
		// Store, fetch and delete of game data share one path and differ only in transaction type
		// and flags.
		ApiRequest newRequest = new ApiRequest(appData, 1502, 0);
		
		newRequest.setPath("api/game/data");
		
		return newRequest;
	}
	
	/**
	 * Create a request to delete the user's Game data structure
	 * @param appData SKApplicationData associated with this request
	 */
	public ApiRequest createDeleteGameDataRequest(SKApplicationData appData)
	{
		// Passes flags 3 and sets neither params nor a body.
		ApiRequest newRequest = new ApiRequest(appData, 1503, 3);
		
		newRequest.setPath("api/game/data");
		
		return newRequest;
	}

	/**
	 * Create a new request to get an ad item
	 * @param appData SKApplicationData for which to get the ad
	 */
	public ApiRequest createGetAdsRequest(SKApplicationData appData)
	{
		// Prepare params
		Vector<String> lbParams = new Vector<String>();
		
		// Set appid
		lbParams.addElement("app_id");
		// app_id is always sent. getApplicationId must not return null, since every value is
		// encoded.
		lbParams.addElement(appData.getApplicationId());
		
		// Send screen width if set
		if (appData.getScreenWidth() != -1)
		{
			// Unlike login, width and height are omitted when they are -1, e.g. width 480 and
			// height -1 sends only screen_width=480.
			lbParams.addElement("screen_width");
			lbParams.addElement(Integer.toString(appData.getScreenWidth()));
		}
		
		// Send screen height if set
		if (appData.getScreenHeight() != -1)
		{
			lbParams.addElement("screen_height");
			lbParams.addElement(Integer.toString(appData.getScreenHeight()));
		}
		
		// Add user agent parameter
		if (appData.getUserAgent() != null)
		{
			// The user agent pair is added only when one is set.
			lbParams.addElement("user_agent");
			lbParams.addElement(appData.getUserAgent());
		}
		
		// put into a String array
		String[] params = new String[lbParams.size()];
		lbParams.copyInto(params);

		ApiRequest newRequest = new ApiRequest(appData, 1306, 0);
		
		newRequest.setPath("api/ads/get");
		newRequest.setParams(params);
		
		return newRequest;
	}
	

	/**
	 * report a user having clicked on the ad item
	 * @param appData SKApplicationData for which to get the ad
	 * @param adId Ad ID which has been clicked
	 */
	public ApiRequest createAdClickRequest(SKApplicationData appData, String adId)
	{
		// Prepare params
		String[] params = new String[2];
				
		// Set ad ID
		params[0] = "ad_id";
		// Ad click and ad cancel send the same ad_id pair and differ only in transaction type and
		// path.
		params[1] = adId;
		
		ApiRequest newRequest = new ApiRequest(appData, 1304, 0);
		
		newRequest.setPath("api/ads/click");
		newRequest.setParams(params);
		
		return newRequest;
	}
	

	/**
	 * report a user having closed the ad item.
	 * @param appData SKApplicationData for which to get the ad
	 * @param adId Ad item ID which needs to be closed.
	 */
	public ApiRequest createAdCancelRequest(SKApplicationData appData, String adId)
	{
		// Prepare params
		String[] params = new String[2];
				
		// Set ad ID
		params[0] = "ad_id";
		params[1] = adId;
		
		ApiRequest newRequest = new ApiRequest(appData, 1305, 0);
		
		newRequest.setPath("api/ads/cancel");
		newRequest.setParams(params);
		
		return newRequest;
	}
	
	/**
	 * Request the current application configuration from the server
	 * @param appData SKApplicationData for which to load the configuration
	 */
	public ApiRequest createGetConfigRequest(SKApplicationData appData)
	{
		// Prepare params
		Vector<String> lbParams = new Vector<String>();
		
		// Set mandatory values
		lbParams.addElement("qp");
		// The key qp repeats three times, each pair naming one value. buildUrl keeps the order,
		// giving ?qp=max_fee&qp=min_fee&qp=version followed by the gen and rnd pairs.
		lbParams.addElement("max_fee");
		lbParams.addElement("qp");
		lbParams.addElement("min_fee");
		lbParams.addElement("qp");
		lbParams.addElement("version");
		

		// put into a String array
		String[] params = new String[lbParams.size()];
		lbParams.copyInto(params);
		
		ApiRequest newRequest = new ApiRequest(appData, 1301, 0);
		
		newRequest.setPath("api/config/get");
		newRequest.setParams(params);
		
		return newRequest;
	}
	

	/**
	 * Request to load a set of images from the server
	 * @param appData SKApplicationData for which to load the images
	 * @param imageIds Array of String objects, where each is an image ID.
	 * @param flipCanvas if true, the flip parameter is sent
	 */
	public ApiRequest createGetImagesRequest(SKApplicationData appData, String[] imageIds, boolean flipCanvas)
	{
		// Prepare params
		Vector<String> lbParams = new Vector<String>();
		
		// check if flip canvas is required
		if (flipCanvas)
		{
			// When the flip pair is present it always comes first, before any image IDs.
			lbParams.addElement("flip");
			lbParams.addElement("true");
		}

		// Add all image IDs
		for (int i = 0; i < imageIds.length; i++)
		{
			// Each ID becomes its own image_id pair, e.g. two IDs give image_id=a&image_id=b.
			// imageIds must not be null because its length is read directly. An empty array with
			// flip false yields an empty params array, not null.
			lbParams.addElement("image_id");
			lbParams.addElement(imageIds[i]);
		}
		
		// put into a String array
		String[] params = new String[lbParams.size()];
		lbParams.copyInto(params);
		
		ApiRequest newRequest = new ApiRequest(appData, 1303, 0);
		
		newRequest.setPath("api/images/get");
		newRequest.setParams(params);
		
		return newRequest;
	}
}
