/*
 * Holds one coin transaction as a sent date string, the number of coins transferred, a reason and
 * a comment, each stored and then logged by the constructor.
 */
package unnamed;

/**
 * Responsable for holding comming data of each transaction item.
 * */

public class CoinTransactionItem {

    private String sentDate = null;

    private int coinsTransferredAmount = -1;

    private String transactionReason = null;

    private String comment;

    /**
     * Arguments are stored without checks, so any int count, including a negative one or -1, is
     * kept as given.
     */
    public CoinTransactionItem(String sentDate,int coinsTransferredAmount,String transactionReason, String comment) {
        /**
         * CLASS CONSTRACTOR
         * */

        Logger.log("TransItem CLASS: ", Logger.GEN, false);
        this.sentDate = sentDate;
        Logger.log("massageSentDate: "+ sentDate, Logger.GEN, false);
        this.coinsTransferredAmount = coinsTransferredAmount;
        Logger.log("coinsTransferredAmount: " + coinsTransferredAmount, Logger.GEN, false);
        this.transactionReason = transactionReason;
        Logger.log("TransactionReason: " + this.transactionReason, Logger.GEN, false);
        this.comment = comment;
        Logger.log("comment: " + comment, Logger.GEN, false);

    }

}
