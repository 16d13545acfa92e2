/*
 * Holds one page of coin transactions together with the total number available and the index of
 * this page's first item, passing status 0 and an empty message to the base response.
 */
package unnamed;

import com.zenvovex.api.responses.SKBaseResponse;

/**
 * Responsable for holding comming data of coins transactions history.
 * */
public class GetCoinsHistoryResponse extends SKBaseResponse {

    private int totalItemsAvailable;

    private int firstItemIndex;

    private CoinTransactionItem[] transactions;

    /**
     * The array is stored by reference, so later changes made through the caller's array show
     * through this response.
     */
    public GetCoinsHistoryResponse(int totalItemsAvailable, int firstItemIndex, CoinTransactionItem[] transactions) {
        /**
         * CLASS CONSTRACTOR
         * */

       super(0, "");

        Logger.log("GetCoinsHistoryResponse CLASS: ", Logger.GEN, false);

        this.totalItemsAvailable = totalItemsAvailable;
        Logger.log("totalNumberOfItemsAvailable: " + totalItemsAvailable, Logger.GEN, false);

        this.firstItemIndex = firstItemIndex;
        Logger.log("firstItemIndex: " + firstItemIndex, Logger.GEN, false);

        this.transactions = transactions;
        Logger.log("listOfTransactionsMade: ", Logger.GEN, false);

    }
}
