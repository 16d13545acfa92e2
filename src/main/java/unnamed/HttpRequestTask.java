/*
 * Runs one HTTP request when a queue calls run, and reports back through an Android Handler with
 * message codes: 0 when it starts, 1 with the exception on failure, and 2 with the text body or
 * decoded Bitmap on success. submit copies the method, body, URL, socket timeout and cookie from
 * an ApiRequest and hands the task to RequestQueue, which later calls run. run builds a fresh
 * DefaultHttpClient and executes the chosen method, and handleResponse applies any newbaseurl and
 * set-cookie headers. Then the client is shut down and the queue is told the task finished.
 */
package unnamed;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Message;
import android.webkit.CookieManager;
import android.webkit.CookieSyncManager;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;

import org.apache.http.Header;
import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpDelete;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.client.methods.HttpPut;
import org.apache.http.entity.BufferedHttpEntity;
import org.apache.http.entity.StringEntity;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.params.HttpConnectionParams;

public class HttpRequestTask implements Runnable
{
	private Handler handler;
	private String url;
	private String body;
	private int method;	// Http method (GET=0, POST=1, PUT=2, DELETE=3, image GET=4)
	private HttpClient client;
	private int timeout;
	/**
	 * Sent as the Cookie header on text requests; it stays empty unless submit finds app data to
	 * take a user token from.
	 */
	private String cookie = "";
	
	public HttpRequestTask()
	{
		// The no-argument form binds the Handler to the constructing thread's Looper, so that
		// thread must have one, and messages are handled there.
		this(new Handler());
	}
	
	public HttpRequestTask(Handler handler)
	{
		this.handler = handler;
	}
	
	@Override
	public void run()
	{
		handler.sendMessage(Message.obtain(handler, 0));
				
		client = new DefaultHttpClient();
		
		// Only the socket read timeout is set, from the value submit chose (70000 or 18000 ms).
		HttpConnectionParams.setSoTimeout(client.getParams(), this.timeout);
		
		try
		{
			HttpResponse response = null;
			
			// A method outside 0–4 leaves response null, so the readText call below throws and the
			// catch reports it as message 1.
			switch (method) {
				case 0:
					HttpGet httpGet = new HttpGet(url);
					httpGet.setHeader("Cookie", cookie);
					
					response = client.execute(httpGet);
					handleResponse(response);
					break;
				case 1:
					HttpPost httpPost = new HttpPost(url);
					httpPost.setHeader("Cookie", cookie);
					httpPost.setEntity(new StringEntity(body));
					
					response = client.execute(httpPost);
					handleResponse(response);
					break;
				case 2:
					HttpPut httpPut = new HttpPut(url);
					httpPut.setHeader("Cookie", cookie);
					httpPut.setEntity(new StringEntity(body));

					response = client.execute(httpPut);
					handleResponse(response);
					break;
				case 3:
					HttpDelete httpDelete = new HttpDelete(url);
					httpDelete.setHeader("Cookie", cookie);
					
					response = client.execute(httpDelete);
					handleResponse(response);
					break;
				case 4:
					// Image requests send no Cookie header and skip handleResponse.
					HttpGet imGet = new HttpGet(url);
					response = client.execute(imGet);
					readBitmap(response.getEntity());
					break;
			}
			
			// Text requests deliver the response body as a string
			if (method < 4)
			{
				readText(response.getEntity());
			}
		}
		catch (Exception ex)
		{
			handler.sendMessage(Message.obtain(handler, 1, ex));
		}
		// Reached after both success and a caught Exception, so the connection manager is released
		// and the queue is notified either way.
		client.getConnectionManager().shutdown();
		
		RequestQueue.getInstance().onTaskFinished(this);
	}
	
	public void handleResponse(HttpResponse response)
	{
		// get all headers
		Header[] allHeaders = response.getAllHeaders();
		// iterate over all headers
		if (allHeaders != null)
		{
			for(int i = 0; i < allHeaders.length; i++)
			{
				String headerName = allHeaders[i].getName(); 
		        if(headerName != null)
		        {
					// Header names are matched case-insensitively, and a newbaseurl header earlier
					// in the array changes the URL that a later set-cookie value is stored under.
					if(headerName.toLowerCase().equals("newbaseurl"))
					{
						String newBaseUrl = allHeaders[i].getValue();
				        Logger.log("New base URL value: " + newBaseUrl, Logger.NET, true);
				        ServiceClient.setBaseUrl(newBaseUrl);
					}
					else if (headerName.toLowerCase().equals("set-cookie"))
					{
				        String newCookieValue = allHeaders[i].getValue();
				        Logger.log(". New cookie value: " + newCookieValue, Logger.NET, true);
						
						// Without an app context the cookie is logged but not stored.
						if (AppSession.getInstance().getContext() != null)
						{
							CookieSyncManager.createInstance(AppSession.getInstance().getContext());
							CookieManager cookieManager = CookieManager.getInstance();
							cookieManager.setCookie(ServiceClient.getBaseUrl(), newCookieValue);
							CookieSyncManager.getInstance().sync();
						}
					}
		        }
			}
		}	
	}

	private void readText(HttpEntity entity) throws IOException {
		Message message;
		
		BufferedReader reader = new BufferedReader(new InputStreamReader(entity.getContent()));
		String line, response = "";
		// readLine drops line terminators, so a body of "a\nb" arrives as "ab".
		while((line = reader.readLine()) != null) {
			response += line;
		}
		reader.close();
		message = Message.obtain(handler, 2, response);
		handler.sendMessage(message);
	}
	
	private void readBitmap(HttpEntity e) throws IOException {
		// Buffering reads the whole entity into memory before BitmapFactory decodes it.
		BufferedHttpEntity b = new BufferedHttpEntity(e);
		InputStream is = null;
		Bitmap bitmap;
		
		is = b.getContent();
		bitmap = BitmapFactory.decodeStream(is);
		handler.sendMessage(Message.obtain(handler, 2, bitmap));
	}
	
	public void submit(ApiRequest request) {
		
		// Flags outside 0–4 keep the previous method, which is 0 (GET) for a new task.
		switch (request.getFlags()) {
        	case 0:
        		method = 0;
        		break;
        	case 1:
        		method = 1;
        		break;
        	case 2:
        		method = 2;
        		break;
        	case 3:
        		method = 3;
        		break;
        	case 4:
        		method = 4;
        		break;
        }
		
		body = request.getRequestBody();
        
        try {
			// If buildUrl throws, the exception is only printed and url keeps its earlier value,
			// which is null for a new task.
			url = request.buildUrl(); 
		} catch (IOException e) {
			e.printStackTrace();
		}
        
        if (request.getSessionRequired())
        {
        	// Session requests get a 70-second socket timeout, and all others get 18 seconds.
        	timeout = 70000;
        }
        else
        {
        	timeout = 18000;        	
        }
        
		if (request.getAppData() != null)
		{
			cookie = request.getAppData().getUserToken();
		}
		
		// Enqueued only after every field is set, because run reads these fields when the queue
		// starts the task.
		RequestQueue.getInstance().enqueue(this);
	}
}
