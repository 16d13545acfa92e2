package unnamed;

/**
 * Responsable for holding comming data of each transaction item.
 * */

public class CoinTransactionItem {

    private String sentDate = null;

    /**
     * -1 is only the field default; the constructor always replaces it, so zero or negative
     * amounts are kept.
     */
    private int coinsTransferredAmount = -1;

    private String transactionReason = null;

    /**
     * Unlike the other fields, comment has no explicit default.
     */
    private String comment;

    public CoinTransactionItem(String sentDate,int coinsTransferredAmount,String transactionReason, String comment) {
        /**
         * CLASS CONSTRACTOR
         * */

        Logger.log("TransItem CLASS: ", 2, false);
        this.sentDate = sentDate;
        Logger.log("massageSentDate: "+ sentDate, 2, false);
        this.coinsTransferredAmount = coinsTransferredAmount;
        Logger.log("coinsTransferredAmount: " + coinsTransferredAmount, 2, false);
        this.transactionReason = transactionReason;
        Logger.log("TransactionReason: " + this.transactionReason, 2, false);
        this.comment = comment;
        Logger.log("comment: " + comment, 2, false);

    }

}
