package unnamed;

/**
 * This is the checked base exception for Zenvovex errors. It carries only a message.
 */
public class ZenvovexException extends Exception {

	public ZenvovexException(final String message) {
        super(message);
    }
}
