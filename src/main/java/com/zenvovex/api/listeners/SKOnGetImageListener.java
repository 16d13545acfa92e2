/*
 * Narrows responses to SKGetImageResponse for the abstract typed onResponse.
 */
package com.zenvovex.api.listeners;

import com.zenvovex.api.responses.SKBaseResponse;
import com.zenvovex.api.responses.SKGetImageResponse;

import unnamed.ResponseListener;

public abstract class SKOnGetImageListener
	implements ResponseListener {
	
	@Override
	public void notifyListener(SKBaseResponse p_response)
	{
		// Other non-null responses become an SKGetImageResponse with the same status code and
		// message and null as the third value; null input causes no call.
		if(p_response instanceof SKGetImageResponse)
			onResponse((SKGetImageResponse)p_response);
		else if(p_response instanceof SKBaseResponse)
			onResponse(new SKGetImageResponse(p_response.getStatusCode(),p_response.getStatusMessage(),null));
	}
	
	public abstract void onResponse(SKGetImageResponse p_response);
}
