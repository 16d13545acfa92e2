/*
 * Sends an ApiRequest through HttpRequestTask and acts on its Handler messages. A failure
 * resubmits the request while its retry count is below 2, and otherwise delivers an error response
 * with code 5001. A success stores the body as an HTTP 200 response and passes the request to
 * ServiceClient.
 */
package unnamed;

import android.os.Handler;
import android.os.Message;

import java.net.HttpURLConnection;

import com.zenvovex.api.responses.SKBaseResponse;

public class RetryingRequest
{
	private ApiRequest request;
	
	public RetryingRequest(ApiRequest request)
	{
		this.request = request;
	}
	
	public void execute()
	{
		// Created on the thread calling execute, so the callbacks run there; each execute or retry
		// builds a new Handler and task.
		final Handler handler = new Handler()
		{
	        public void handleMessage(Message msg) {		
				switch (msg.what) {
					case 0:
						Logger.log("Starting connection...", Logger.NET, true);
						break;
					case 1:
						Exception e = (Exception)msg.obj;
						e.printStackTrace();
						Logger.log("Connection failed.", Logger.NET, true);
						// If we still didn't try enough times, submit another one. Otherwise, tell the app.
						if (request.getRetries() < 2) {
							retry();
						} else {
							SKBaseResponse response = new SKBaseResponse(5001, e.getMessage());
							ProgressManager.getInstance().dismissProgress();
							request.deliverResponse(response);
						}
						break;
					case 2:
						String body = (String) msg.obj;
						Logger.log("Network success: " + body, Logger.NET, true);
						
						Logger.log("current transaction server method before set response: " + request.getTransactionType(), 0);
						request.setResponseBody(HttpURLConnection.HTTP_OK, body, false);
						ServiceClient.getInstance().handleResponse(request);
						break;
				}
	        }
	    };
		
		try {
			HttpRequestTask t = new HttpRequestTask(handler);
			t.submit(request);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	public void retry()
	{
		request.setRetries(request.getRetries() + 1);
		execute();
	}
}
