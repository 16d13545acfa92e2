/*
 * Delivers every non-null response to subclasses as an SKGetPersistentDataResponse.
 */
package com.zenvovex.api.listeners;

import com.zenvovex.api.responses.SKBaseResponse;
import com.zenvovex.api.responses.SKGetPersistentDataResponse;

import unnamed.ResponseListener;

public abstract class SKOnGetPersistentDataListener
	implements ResponseListener {
	
	@Override
	public void notifyListener(SKBaseResponse p_response)
	{
		// A plain base response keeps its status code and message and gets null for the remaining
		// value; a null response matches neither test, so onResponse is not called.
		if(p_response instanceof SKGetPersistentDataResponse)
			onResponse((SKGetPersistentDataResponse)p_response);
		else if(p_response instanceof SKBaseResponse)
			onResponse(new SKGetPersistentDataResponse(p_response.getStatusCode(),
					p_response.getStatusMessage(),null));
	}
	
	public abstract void onResponse(SKGetPersistentDataResponse p_response);
}
