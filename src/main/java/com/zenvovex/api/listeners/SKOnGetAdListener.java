/*
 * Narrows responses to SKGetAdResponse before calling the abstract onResponse.
 */
package com.zenvovex.api.listeners;

import com.zenvovex.api.responses.SKBaseResponse;
import com.zenvovex.api.responses.SKGetAdResponse;

import unnamed.ResponseListener;

public abstract class SKOnGetAdListener
	implements ResponseListener {
	
	@Override
	public void notifyListener(SKBaseResponse p_response)
	{
		// Any other non-null response is copied into a new SKGetAdResponse with its status code
		// and message and four nulls; a null response produces no call.
		if(p_response instanceof SKGetAdResponse)
			onResponse((SKGetAdResponse)p_response);
		else if(p_response instanceof SKBaseResponse)
			onResponse(new SKGetAdResponse(p_response.getStatusCode(),p_response.getStatusMessage(),
					null,null,null, null));
	}
	
	public abstract void onResponse(SKGetAdResponse p_response);
}
