/*
 * Narrows responses to SKGetGameItemResponse so subclasses handle only that type.
 */
package com.zenvovex.api.listeners;

import com.zenvovex.api.responses.SKBaseResponse;
import com.zenvovex.api.responses.SKGetGameItemResponse;

import unnamed.ResponseListener;

public abstract class SKOnGetGameItemListener
	implements ResponseListener {
	
	@Override
	public void notifyListener(SKBaseResponse p_response)
	{
		// A base response is rebuilt with its status code and message and null as the only other
		// argument; a null response is skipped without calling onResponse.
		if(p_response instanceof SKGetGameItemResponse)
			onResponse((SKGetGameItemResponse)p_response);
		else if(p_response instanceof SKBaseResponse)
			onResponse(new SKGetGameItemResponse(p_response.getStatusCode(),p_response.getStatusMessage(),
					null));
	}
	
	public abstract void onResponse(SKGetGameItemResponse p_response);
}
