/*
 * Checked parse error for Zenvovex responses. The Throwable constructor copies the cause's message
 * and keeps the cause; getCause returns it, or null when the exception is built from a message
 * alone.
 */
package unnamed;

public class ZenvovexParseException
        extends ZenvovexException {

	private Throwable cause;

    public ZenvovexParseException(final String message) {
        super(message);
    }

    public ZenvovexParseException(final Throwable cause) {
        super(cause.getMessage());
        this.cause = cause;
    }

    @Override
    public Throwable getCause() {
        return cause;
    }
}
