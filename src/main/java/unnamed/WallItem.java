package unnamed;

import com.zenvovex.api.items.SKUser;

/**
 * Build to reserve wall Items Details
 * */
public class WallItem {

    /**
     * INSTANCES TO SAVE DATA
     * */

    private String text = "";

    private int postId = -1;

    private SKUser userObject = null;

    public WallItem(String text, int postId, SKUser userObject) {
        /**
         * CLASS CONSTRACTOR
         * */

        Logger.log("WallItem CLASS: ", 2, false);
        // This overwrites the empty-string default, so a null argument leaves text null.
        this.text = text;
        Logger.log("text: " + text, 2, false);
        this.postId = postId;
        Logger.log("postID: "+ postId, 2, false);
        this.userObject = userObject;
        // The user object itself is not logged.
        Logger.log("userObject: ", 2, false);
    }
}
