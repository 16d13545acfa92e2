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
     * Base status is always 0 with an empty message; the values are stored without checks.
     */
    public GetCoinsHistoryResponse(int totalItemsAvailable, int firstItemIndex, CoinTransactionItem[] transactions) {
        /**
         * CLASS CONSTRACTOR
         * */

       super(0, "");

        Logger.log("GetCoinsHistoryResponse CLASS: ", 2, false);

        this.totalItemsAvailable = totalItemsAvailable;
        Logger.log("totalNumberOfItemsAvailable: " + totalItemsAvailable, 2, false);

        this.firstItemIndex = firstItemIndex;
        Logger.log("firstItemIndex: " + firstItemIndex, 2, false);

        // The array is kept by reference, so later changes to the caller's array show through this
        // field.
        this.transactions = transactions;
        Logger.log("listOfTransactionsMade: ", 2, false);

    }
}
