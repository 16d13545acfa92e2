/*
 * Holds one page of messages with the total number available and the index of the first message in
 * this page, passing a fixed status 0 and empty message to the base response.
 */
package unnamed;

import com.zenvovex.api.responses.SKBaseResponse;

/**
 * Responsable for holding comming data of Messages items.
 * */
public class GetMessagesResponse extends SKBaseResponse {

    private int totalItemsAvailable;

    private int firstItemIndex;

    private MessageItem[] messages;

    public GetMessagesResponse(int totalItemsAvailable, int firstItemIndex, MessageItem[] messages) {
        /**
         * CLASS CONSTRACTOR
         * */
        super(0, "");

        Logger.log("GetMessagesResponse CLASS: ", Logger.GEN, false);

        this.totalItemsAvailable = totalItemsAvailable;
        Logger.log("totalNumberOfItemsAvailable: " + totalItemsAvailable, Logger.GEN, false);
        this.firstItemIndex = firstItemIndex;
        Logger.log("firstItemInListIndex: " + firstItemIndex, Logger.GEN, false);
        // Only a label is logged for the array, so its length and messages are not written.
        this.messages = messages;
        Logger.log("listOfMassagesRecieved: ", Logger.GEN, false);

    }
}
