/*
 * Holds one page of hall of fame entries, the total number available, this page's first index, and
 * a separate entry for the current user; the base response always gets status 0 and an empty
 * message.
 */
package unnamed;

import com.zenvovex.api.responses.SKBaseResponse;

/**
 * Responsable for holding comming data of Halls of Fame items.
 * */
public class GetHallOfFameResponse extends SKBaseResponse {

    private int totalItemsAvailable;

    private int firstItemIndex;

    private HofItem[] hallOfFameItems;

    private HofItem userHofItem;

    public GetHallOfFameResponse(int totalItemsAvailable, int firstItemIndex, HofItem[] hallOfFameItems, HofItem userHofItem) {

        super(0, "");
        /**
         * CLASS CONSTRACTOR
         * */

        Logger.log("GetConfigurationRespons CLASS: ", Logger.GEN, false);
        this.totalItemsAvailable = totalItemsAvailable;
        Logger.log("totalNumberOfItemsAvailable: " + totalItemsAvailable, Logger.GEN, false);
        this.firstItemIndex = firstItemIndex;
        Logger.log("firstItemInListIndex: " + firstItemIndex, Logger.GEN, false);
        this.hallOfFameItems = hallOfFameItems;
        Logger.log("listOfHallOfFameRecieved: ", Logger.GEN, false);
        // userHofItem is kept apart from the page array and is the only value here that is not
        // logged.
        this.userHofItem = userHofItem;
    }
}
