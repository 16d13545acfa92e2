package unnamed;

import com.zenvovex.api.listeners.SKBaseListener;

public class RequestSender {
public static void send(String wallTransactionId, int value, SKBaseListener listener)
	{
		ApiRequestFactory requestFactory = new ApiRequestFactory();
		ApiRequest request = requestFactory.createCancelPaymentRequest(wallTransactionId, value);
		ServiceClient client = ServiceClient.getInstance();
		client.sendRequest(request, listener);
	}
}
