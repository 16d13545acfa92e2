/*
 * Builds a cancel-payment request from an order id and a reason code and sends it through the
 * shared ServiceClient, which delivers the response to the given listener.
 */
package unnamed;

import com.zenvovex.api.listeners.SKBaseListener;

public class RequestSender {
public static void send(String orderId, int reason, SKBaseListener listener)
	{
		ApiRequestFactory requestFactory = new ApiRequestFactory();
		ApiRequest request = requestFactory.createCancelPaymentRequest(orderId, reason);
		ServiceClient client = ServiceClient.getInstance();
		client.sendRequest(request, listener);
	}
}
