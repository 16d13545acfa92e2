/*
 * Delivers every non-null response to subclasses as an SKGameStartedResponse, converting plain
 * base responses.
 */
package com.zenvovex.api.listeners;

import com.zenvovex.api.responses.SKBaseResponse;
import com.zenvovex.api.responses.SKGameStartedResponse;

import unnamed.ResponseListener;

public abstract class SKOnGameStartedListener
	implements ResponseListener {
	
	@Override
	public void notifyListener(SKBaseResponse p_response)
	{
		// The fallback keeps only status code and message; the nine remaining constructor
		// arguments are set to -1 or null, and a null response is ignored.
		if(p_response instanceof SKGameStartedResponse)
			onResponse((SKGameStartedResponse)p_response);
		else if(p_response instanceof SKBaseResponse)
			onResponse(new SKGameStartedResponse(p_response.getStatusCode(),
					p_response.getStatusMessage(),-1,null,null,null,-1,-1,
					null,null,null));
	}
	
	public abstract void onResponse(SKGameStartedResponse p_response);
}
