/*
 * Holds one page of wall items with the total number available and the index of this page's first
 * item, passing status 0 and an empty message to the base response.
 */
package unnamed;

import com.zenvovex.api.responses.SKBaseResponse;

/**
 * Responsable for holding comming data of wall items.
 * */
public class GetWallResponse  extends SKBaseResponse {

    /**
     * INSTANCES THAT HOLD INFOMATION OF THE WALL ITEM
     * */

    private int totalItemsAvailable;

    /**
     * Position of the first stored item within the full list, kept beside totalItemsAvailable to
     * place this page in it.
     */
    private int firstItemIndex;

    private WallItem[] wallItems;

    public GetWallResponse(int totalItemsAvailable, int firstItemIndex, WallItem[] wallItems ) {

        super(0, "");
        /**
         * CLASS CONSTRACTOR
         * */
        Logger.log("GetWallResponse CLASS: ", Logger.GEN, false);
        this.totalItemsAvailable = totalItemsAvailable;
        Logger.log("totalNumberOfItemsAvailable: " + totalItemsAvailable, Logger.GEN, false);
        this.firstItemIndex = firstItemIndex;
        Logger.log("firstItemInListIndex: " + firstItemIndex, Logger.GEN, false);
        // The array is kept by reference and only a label is logged for it.
        this.wallItems = wallItems;
        Logger.log("listOfWallItemsRecieved: ", Logger.GEN, false);

    }

}
