/*
 * Turns the text of a Zenvovex API response into typed response objects. The constructor builds
 * one ResponseNode tree from the text and keeps it in root. Each parse method then reads the
 * "message" child of that tree, pulls out its fields through the small private helpers and wraps
 * them in a response object. Responses that take a code get 0 and empty text, except in
 * parseBaseResponse. Most parse methods end by calling releaseRoot, which drops the tree when
 * releaseAfterUse is set, so such an instance serves one parse call; hasMessage and getType must
 * come before it.
 */
package unnamed;

import com.zenvovex.api.items.SKAchievement;
import com.zenvovex.api.items.SKGameItem;
import com.zenvovex.api.items.SKImage;
import com.zenvovex.api.items.SKSinglePlayerLeaderboardEntry;
import com.zenvovex.api.items.SKTournamentEntry;
import com.zenvovex.api.items.SKTurnbasedGameEntry;
import com.zenvovex.api.items.SKTurnbasedLeaderboardEntry;
import com.zenvovex.api.items.SKUser;
import com.zenvovex.api.responses.SKBaseResponse;
import com.zenvovex.api.responses.SKEndTournamentGameResponse;
import com.zenvovex.api.responses.SKGameMoveResponse;
import com.zenvovex.api.responses.SKGameStartedResponse;
import com.zenvovex.api.responses.SKGetAchievementsResponse;
import com.zenvovex.api.responses.SKGetAdResponse;
import com.zenvovex.api.responses.SKGetFeeOptionsResponse;
import com.zenvovex.api.responses.SKGetGameItemResponse;
import com.zenvovex.api.responses.SKGetImageResponse;
import com.zenvovex.api.responses.SKGetPersistentDataResponse;
import com.zenvovex.api.responses.SKGetSPGameLeaderboardResponse;
import com.zenvovex.api.responses.SKGetSPGamesLobbyResponse;
import com.zenvovex.api.responses.SKGetTBGamesLobbyResponse;
import com.zenvovex.api.responses.SKGetTBLeaderboardResponse;
import com.zenvovex.api.responses.SKGetUserProfileResponse;
import com.zenvovex.api.responses.SKJoinTournamentResponse;

public class ZenvovexApiParser {
    /**
     * Parsed response tree shared by every reader below. Once releaseRoot sets it to null, any
     * method that reaches it dereferences null, including hasMessage and getType.
     */
    private ResponseNode root = null;
    /**
     * When true, each parse method that calls releaseRoot leaves the parser unusable for further
     * reads. When false, the tree stays and several parse calls may run on one instance.
     */
    private boolean releaseAfterUse = true;

    /**
     * Parsing happens here, once: a ZenvovexParseException raised while building the tree comes
     * out of this constructor, not out of the parse methods.
     */
    public ZenvovexApiParser(String responseText, boolean releaseAfterUse) throws ZenvovexParseException {
        this.root = new ResponseNode(responseText);
        this.releaseAfterUse = releaseAfterUse;
    }

    /**
     * Both the error text and the code sit inside the "message" child, not at the top level. The
     * root is not released here, so even with releaseAfterUse set a caller may still run a
     * specific parse method afterwards.
     */
    public SKBaseResponse parseBaseResponse() {
        ResponseNode node = getChild("message");
        String errorMessage = getString("message", node);
        int code = getIntField("code", node);
        return new SKBaseResponse(code, errorMessage);
    }

    /**
     * Reads only message.access_token and returns it as the payload with code 0 and empty text;
     * like parseBaseResponse, it keeps the root.
     */
    public PayloadResponse parseLoginToken() {
        String loginToken = getString("access_token", getChild("message"));
        return new PayloadResponse(0, "", loginToken);
    }

    /**
     * The user object is a required child of message. The tree is released before the response is
     * built, which works because parseUser has already copied every field out.
     */
    public SKGetUserProfileResponse parseUserProfile() {
        SKUser user = parseUser(getChildIn("user", getChild("message")));
        releaseRoot();
        return new SKGetUserProfileResponse(0, "", user);
    }

    /**
     * Shared by every method that embeds a user. All six fields are read through optString rather
     * than getString, and the null sentinel becomes null; the country and cntry keys are read
     * separately and passed in that order.
     */
    public SKUser parseUser(ResponseNode userNode) {
        return new SKUser(getOptionalString("username", userNode), getOptionalString("head_img_id", userNode),
                getOptionalString("full_img_id", userNode), getOptionalString("country", userNode),
                getOptionalString("cntry_img_id", userNode), getOptionalString("cntry", userNode));
    }

    /**
     * Each group and each item inside it needs all of its fields. Only the top-level "groups"
     * array is declared to throw ZenvovexParseException.
     */
    public GetUserAvatarResponse parseItemGroups() throws ZenvovexParseException {
        ResponseNode node = getChild("message");
        ResponseArray groupsArray = getRequiredArray("groups", node);
        AvatarGroup[] groups = new AvatarGroup[groupsArray.length()];
        for (int i = 0; i < groupsArray.length(); i++) {
            ResponseNode itemGroupNode = groupsArray.getNode(i);
            int groupID = getIntField("group_id", itemGroupNode);
            String groupName = getString("group_name", itemGroupNode);
            ResponseArray itemArray = getRequiredArray("items", itemGroupNode);
            AvatarItem[] items = new AvatarItem[itemArray.length()];
            for (int i2 = 0; i2 < itemArray.length(); i2++) {
                ResponseNode item = itemArray.getNode(i2);
                // The price arrives as a string, e.g. "2.50", and new Float turns it into 2.5f. A
                // non-numeric string throws NumberFormatException, and a sentinel null becomes a
                // null string, which the conversion rejects with NullPointerException.
                String priceStr = getString("price", item);
                Float itemPrice = new Float(priceStr);
                // Arguments follow the AvatarItem constructor order exactly: id, name, price,
                // currency, owned flag, image id, x, y, z, active flag. Swapping the two booleans
                // or the three positions would still compile.
                items[i2] = new AvatarItem(getIntField("item_id", item), getString("item_name", item), itemPrice.floatValue(), getString("price_currency", item), getBool("is_owned", item), getString("item_img_id", item), getIntField("item_x_pos", item), getIntField("item_y_pos", item), getIntField("item_z_pos", item), getBool("is_active", item));
            }
            groups[i] = new AvatarGroup(groupID, groupName, items);
        }
        // The tree is released only after every group is built, because the loop reads nodes of
        // the tree.
        GetUserAvatarResponse response = new GetUserAvatarResponse(groups);
        releaseRoot();
        return response;
    }

    /**
     * Same item layout as parseItemGroups, but for a single required "group" child of message
     * instead of an array of groups.
     */
    public AvatarGroup parseItemGroup() throws ZenvovexParseException {
        ResponseNode node = getChild("message");
        ResponseNode itemGroupsNode = getChildIn("group", node);
        int groupID = getIntField("group_id", itemGroupsNode);
        String groupName = getString("group_name", itemGroupsNode);
        ResponseArray items = getRequiredArray("items", itemGroupsNode);
        AvatarItem[] itemList = new AvatarItem[items.length()];
        for (int i = 0; i < items.length(); i++) {
            ResponseNode itemNode = items.getNode(i);
            // Same string-to-float price conversion, with the same NumberFormatException on a
            // non-numeric price.
            Float itemPrice = new Float(getString("price", itemNode));
            itemList[i] = new AvatarItem(getIntField("item_id", itemNode), getString("item_name", itemNode), itemPrice.floatValue(), getString("price_currency", itemNode), getBool("is_owned", itemNode), getString("item_img_id", itemNode), getIntField("item_x_pos", itemNode), getIntField("item_y_pos", itemNode), getIntField("item_z_pos", itemNode), getBool("is_active", itemNode));
        }
        AvatarGroup group = new AvatarGroup(groupID, groupName, itemList);
        releaseRoot();
        return group;
    }

    /**
     * total_num and index_of_first are copied through as paging values. The users array must
     * exist, and each entry goes through parseUser, so the result holds one user per array
     * element, in array order.
     */
    public GetUsersResponse parseUsers() throws ZenvovexParseException {
        ResponseNode message = getChild("message");
        int totalNum = getIntField("total_num", message);
        int indexOfFirst = getIntField("index_of_first", message);
        ResponseArray usersArray = getRequiredArray("users", message);
        SKUser[] users = new SKUser[usersArray.length()];
        for (int i = 0; i < users.length; i++) {
            ResponseNode userNode = usersArray.getNode(i);
            users[i] = parseUser(userNode);
        }
        GetUsersResponse response = new GetUsersResponse(totalNum, indexOfFirst, users);
        releaseRoot();
        return response;
    }

    /**
     * Each message has a required sender child parsed with parseUser. message_id, text, subject
     * and date are read with getString and passed in that order, and any of them can come back
     * null through the sentinel check.
     */
    public GetMessagesResponse parseMessages() throws ZenvovexParseException {
        ResponseNode message = getChild("message");
        int totalNum = getIntField("total_num", message);
        int indexOfFirst = getIntField("index_of_first", message);
        ResponseArray messagesArray = getRequiredArray("messages", message);
        MessageItem[] items = new MessageItem[messagesArray.length()];
        for (int i = 0; i < items.length; i++) {
            ResponseNode item = messagesArray.getNode(i);
            SKUser sender = parseUser(getChildIn("sender", item));
            items[i] = new MessageItem(getString("message_id", item), getString("text", item), getString("subject", item), getString("date", item), sender);
        }
        GetMessagesResponse response = new GetMessagesResponse(totalNum, indexOfFirst, items);
        releaseRoot();
        return response;
    }

    /**
     * Reads the single required coins integer from message.
     */
    public GetCoinsBalanceResponse parseCoins() {
        int coins = getIntField("coins", getChild("message"));
        GetCoinsBalanceResponse response = new GetCoinsBalanceResponse(coins);
        releaseRoot();
        return response;
    }

    /**
     * Each transaction gives date, amount, reason and comment, in that constructor order; amount
     * is the only integer.
     */
    public GetCoinsHistoryResponse parseTransactions() throws ZenvovexParseException {
        ResponseNode message = getChild("message");
        int totalNum = getIntField("total_num", message);
        int indexOfFirst = getIntField("index_of_first", message);
        ResponseArray transactionsArray = getRequiredArray("transactions", message);
        CoinTransactionItem[] items = new CoinTransactionItem[transactionsArray.length()];
        for (int i = 0; i < items.length; i++) {
            ResponseNode item = transactionsArray.getNode(i);
            items[i] = new CoinTransactionItem(getString("date", item), getIntField("amount", item), getString("reason", item), getString("comment", item));
        }
        GetCoinsHistoryResponse response = new GetCoinsHistoryResponse(totalNum, indexOfFirst, items);
        releaseRoot();
        return response;
    }

    /**
     * my_entry is fetched with getChildIn, not the optional lookup the leaderboard parsers use.
     * Its position and score come through getInt, the opt-based reader, while the list entries use
     * getIntField.
     */
    public GetHallOfFameResponse parseHallOfFame() throws ZenvovexParseException {
        ResponseNode message = getChild("message");
        int totalNum = getIntField("total_num", message);
        int indexOfFirst = getIntField("index_of_first", message);
        ResponseArray hofArray = getRequiredArray("hof_items", message);
        HofItem[] hofItems = new HofItem[hofArray.length()];
        ResponseNode my_entry = getChildIn("my_entry", message);
        int pos = getInt("position", my_entry);
        int score = getInt("score", my_entry);
        ResponseNode userNode = getChildIn("user", my_entry);
        SKUser user = parseUser(userNode);
        // The caller's own entry is built before the list loop and returned separately from
        // hofItems.
        HofItem my_hof_item = new HofItem(pos, user, score);
        for (int i = 0; i < hofItems.length; i++) {
            ResponseNode item = hofArray.getNode(i);
            int position = getIntField("position", item);
            int itemScore = getIntField("score", item);
            SKUser hofUser = parseUser(getChildIn("user", item));
            hofItems[i] = new HofItem(position, hofUser, itemScore);
        }
        GetHallOfFameResponse response = new GetHallOfFameResponse(totalNum, indexOfFirst, hofItems, my_hof_item);
        releaseRoot();
        return response;
    }

    public SKGetAchievementsResponse parseAchievements() throws ZenvovexParseException {
        ResponseNode message = getChild("message");
        int totalNum = getIntField("total_num", message);
        int indexOfFirst = getIntField("index_of_first", message);
        ResponseArray achievementsArray = getArray("achievements", message);
        SKAchievement[] achievements = null;
        // A missing or empty list leaves achievements null rather than a zero-length array. Callers
        // must handle null.
        if (achievementsArray != null && achievementsArray.length() != 0) {
            achievements = new SKAchievement[achievementsArray.length()];
            for (int i = 0; i < achievements.length; i++) {
                ResponseNode item = achievementsArray.getNode(i);
                int achievementID = getIntField("achievement_id", item);
                String title = getString("title", item);
                String description = getString("description", item);
                boolean isAchieved = getBool("is_achieved", item);
                // Only the image id is optional; the other four fields use the required readers.
                String imageID = getOptionalString("achievement_img_id", item);
                achievements[i] = new SKAchievement(achievementID, title, description, isAchieved, imageID);
            }
        }
        SKGetAchievementsResponse response = new SKGetAchievementsResponse(0, "", totalNum, indexOfFirst, achievements);
        releaseRoot();
        return response;
    }

    /**
     * Each wall post needs post_id, text and a user child; WallItem takes the text before the id.
     */
    public GetWallResponse parseWallPosts() throws ZenvovexParseException {
        ResponseNode message = getChild("message");
        int totalNum = getIntField("total_num", message);
        int indexOfFirst = getIntField("index_of_first", message);
        ResponseArray wallPostArray = getRequiredArray("wall_posts", message);
        WallItem[] posts = new WallItem[wallPostArray.length()];
        for (int i = 0; i < posts.length; i++) {
            ResponseNode item = wallPostArray.getNode(i);
            int postId = getIntField("post_id", item);
            String text = getString("text", item);
            SKUser postUser = parseUser(getChildIn("user", item));
            posts[i] = new WallItem(text, postId, postUser);
        }
        GetWallResponse response = new GetWallResponse(totalNum, indexOfFirst, posts);
        releaseRoot();
        return response;
    }

    /**
     * Both arrays are optional and handled independently. An absent one leaves its result null,
     * while a present but empty one gives a zero-length array, unlike parseAchievements, which
     * returns null for an empty list too.
     */
    public GetCategoriesAndOffersResponse parseCategoriesAndOffers() throws ZenvovexParseException {
        ResponseNode message = getChild("message");
        int totalNum = getIntField("total_num", message);
        int indexOfFirst = getIntField("index_of_first", message);
        ResponseArray categoriesArray = getArray("categories", message);
        CategoryItem[] categoryItems = null;
        OfferItem[] offerItems = null;
        ResponseArray offersArray = getArray("offers", message);
        if (null != categoriesArray) {
            categoryItems = new CategoryItem[categoriesArray.length()];
            for (int i = 0; i < categoryItems.length; i++) {
                ResponseNode item = categoriesArray.getNode(i);
                int categoryId = getIntField("category_id", item);
                String categoryTitle = getString("title", item);
                String categoryDescription = getString("description", item);
                String categoryImageId = getString("thumb_img_id", item);
                categoryItems[i] = new CategoryItem(categoryId, categoryTitle, categoryDescription, categoryImageId);
            }
        }
        if (null != offersArray) {
            offerItems = new OfferItem[offersArray.length()];
            for (int i2 = 0; i2 < offerItems.length; i2++) {
                ResponseNode item2 = offersArray.getNode(i2);
                // mime_type is stored as the offer's product type. The six OfferItem arguments are
                // id, title, description, thumbnail id, product type and product id.
                String productType = getString("mime_type", item2);
                String productId = getString("product_id", item2);
                offerItems[i2] = new OfferItem(getIntField("offer_id", item2), getString("title", item2), getString("description", item2), getString("thumb_img_id", item2), productType, productId);
            }
        }
        GetCategoriesAndOffersResponse response = new GetCategoriesAndOffersResponse(totalNum, indexOfFirst, categoryItems, offerItems);
        releaseRoot();
        return response;
    }

    public SKGetTBLeaderboardResponse parseTurnbasedLeaderboard() throws ZenvovexParseException {
        ResponseNode message = getChild("message");
        int totalNum = getIntField("total_num", message);
        int indexOfFirst = getIntField("index_of_first", message);
        ResponseArray leaderboardArray = getRequiredArray("leaderboard", message);
        // my_entry is optional here; when it is missing, myEntry stays null and the response
        // carries no own entry.
        ResponseNode myEntryNode = getOptionalChild("my_entry", message);
        SKTurnbasedLeaderboardEntry myEntry = null;
        if (null != myEntryNode) {
            int myRank = getIntField("position", myEntryNode);
            // elo is kept as a string in leaderboard entries, while the lobby reads its ranking
            // number as an int.
            String myElo = getString("elo", myEntryNode);
            int myWins = getIntField("wins_num", myEntryNode);
            int myLoses = getIntField("lost_num", myEntryNode);
            int myTies = getIntField("tied_num", myEntryNode);
            SKUser userData = parseUser(getChildIn("user", myEntryNode));
            // Constructor order is rank, user, elo, wins, losses, ties, which differs from the
            // order the fields are read.
            myEntry = new SKTurnbasedLeaderboardEntry(myRank, userData, myElo, myWins, myLoses, myTies);
        }
        SKTurnbasedLeaderboardEntry[] entries = new SKTurnbasedLeaderboardEntry[leaderboardArray.length()];
        for (int i = 0; i < entries.length; i++) {
            ResponseNode entryNode = leaderboardArray.getNode(i);
            int entryRank = getIntField("position", entryNode);
            String entryElo = getString("elo", entryNode);
            int entryWins = getIntField("wins_num", entryNode);
            int entryLoses = getIntField("lost_num", entryNode);
            int entryTies = getIntField("tied_num", entryNode);
            SKUser entryUser = parseUser(getChildIn("user", entryNode));
            entries[i] = new SKTurnbasedLeaderboardEntry(entryRank, entryUser, entryElo, entryWins, entryLoses, entryTies);
        }
        SKGetTBLeaderboardResponse response = new SKGetTBLeaderboardResponse(0, "", totalNum, indexOfFirst, entries, myEntry);
        releaseRoot();
        return response;
    }

    /**
     * Each lobby game needs id, fee, pot, gamerank, user and game_version; description and
     * settings are optional and may be null.
     */
    public SKGetTBGamesLobbyResponse parseTurnbasedLobby() throws ZenvovexParseException {
        ResponseNode message = getChild("message");
        int totalNum = getIntField("total_num", message);
        int indexOfFirst = getIntField("index_of_first", message);
        ResponseArray gamesArray = getRequiredArray("lobby", message);
        SKTurnbasedGameEntry[] entries = new SKTurnbasedGameEntry[gamesArray.length()];
        for (int i = 0; i < entries.length; i++) {
            ResponseNode gameNode = gamesArray.getNode(i);
            String gameId = getString("game_id", gameNode);
            int fee = getIntField("fee", gameNode);
            int pot = getIntField("pot", gameNode);
            // The int gamerank field is what the entry receives as its elo argument.
            int elo = getIntField("gamerank", gameNode);
            SKUser user = parseUser(getChildIn("user", gameNode));
            String game_version = getString("game_version", gameNode);
            String gameDesc = getOptionalString("description", gameNode);
            String gameSettings = getOptionalString("settings", gameNode);
            entries[i] = new SKTurnbasedGameEntry(gameId, fee, pot, elo, user, game_version, gameDesc, gameSettings);
        }
        SKGetTBGamesLobbyResponse response = new SKGetTBGamesLobbyResponse(0, "", totalNum, indexOfFirst, entries);
        releaseRoot();
        return response;
    }

    /**
     * game_state, fee and pot go through getInt, the opt-based reader. Owner and guest are each
     * optional, so either user can be null.
     */
    public SKGameStartedResponse parseGameStarted() {
        ResponseNode message = getChild("message");
        int gameState = getInt("game_state", message);
        int fee = getInt("fee", message);
        int pot = getInt("pot", message);
        ResponseNode ownerUserNode = getOptionalChild("owner", message);
        SKUser o_user = null;
        if (null != ownerUserNode) {
            o_user = parseUser(ownerUserNode);
        }
        ResponseNode guestUserNode = getOptionalChild("guest", message);
        SKUser g_user = null;
        if (null != guestUserNode) {
            g_user = parseUser(guestUserNode);
        }
        String gameId = getString("game_id", message);
        String owner_version = getOptionalString("owner_version", message);
        String guest_version = getOptionalString("guset_version", message);
        String settings = getOptionalString("settings", message);
        // Argument order is state, owner, guest, id, fee, pot, owner version, guest version,
        // settings.
        SKGameStartedResponse response = new SKGameStartedResponse(0, "", gameState, o_user, g_user, gameId, fee, pot, owner_version, guest_version, settings);
        releaseRoot();
        Logger.log("inside join Parser", Logger.GEN, false);
        return response;
    }

    /**
     * Only game_id is required. game_state is read through the opt-based getInt, and payload and
     * chat_line may be null.
     */
    public SKGameMoveResponse parseGameMove() {
        ResponseNode message = getChild("message");
        int gameState = getInt("game_state", message);
        String payload = getOptionalString("payload", message);
        String chatLine = getOptionalString("chat_line", message);
        String gameId = getString("game_id", message);
        SKGameMoveResponse response = new SKGameMoveResponse(0, "", gameId, gameState, payload, chatLine);
        releaseRoot();
        return response;
    }

    /**
     * A missing game_items array gives an empty item array rather than null. This method does not
     * call releaseRoot, so the tree stays even when releaseAfterUse is set.
     */
    public SKGetGameItemResponse parseGameItems() throws ZenvovexParseException {
        SKGetGameItemResponse response;
        ResponseArray gameItems = getArray("game_items", getChild("message"));
        if (null != gameItems) {
            SKGameItem[] itemsList = new SKGameItem[gameItems.length()];
            for (int i = 0; i < itemsList.length; i++) {
                ResponseNode itemNode = gameItems.getNode(i);
                String itemId = getString("id", itemNode);
                String title = getString("title", itemNode);
                String desc = getString("description", itemNode);
                int amount = getIntField("amount", itemNode);
                // SKGameItem takes id, title, description and amount; amount is the only integer.
                itemsList[i] = new SKGameItem(itemId, title, desc, amount);
            }
            response = new SKGetGameItemResponse(0, "", itemsList);
        } else {
            response = new SKGetGameItemResponse(0, "", new SKGameItem[0]);
        }
        return response;
    }

    /**
     * Same shape as parseTurnbasedLeaderboard: the leaderboard array is required, my_entry is
     * optional, and a missing my_entry leaves myEntry null.
     */
    public SKGetSPGameLeaderboardResponse parseSinglePlayerLeaderboard() throws ZenvovexParseException {
        ResponseNode message = getChild("message");
        int totalNum = getIntField("total_num", message);
        int indexOfFirst = getIntField("index_of_first", message);
        ResponseArray leaderboardArray = getRequiredArray("leaderboard", message);
        ResponseNode myEntryNode = getOptionalChild("my_entry", message);
        SKSinglePlayerLeaderboardEntry myEntry = null;
        if (null != myEntryNode) {
            int myRank = getIntField("position", myEntryNode);
            getString("game_rank", myEntryNode);
            int myNumOfPlayed = getIntField("num_of_played", myEntryNode);
            int myHighScore = getIntField("highscore", myEntryNode);
            SKUser userData = parseUser(getChildIn("user", myEntryNode));
            // The constructor takes the played count first, then rank, user and high score, which
            // is not the order the fields are read.
            myEntry = new SKSinglePlayerLeaderboardEntry(myNumOfPlayed, myRank, userData, myHighScore);
        }
        SKSinglePlayerLeaderboardEntry[] entries = new SKSinglePlayerLeaderboardEntry[leaderboardArray.length()];
        for (int i = 0; i < entries.length; i++) {
            ResponseNode entryNode = leaderboardArray.getNode(i);
            int entryRank = getIntField("position", entryNode);
            getString("game_rank", entryNode);
            int entryNumOfPlayed = getIntField("num_of_played", entryNode);
            int entryHighScore = getIntField("highscore", entryNode);
            SKUser entryUser = parseUser(getChildIn("user", entryNode));
            entries[i] = new SKSinglePlayerLeaderboardEntry(entryNumOfPlayed, entryRank, entryUser, entryHighScore);
        }
        SKGetSPGameLeaderboardResponse response = new SKGetSPGameLeaderboardResponse(0, "", totalNum, indexOfFirst, entries, myEntry);
        releaseRoot();
        return response;
    }

    /**
     * Builds tournament entries into the single-player lobby response type. tournament_id, fee and
     * pot use the required int reader, games_left and participated_before use the opt-based
     * getInt, and end_time may be null.
     */
    public SKGetSPGamesLobbyResponse parseTournamentLobby() throws ZenvovexParseException {
        ResponseNode message = getChild("message");
        int totalNum = getIntField("total_num", message);
        int indexOfFirst = getIntField("index_of_first", message);
        ResponseArray gamesArray = getRequiredArray("lobby", message);
        SKTournamentEntry[] entries = new SKTournamentEntry[gamesArray.length()];
        for (int i = 0; i < entries.length; i++) {
            ResponseNode gameNode = gamesArray.getNode(i);
            int gameId = getIntField("tournament_id", gameNode);
            int fee = getIntField("fee", gameNode);
            int pot = getIntField("pot", gameNode);
            int gamesLeft = getInt("games_left", gameNode);
            String endtime = getOptionalString("end_time", gameNode);
            int participated_before = getInt("participated_before", gameNode);
            // Argument order is id, fee, pot, participated_before, games_left, end time, so the
            // two opt-read ints swap places relative to how they are read.
            entries[i] = new SKTournamentEntry(gameId, fee, pot, participated_before, gamesLeft, endtime);
        }
        SKGetSPGamesLobbyResponse response = new SKGetSPGamesLobbyResponse(0, "", totalNum, indexOfFirst, entries);
        releaseRoot();
        return response;
    }

    /**
     * Both ids are required strings; the response constructor takes the tournament id before the
     * game id.
     */
    public SKJoinTournamentResponse parseJoinTournament() {
        ResponseNode message = getChild("message");
        String gameId = getString("game_id", message);
        String tourId = getString("tour_id", message);
        SKJoinTournamentResponse response = new SKJoinTournamentResponse(0, "", tourId, gameId);
        releaseRoot();
        return response;
    }

    /**
     * is_leader is read with getBool, which is declared to throw ZenvovexParseException.
     */
    public SKEndTournamentGameResponse parseEndTournamentGame() throws ZenvovexParseException {
        boolean isLeader = getBool("is_leader", getChild("message"));
        SKEndTournamentGameResponse response = new SKEndTournamentGameResponse(0, "", isLeader);
        releaseRoot();
        return response;
    }

    /**
     * Argument order is max, min, default, matching the read order; nothing here checks how the
     * three values relate.
     */
    public SKGetFeeOptionsResponse parseFeeOptions() {
        ResponseNode message = getChild("message");
        int max_fee = getIntField("max_fee", message);
        int min_fee = getIntField("min_fee", message);
        int default_fee = getIntField("default_fee", message);
        SKGetFeeOptionsResponse response = new SKGetFeeOptionsResponse(0, "", max_fee, min_fee, default_fee);
        releaseRoot();
        return response;
    }

    /**
     * Returns message.viral_message, which may be null through the sentinel check.
     */
    public GetTextResponse parseViralMessage() {
        String viralMsg = getString("viral_message", getChild("message"));
        GetTextResponse response = new GetTextResponse(viralMsg);
        releaseRoot();
        return response;
    }

    /**
     * The images array is required. Each entry pairs an image id with its image_data, kept as the
     * raw string.
     */
    public SKGetImageResponse parseImages() throws ZenvovexParseException {
        ResponseArray imagesArray = getRequiredArray("images", getChild("message"));
        SKImage[] imagesList = new SKImage[imagesArray.length()];
        for (int i = 0; i < imagesList.length; i++) {
            ResponseNode imgNode = imagesArray.getNode(i);
            String imgId = getString("image_id", imgNode);
            String imgData = getString("image_data", imgNode);
            imagesList[i] = new SKImage(imgId, imgData);
        }
        SKGetImageResponse response = new SKGetImageResponse(0, "", imagesList);
        releaseRoot();
        return response;
    }

    /**
     * The declared return type is SKBaseResponse although an SKGetAdResponse is built, so callers
     * must cast to reach the ad fields. All four ad fields are required strings under message.ad.
     */
    public SKBaseResponse parseAd() {
        ResponseNode adNode = getChildIn("ad", getChild("message"));
        String adId = getString("ad_id", adNode);
        String adText = getString("ad_text", adNode);
        String adUrl = getString("ad_url", adNode);
        String adImage = getString("ad_image", adNode);
        SKGetAdResponse response = new SKGetAdResponse(0, "", adId, adText, adUrl, adImage);
        releaseRoot();
        return response;
    }

    /**
     * user_data is returned as one string, or null when the sentinel is stored.
     */
    public SKGetPersistentDataResponse parsePersistentData() {
        String data = getString("user_data", getChild("message"));
        SKGetPersistentDataResponse response = new SKGetPersistentDataResponse(0, "", data);
        releaseRoot();
        return response;
    }

    /**
     * Resolves a child of the shared root, so it fails once releaseRoot has cleared that root.
     */
    private ResponseNode getChild(String fieldName) {
        return getChildIn(fieldName, this.root);
    }

    private ResponseNode getChildIn(String fieldName, ResponseNode root) {
        return root.getNode(fieldName);
    }

    /**
     * Goes through optInt, unlike getIntField. The parse methods choose between the two per field,
     * and what a missing key yields is up to ResponseNode.
     */
    private int getInt(String fieldName, ResponseNode root) {
        return root.optInt(fieldName);
    }

    /**
     * The strict counterpart of getInt, calling the node's getInt.
     */
    private int getIntField(String fieldName, ResponseNode root) {
        return root.getInt(fieldName);
    }

    /**
     * Optional array lookup; callers here treat a null result as an absent array.
     */
    private ResponseArray getArray(String fieldName, ResponseNode root) {
        return root.optArray(fieldName);
    }

    private ResponseNode getOptionalChild(String fieldName, ResponseNode root) {
        return root.optNode(fieldName);
    }

    private ResponseNode getOptionalRootChild(String fieldName) {
        return getOptionalChild(fieldName, this.root);
    }

    /**
     * Unlike getArray, this calls the node's getArray and is declared to throw
     * ZenvovexParseException, which the parse methods that use it pass on.
     */
    private ResponseArray getRequiredArray(String fieldName, ResponseNode root) throws ZenvovexParseException {
        return root.getArray(fieldName);
    }

    private boolean getBool(String fieldName, ResponseNode root) throws ZenvovexParseException {
        return root.getBoolean(fieldName);
    }

    /**
     * Reads through optString, then maps the null sentinel to a Java null.
     */
    private String getOptionalString(String fieldName, ResponseNode root) {
        String value = root.optString(fieldName);
        return nullIfSentinel(value);
    }

    private boolean isReleaseAfterUse() {
        return this.releaseAfterUse;
    }

    /**
     * Same mapping as getOptionalString but through the node's getString, so callers of either
     * helper must accept null values.
     */
    private String getString(String fieldName, ResponseNode root) {
        String value = root.getString(fieldName);
        return nullIfSentinel(value);
    }

    // The response parser represents an explicit null value with a sentinel object
    private String nullIfSentinel(String value) {
        if (ResponseNode.NULL.toString().equals(value)) {
            return null;
        }
        return value;
    }

    /**
     * When releaseAfterUse is false, this does nothing and the tree can serve further parse calls.
     */
    private void releaseRoot() {
        if (isReleaseAfterUse()) {
            this.root = null;
        }
    }

    /**
     * Must be called before any releasing parse method, since it reads from root.
     */
    public boolean hasMessage() {
        return getOptionalRootChild("message") != null;
    }

    /**
     * The optional message node goes straight to getString, so a caller should confirm hasMessage
     * first. The type is then a string, or null for the sentinel.
     */
    public String getType() {
        return getString("type", getOptionalRootChild("message"));
    }
}
