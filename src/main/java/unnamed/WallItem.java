/*
 * Holds one wall post as its text, an int post id and the posting user, stored and logged by the
 * constructor.
 */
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

    /**
     * The empty-string text default is always replaced, so a null text argument ends up stored as
     * null.
     */
    public WallItem(String text, int postId, SKUser userObject) {
        /**
         * CLASS CONSTRACTOR
         * */

        Logger.log("WallItem CLASS: ", Logger.GEN, false);
        this.text = text;
        Logger.log("text: " + text, Logger.GEN, false);
        this.postId = postId;
        Logger.log("postID: "+ postId, Logger.GEN, false);
        this.userObject = userObject;
        Logger.log("userObject: ", Logger.GEN, false);
    }
}
