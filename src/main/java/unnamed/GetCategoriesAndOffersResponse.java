/*
 * Holds one page of a response that carries category items and offer items together, plus the
 * total number of items available and the index of the first item in this page; the base response
 * always gets a status of 0 and an empty message.
 */
package unnamed;

import com.zenvovex.api.responses.SKBaseResponse;

/**
 * Responsable for holding comming data of categories and offers items.
 * */
public class GetCategoriesAndOffersResponse extends SKBaseResponse{

    private int totalItemsAvailable;

    private int firstItemIndex;

    private CategoryItem[] categoryItems;

    private OfferItem[] offerItems;

    public GetCategoriesAndOffersResponse(int totalItemsAvailable, int firstItemIndex, CategoryItem[] categoryItems, OfferItem[] offerItems ) {

        // The base constructor has to run first, so status and message are fixed here instead of
        // being taken from the caller as PayloadResponse does.
        super(0, "");
        /**
         * CLASS CONSTRACTOR
         * */
        Logger.log("GetWallResponse CLASS: ", Logger.GEN, false);
        this.totalItemsAvailable = totalItemsAvailable;
        Logger.log("totalNumberOfItemsAvailable: " + totalItemsAvailable, Logger.GEN, false);
        this.firstItemIndex = firstItemIndex;
        Logger.log("firstItemInListIndex: " + firstItemIndex, Logger.GEN, false);
        this.categoryItems = categoryItems;
        // Only labels are logged for the two arrays; their contents and lengths are not written,
        // and null arrays are kept as given.
        Logger.log("listsOfCategortItemsRecieved: ", Logger.GEN, false);
        this.offerItems = offerItems;
        Logger.log("listOfOfferItemsRecieved: ", Logger.GEN, false);

    }

}
