/*
 * Delivers every non-null response to subclasses as an SKTurnbasedGameChosenResponse.
 */
package com.zenvovex.api.listeners;

import com.zenvovex.api.responses.SKBaseResponse;
import com.zenvovex.api.responses.SKTurnbasedGameChosenResponse;

import unnamed.ResponseListener;

public abstract class SKOnTurnbasedGameChosenListener
	implements ResponseListener {
	
	@Override
	public void notifyListener(SKBaseResponse p_response)
	{
		// A plain base response keeps its status code and message and gets null for the remaining
		// argument; null fails both instanceof tests, so onResponse is never reached.
		if(p_response instanceof SKTurnbasedGameChosenResponse)
			onResponse((SKTurnbasedGameChosenResponse)p_response);
		else if(p_response instanceof SKBaseResponse)
			onResponse(new SKTurnbasedGameChosenResponse(p_response.getStatusCode(),p_response.getStatusMessage(),
					null));
	}
	
	public abstract void onResponse(SKTurnbasedGameChosenResponse p_response);
}
