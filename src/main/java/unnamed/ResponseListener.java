package unnamed;

import com.zenvovex.api.responses.SKBaseResponse;

/**
 * Implementations receive the base type and must cast to reach subtype data.
 */
public interface ResponseListener {

    /**
     * notifyListener when a request finished.
     *
     * @param response The response from the service.
     */
    void notifyListener(SKBaseResponse response);
}
