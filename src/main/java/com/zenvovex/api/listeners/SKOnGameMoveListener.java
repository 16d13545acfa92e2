/*
 * Delivers every non-null response to subclasses as an SKGameMoveResponse.
 */
package com.zenvovex.api.listeners;

import com.zenvovex.api.responses.SKBaseResponse;
import com.zenvovex.api.responses.SKGameMoveResponse;

import unnamed.ResponseListener;

public abstract class SKOnGameMoveListener
	implements ResponseListener {
	
	@Override
	public void notifyListener(SKBaseResponse p_response)
	{
		// A base response is wrapped with its status code and message plus null, 0, null, null, so
		// handlers should check status before reading the other fields.
		if(p_response instanceof SKGameMoveResponse)
			onResponse((SKGameMoveResponse)p_response);
		else if(p_response instanceof SKBaseResponse)
			onResponse(new SKGameMoveResponse(p_response.getStatusCode(),p_response.getStatusMessage(),
					null,0,null,null));
	}
	
	public abstract void onResponse(SKGameMoveResponse p_response);
}
