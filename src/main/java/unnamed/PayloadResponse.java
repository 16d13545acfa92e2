/*
 * Response carrying a caller-given status and message for the base class plus a string payload,
 * which getPayload returns.
 */
package unnamed;

import com.zenvovex.api.responses.SKBaseResponse;

/**
 * Response that carries a string payload.
 * */
public final class PayloadResponse extends SKBaseResponse {

    String payload;

    public PayloadResponse(int status, String message, String payload) {
        super(status, message);
        this.payload = payload;
    }

    /**
     *
     * @return payload.
     */
    public String getPayload() {
        // Returns the stored reference unchanged, which may be null.
        return payload;
    }
}
