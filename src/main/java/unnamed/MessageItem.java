/*
 * Holds one message as an id, text, subject, date string and the sending user, each stored and
 * logged in turn by the constructor.
 */
package unnamed;

import com.zenvovex.api.items.SKUser;

/**
 * This class is Responsable for holding Messages Item data
 * */
public class MessageItem {

    /**
     * PRIVATE INSTANCES TO SAVE DATA
     * */
    private String messageId = null;

    private String text = null;

    private String subject = null;

    private String date = null;

    /**
     * The sender is logged as a label only, so no user details are written.
     */
    private SKUser sender = null;

    public MessageItem(String messageId, String text, String subject, String date, SKUser sender) {
        /**
         * CLASS CONSTRACTOR
         * */

        Logger.log("HofItem CLASS: ", Logger.GEN, false);
        this.messageId = messageId;
        Logger.log("messageID: " + messageId, Logger.GEN, false);
        this.text = text;
        Logger.log("text: " + text, Logger.GEN, false);
        this.subject = subject;
        Logger.log("subject: " + subject, Logger.GEN, false);
        this.date = date;
        Logger.log("date: " + date, Logger.GEN, false);
        // A null sender is stored as given; nothing here checks any argument.
        this.sender = sender;
        Logger.log("sender: ", Logger.GEN, false);
    }
}
