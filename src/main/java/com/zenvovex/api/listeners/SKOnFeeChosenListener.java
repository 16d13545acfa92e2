/*
 * Routes responses to a typed onResponse that takes SKFeeChosenResponse.
 */
package com.zenvovex.api.listeners;

import com.zenvovex.api.responses.SKBaseResponse;
import com.zenvovex.api.responses.SKFeeChosenResponse;

import unnamed.ResponseListener;

public abstract class SKOnFeeChosenListener
	implements ResponseListener {
	
	@Override
	public void notifyListener(SKBaseResponse p_response)
	{
		// A non-matching non-null response becomes an SKFeeChosenResponse with the same status
		// code and message and 0 as the last value; null triggers no call.
		if(p_response instanceof SKFeeChosenResponse)
			onResponse((SKFeeChosenResponse)p_response);
		else if(p_response instanceof SKBaseResponse)
			onResponse(new SKFeeChosenResponse(p_response.getStatusCode(),p_response.getStatusMessage(),0));
	}
	
	public abstract void onResponse(SKFeeChosenResponse p_response);
}
