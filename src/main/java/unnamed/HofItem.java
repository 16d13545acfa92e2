package unnamed;

import com.zenvovex.api.items.SKUser;

/**
 * This class is Responsable for holding Hall Of Fame Item data
 * */
public class HofItem {

    /**
     * PRIVATE INSTANCES TO SAVE DATA
     * */

    private int userPosition = -1;

    private SKUser userObject = null;

    private int score = -1;

    /**
     * Keeps position, user and score as given; negative values pass through.
     */
    public HofItem(int userPosition, SKUser userObject, int score) {
        /**
         * CLASS CONSTRACTOR
         * */

        Logger.log("HofItem CLASS: ", Logger.GEN, false);
        this.userPosition = userPosition;
        Logger.log("userPosition: "+ userPosition, Logger.GEN, false);
        this.userObject = userObject;
        // The user object itself is not written to the log.
        Logger.log("userObject: ", Logger.GEN, false);
        this.score = score;
        Logger.log("Score: " + this.score, Logger.GEN, false);

    }
}
