// A plain stand-in for the Zenvovex game backend, not the real server. It answers
// shared/backend-protocol.md from state it keeps in memory, on the JDK alone.
// Run: java stubs/GameBackend.java [port] [appKey] [appSecret]   (from the project's root)
package stubs;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.Executors;
import java.util.function.BiFunction;
import java.util.function.Predicate;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

public class GameBackend {

	static class User {
		String name, passwordSalt, data;
		Map<String, Integer> items = new LinkedHashMap<>();
		Set<Integer> achievements = new HashSet<>();
		Set<String> buddies = new HashSet<>();
		boolean spPractice, tbPractice;
		int spPlayed, spHigh, wins, lost, tied;

		int elo() {
			return 1000 + 10 * (wins - lost);
		}
	}

	static class Session {
		User user;
		String version;
		long seen;
	}

	static class Game {
		String id, description, settings, ownerVersion, guestVersion;
		User owner, guest;
		int fee;
		boolean ended;
		ArrayDeque<String[]> toOwner = new ArrayDeque<>(), toGuest = new ArrayDeque<>();
	}

	static class Tournament {
		int id, fee;
		String endTime;
		Map<String, User> games = new HashMap<>();
		Map<User, Integer> best = new HashMap<>();
		Set<User> joined = new HashSet<>();
	}

	/** How long a session lives without a call, and how long a new game waits for a guest. */
	public volatile long sessionIdleMillis = 30 * 60 * 1000, gameWaitMillis = 10000;
	/** Cancelled payment orders and their reasons. */
	public final Map<String, Integer> cancelledOrders = Collections.synchronizedMap(new HashMap<>());

	private final String appKey, appSecret;
	private HttpServer server;
	private int sequence;
	private final Map<String, User> users = new LinkedHashMap<>();
	private final Map<String, Session> sessions = new HashMap<>();
	private final Map<String, Game> games = new LinkedHashMap<>();
	private final String[] ad = {"ad1", "Play more games", "http://games.example/more"};
	private final Map<Integer, String[]> achievements = new LinkedHashMap<>();
	private final Map<Integer, Tournament> tournaments = new LinkedHashMap<>();
	private final int maxFee = 100, minFee = 1, defaultFee = 10;

	GameBackend(String appKey, String appSecret) {
		this.appKey = appKey;
		this.appSecret = appSecret;
		achievements.put(1, new String[] {"First Win", "Win a turn-based game", "star"});
		achievements.put(2, new String[] {"Collector", "Own an item of every kind", "star"});
		tournament(1, 10, "2027-01-31 20:00");
		tournament(2, 0, "2027-02-28 20:00");
	}

	private void tournament(int id, int fee, String endTime) {
		Tournament t = new Tournament();
		t.id = id;
		t.fee = fee;
		t.endTime = endTime;
		tournaments.put(id, t);
	}

	public static void main(String[] args) throws IOException {
		GameBackend backend = start(args.length > 0 ? Integer.parseInt(args[0]) : 8080,
				args.length > 1 ? args[1] : "demo-key", args.length > 2 ? args[2] : "demo-secret");
		System.out.println("Game backend stand-in on http://127.0.0.1:" + backend.port() + "/");
	}

	/** Starts a stand-in on 127.0.0.1; port 0 takes a free one. */
	public static GameBackend start(int port, String appKey, String appSecret) throws IOException {
		GameBackend backend = new GameBackend(appKey, appSecret);
		backend.server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
		backend.server.createContext("/", backend::exchange);
		backend.server.setExecutor(Executors.newCachedThreadPool());
		backend.server.start();
		return backend;
	}

	public int port() {
		return server.getAddress().getPort();
	}

	public void stop() {
		server.stop(0);
	}

	private void exchange(HttpExchange exchange) throws IOException {
		Map<String, List<String>> params = new HashMap<>();
		String query = exchange.getRequestURI().getRawQuery();
		for (String pair : query == null ? new String[0] : query.split("&")) {
			String[] kv = pair.split("=", 2);
			params.computeIfAbsent(kv[0], k -> new ArrayList<>())
					.add(URLDecoder.decode(kv.length > 1 ? kv[1] : "", StandardCharsets.UTF_8));
		}
		String body = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
		String reply;
		try {
			reply = answer(exchange.getRequestMethod(), exchange.getRequestURI().getPath().substring(1), params,
					exchange.getRequestHeaders().getFirst("Cookie"), body);
		} catch (RuntimeException e) {
			reply = status(400, "bad request: " + e.getMessage());
		}
		byte[] bytes = reply.getBytes(StandardCharsets.UTF_8);
		exchange.getResponseHeaders().set("Content-Type", "application/json");
		exchange.sendResponseHeaders(200, bytes.length);
		exchange.getResponseBody().write(bytes);
		exchange.close();
	}

	private synchronized String answer(String method, String path, Map<String, List<String>> p, String cookie, String body) {
		switch (path) {
			case "api/auth/register": {
				String[] token = token(need(p, "token"));
				if (token == null)
					return status(401, "bad token");
				if (users.containsKey(token[1]))
					return status(409, "user name taken");
				User user = new User();
				user.name = token[1];
				user.passwordSalt = token[3];
				users.put(user.name, user);
				return status(0, "registered");
			}
			case "api/auth/login": {
				String[] token = token(need(p, "token"));
				User user = token == null ? null : users.get(token[1]);
				if (user == null || !user.passwordSalt.equals(token[3]))
					return status(401, "wrong user name or password");
				Session session = new Session();
				session.user = user;
				session.version = token[5];
				session.seen = System.currentTimeMillis();
				String cookieValue = "session=" + UUID.randomUUID();
				sessions.put(cookieValue, session);
				return reply("LoginResponse", "\"access_token\":" + q(cookieValue));
			}
			case "api/payment/cancel":
				cancelledOrders.put(need(p, "order_id"), Integer.parseInt(need(p, "reason")));
				return status(0, "payment cancelled");
			case "api/ads/get":
				return reply("AdResponse", "\"ad\":{\"ad_id\":" + q(ad[0]) + ",\"ad_text\":" + q(ad[1]) + ",\"ad_url\":"
						+ q(ad[2]) + ",\"ad_image\":" + q(image("ad")) + "}");
			case "api/ads/click":
			case "api/ads/cancel": {
				if (!need(p, "ad_id").equals(ad[0]))
					return status(404, "unknown ad");
				return status(0, "noted");
			}
		}
		Session session = sessions.get(cookie);
		long now = System.currentTimeMillis();
		if (session != null && now - session.seen > sessionIdleMillis) {
			sessions.remove(cookie);
			session = null;
		}
		if (session == null)
			return status(115, "no valid session");
		session.seen = now;
		User me = session.user;
		switch (path) {
			case "api/auth/logout":
				sessions.remove(cookie);
				return status(0, "logged out");
			case "api/profile/get":
				return reply("ProfileResponse", "\"user\":" + user(me));
			case "api/buddies/add": {
				User buddy = users.get(need(p, "username"));
				if (buddy == null || buddy == me)
					return status(404, "no such user to add");
				me.buddies.add(buddy.name);
				return status(0, "buddy requested");
			}
			case "api/achievement/accomplished": {
				int id = Integer.parseInt(need(p, "achievement_id"));
				if (!achievements.containsKey(id))
					return status(404, "unknown achievement");
				me.achievements.add(id);
				return status(0, "unlocked");
			}
			case "api/achievement/get": {
				List<String> list = new ArrayList<>();
				achievements.forEach((id, a) -> list.add("{\"achievement_id\":" + id + ",\"title\":" + q(a[0])
						+ ",\"description\":" + q(a[1]) + ",\"is_achieved\":" + me.achievements.contains(id)
						+ ",\"achievement_img_id\":" + q(a[2]) + "}"));
				return reply("AchievementsResponse", page("achievements", list, p));
			}
			case "api/game/getitems": {
				List<String> list = new ArrayList<>();
				me.items.forEach((id, amount) -> list.add("{\"id\":" + q(id) + ",\"title\":" + q(id)
						+ ",\"description\":\"\",\"amount\":" + amount + "}"));
				return reply("GameItemsResponse", "\"game_items\":[" + String.join(",", list) + "]");
			}
			case "api/game/useitem": {
				String id = need(p, "item_id");
				int amount = Integer.parseInt(need(p, "amount"));
				if (me.items.getOrDefault(id, 0) < amount)
					return status(402, "not enough items");
				me.items.merge(id, -amount, Integer::sum);
				return status(0, "used");
			}
			case "api/game/giveitem":
				me.items.merge(need(p, "product_id"), Integer.parseInt(need(p, "amount")), Integer::sum);
				return status(0, "given");
			case "api/game/data":
				if (method.equals("PUT"))
					me.data = body;
				else if (method.equals("DELETE"))
					me.data = null;
				else
					return reply("PersistentDataResponse", "\"user_data\":" + q(me.data));
				return status(0, "done");
			case "api/config/get":
				return reply("ConfigResponse", "\"max_fee\":" + maxFee + ",\"min_fee\":" + minFee + ",\"default_fee\":" + defaultFee);
			case "api/images/get": {
				List<String> list = new ArrayList<>();
				for (String id : p.getOrDefault("image_id", List.of())) {
					String data = image(id);
					if (data != null)
						list.add("{\"image_id\":" + q(id) + ",\"image_data\":" + q(data) + "}");
				}
				return reply("ImagesResponse", "\"images\":[" + String.join(",", list) + "]");
			}
			case "api/spgame/practicestart":
				me.spPractice = true;
				return status(0, "practice started");
			case "api/spgame/practiceend":
				if (!me.spPractice)
					return status(400, "no practice started");
				me.spPractice = false;
				score(me, Integer.parseInt(need(p, "score")));
				return status(0, "practice ended");
			case "api/spgame/leaderboard":
				return board(me, p, u -> u.spPlayed > 0, Comparator.comparingInt(u -> -u.spHigh), (position, u) ->
						"{\"position\":" + position + ",\"game_rank\":" + q("" + position) + ",\"num_of_played\":"
						+ u.spPlayed + ",\"highscore\":" + u.spHigh + ",\"user\":" + user(u) + "}");
			case "api/spgame/lobby": {
				List<String> list = new ArrayList<>();
				for (Tournament t : tournaments.values())
					list.add("{\"tournament_id\":" + t.id + ",\"fee\":" + t.fee + ",\"pot\":" + t.fee * t.joined.size()
							+ ",\"end_time\":" + q(t.endTime) + ",\"participated_before\":" + (t.joined.contains(me) ? 1 : 0) + "}");
				return reply("TournamentLobbyResponse", page("lobby", list, p));
			}
			case "api/spgame/join": {
				Tournament t = tournaments.get(Integer.parseInt(need(p, "tour_id")));
				if (t == null)
					return status(404, "unknown tournament");
				String gameId = "tg" + ++sequence;
				t.games.put(gameId, me);
				t.joined.add(me);
				return reply("JoinTournamentResponse", "\"game_id\":" + q(gameId) + ",\"tour_id\":" + q("" + t.id));
			}
			case "api/spgame/end": {
				Tournament t = tournaments.get(Integer.parseInt(need(p, "tour_id")));
				if (t == null || t.games.get(need(p, "game_id")) != me)
					return status(404, "unknown tournament game");
				t.games.remove(need(p, "game_id"));
				int score = Integer.parseInt(need(p, "score"));
				t.best.merge(me, score, Math::max);
				score(me, score);
				boolean leader = t.best.values().stream().allMatch(best -> best <= t.best.get(me));
				return reply("EndTournamentGameResponse", "\"is_leader\":" + leader);
			}
			case "api/tbgame/practicestart":
				me.tbPractice = true;
				return status(0, "practice started");
			case "api/tbgame/practiceend": {
				int outcome = Integer.parseInt(need(p, "outcome"));
				if (!me.tbPractice || outcome < 51 || outcome > 53)
					return status(400, "no practice started, or no such outcome");
				me.tbPractice = false;
				count(me, outcome);
				return status(0, "practice ended");
			}
			case "api/tbgame/leaderboard":
				return board(me, p, u -> u.wins + u.lost + u.tied > 0, Comparator.comparingInt(u -> -u.elo()), (position, u) ->
						"{\"position\":" + position + ",\"elo\":" + q("" + u.elo()) + ",\"wins_num\":" + u.wins
						+ ",\"lost_num\":" + u.lost + ",\"tied_num\":" + u.tied + ",\"user\":" + user(u) + "}");
			case "api/tbgame/lobby": {
				List<String> list = new ArrayList<>();
				for (Game g : games.values())
					if (g.guest == null && g.owner != me)
						list.add("{\"game_id\":" + q(g.id) + ",\"fee\":" + g.fee + ",\"pot\":" + 2 * g.fee + ",\"gamerank\":"
								+ g.owner.elo() + ",\"user\":" + user(g.owner) + ",\"game_version\":" + q(g.ownerVersion)
								+ ",\"description\":" + q(g.description) + ",\"settings\":" + q(g.settings) + "}");
				return reply("GamesLobbyResponse", page("lobby", list, p));
			}
			case "api/tbgame/new":
				return open(session, Integer.parseInt(need(p, "fee")), first(p, "description"), first(p, "settings_string"));
			case "api/tbgame/rematch": {
				Game old = games.get(need(p, "game_id"));
				if (old == null || (old.owner != me && old.guest != me))
					return status(404, "unknown game");
				return open(session, old.fee, old.description, old.settings);
			}
			case "api/tbgame/reconnect": {
				Game g = games.get(need(p, "game_id"));
				if (g == null || g.owner != me || g.ended)
					return status(404, "unknown game");
				return waitForGuest(g);
			}
			case "api/tbgame/join": {
				Game g = games.get(need(p, "game_id"));
				if (g == null || g.guest != null || g.owner == me)
					return status(404, "no open game of another user");
				g.guest = me;
				g.guestVersion = session.version;
				notifyAll();
				return started(g);
			}
			case "api/tbgame/move": {
				Game g = games.get(need(p, "game_id"));
				if (g == null || g.guest == null || (g.owner != me && g.guest != me))
					return status(404, "unknown game");
				int event = Integer.parseInt(need(p, "game_event"));
				int state = event == 4 ? 51 : event == 5 || event == 6 ? 52 : event == 7 ? 53 : 5;
				User opponent = g.owner == me ? g.guest : g.owner;
				(g.owner == me ? g.toGuest : g.toOwner).add(new String[] {first(p, "payload"), first(p, "chat")});
				if (state != 5 && !g.ended) {
					g.ended = true;
					count(me, state);
					count(opponent, state == 53 ? 53 : 103 - state);
				}
				String[] move = (g.owner == me ? g.toOwner : g.toGuest).poll();
				return reply("GameMoveResponse", "\"game_id\":" + q(g.id) + ",\"game_state\":" + state
						+ (move == null ? "" : ",\"payload\":" + q(move[0]) + ",\"chat_line\":" + q(move[1])));
			}
			case "api/tbgame/terminate": {
				Game g = games.get(need(p, "game_id"));
				if (g == null || g.owner != me || g.guest != null)
					return status(404, "no open game of yours");
				games.remove(g.id);
				notifyAll();
				return status(0, "game terminated");
			}
		}
		return status(404, "unknown call " + path);
	}

	private String open(Session session, int fee, String description, String settings) {
		Game g = new Game();
		g.id = "g" + ++sequence;
		g.owner = session.user;
		g.ownerVersion = session.version;
		g.fee = fee;
		g.description = description;
		g.settings = settings;
		games.put(g.id, g);
		return waitForGuest(g);
	}

	// Waits, up to gameWaitMillis, for a guest to join the game (the monitor is free meanwhile).
	private String waitForGuest(Game g) {
		long end = System.currentTimeMillis() + gameWaitMillis;
		try {
			while (g.guest == null && games.containsKey(g.id) && System.currentTimeMillis() < end)
				wait(Math.max(1, end - System.currentTimeMillis()));
		} catch (InterruptedException e) {
			Thread.currentThread().interrupt();
		}
		return g.guest != null ? started(g) : reply("GameReconnectResponse", "\"game_id\":" + q(g.id));
	}

	private static String started(Game g) {
		return reply("GameStartedResponse", "\"game_state\":5,\"owner\":" + user(g.owner) + ",\"guest\":" + user(g.guest)
				+ ",\"game_id\":" + q(g.id) + ",\"fee\":" + g.fee + ",\"pot\":" + 2 * g.fee + ",\"owner_version\":"
				+ q(g.ownerVersion) + ",\"guset_version\":" + q(g.guestVersion) + ",\"settings\":" + q(g.settings));
	}

	private static void score(User user, int score) {
		user.spPlayed++;
		user.spHigh = Math.max(user.spHigh, score);
	}

	// Counts a turn-based outcome: 51 won, 52 lost, 53 tied.
	private static void count(User user, int outcome) {
		if (outcome == 51)
			user.wins++;
		else if (outcome == 52)
			user.lost++;
		else
			user.tied++;
	}

	private String board(User me, Map<String, List<String>> p, Predicate<User> ranked,
			Comparator<User> order, BiFunction<Integer, User, String> entry) {
		List<User> players = new ArrayList<>(users.values());
		players.removeIf(ranked.negate());
		players.sort(order);
		List<String> list = new ArrayList<>();
		String mine = "";
		for (int i = 0; i < players.size(); i++) {
			list.add(entry.apply(i + 1, players.get(i)));
			if (players.get(i) == me)
				mine = ",\"my_entry\":" + list.get(i);
		}
		return reply("LeaderboardResponse", page("leaderboard", list, p) + mine);
	}

	private static String page(String name, List<String> list, Map<String, List<String>> p) {
		int offset = Math.min(list.size(), Math.max(0, Integer.parseInt(first(p, "offset") == null ? "0" : first(p, "offset"))));
		int limit = first(p, "limit") == null ? list.size() : Math.max(0, Integer.parseInt(first(p, "limit")));
		return "\"total_num\":" + list.size() + ",\"index_of_first\":" + offset + ",\"" + name + "\":["
				+ String.join(",", list.subList(offset, Math.min(list.size(), offset + limit))) + "]";
	}

	// The login token's parts (key, user, secretSalt, passwordSalt, distributor, version), or null
	// when the key or the secret's signature is wrong.
	private String[] token(String token) {
		String[] parts = new String(Base64.getDecoder().decode(token), StandardCharsets.UTF_8).split(":", -1);
		return parts.length == 6 && parts[0].equals(appKey) && parts[2].equals(sign(appSecret, parts[1])) ? parts : null;
	}

	// Lowercase hex HMAC-SHA1 of data under key.
	static String sign(String data, String key) {
		try {
			Mac mac = Mac.getInstance("HmacSHA1");
			mac.init(new SecretKeySpec(key.getBytes(StandardCharsets.UTF_8), "HmacSHA1"));
			StringBuilder hex = new StringBuilder();
			for (byte b : mac.doFinal(data.getBytes(StandardCharsets.UTF_8)))
				hex.append(String.format("%02x", b));
			return hex.toString();
		} catch (Exception e) {
			throw new IllegalStateException(e);
		}
	}

	// The placeholder picture stubs/<id>.png as Base64, or null when there is none.
	private static String image(String id) {
		Path file = Path.of("stubs", id + ".png");
		try {
			return id.matches("\\w+") && Files.exists(file) ? Base64.getEncoder().encodeToString(Files.readAllBytes(file)) : null;
		} catch (IOException e) {
			return null;
		}
	}

	private static String need(Map<String, List<String>> p, String name) {
		String value = first(p, name);
		if (value == null)
			throw new IllegalArgumentException("missing " + name);
		return value;
	}

	private static String first(Map<String, List<String>> p, String name) {
		return p.containsKey(name) ? p.get(name).get(0) : null;
	}

	private static String user(User u) {
		return "{\"username\":" + q(u.name) + "}";
	}

	private static String status(int code, String message) {
		return reply("StatusResponse", "\"code\":" + code + ",\"message\":" + q(message));
	}

	private static String reply(String type, String fields) {
		return "{\"message\":{\"type\":" + q(type) + "," + fields + "}}";
	}

	private static String q(String s) {
		if (s == null)
			return "null";
		StringBuilder out = new StringBuilder("\"");
		for (char c : s.toCharArray())
			out.append(c == '"' || c == '\\' ? "\\" + c : c < ' ' ? String.format("\\u%04x", (int) c) : "" + c);
		return out.append('"').toString();
	}
}
