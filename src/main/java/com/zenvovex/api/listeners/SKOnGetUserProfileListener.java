/*
 * Delivers every non-null response to subclasses as an SKGetUserProfileResponse.
 */
package com.zenvovex.api.listeners;

import com.zenvovex.api.responses.SKBaseResponse;
import com.zenvovex.api.responses.SKGetUserProfileResponse;

import unnamed.ResponseListener;

public abstract class SKOnGetUserProfileListener
	implements ResponseListener {
	
	@Override
	public void notifyListener(SKBaseResponse p_response)
	{
		// A plain base response is rebuilt with its status code and message and null as the only
		// other argument; a null response matches neither test and is dropped.
		if(p_response instanceof SKGetUserProfileResponse)
			onResponse((SKGetUserProfileResponse)p_response);
		else if(p_response instanceof SKBaseResponse)
			onResponse(new SKGetUserProfileResponse(p_response.getStatusCode(),
					p_response.getStatusMessage(),
					null));
	}
	
	public abstract void onResponse(SKGetUserProfileResponse p_response);
}
