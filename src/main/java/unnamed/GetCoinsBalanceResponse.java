package unnamed;

import com.zenvovex.api.responses.SKBaseResponse;

/**
 * Responsable for holding comming data of coins balance.
 * */
public class GetCoinsBalanceResponse extends SKBaseResponse {

    private int coins;

    /**
     * Passes status 0 and an empty message to the base response, whatever the coin count.
     */
    public GetCoinsBalanceResponse(int coins) {
        /**
         * CLASS CONSTRACTOR
         * */
        super(0, "");

        this.coins = coins;

        Logger.log("GetCoinsBalanceResponse CLASS: ", Logger.GEN, false);
        Logger.log("coins: " + coins, Logger.GEN, false);
    }
}
