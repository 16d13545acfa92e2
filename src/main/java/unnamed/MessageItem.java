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

    /**
     * The date stays a plain string and is never parsed, so any format is accepted.
     */
    private String date = null;

    private SKUser sender = null;

    /**
     * All five values are stored as given; nulls are kept.
     */
    public MessageItem(String messageId, String text, String subject, String date, SKUser sender) {
        /**
         * CLASS CONSTRACTOR
         * */

        Logger.log("HofItem CLASS: ", 2, false);
        this.messageId = messageId;
        Logger.log("messageID: " + messageId, 2, false);
        this.text = text;
        Logger.log("text: " + text, 2, false);
        this.subject = subject;
        Logger.log("subject: " + subject, 2, false);
        this.date = date;
        Logger.log("date: " + date, 2, false);
        this.sender = sender;
        // Only the field name is logged, not the sender.
        Logger.log("sender: ", 2, false);
    }
}
