/*
 * Forwards each notifyListener call, including a null response, straight to the abstract
 * onResponse without checking its type.
 */
package com.zenvovex.api.listeners;

import com.zenvovex.api.responses.SKBaseResponse;

import unnamed.ResponseListener;

public abstract class SKBaseListener
	implements ResponseListener {
	
	@Override
	public void notifyListener(SKBaseResponse p_response)
	{
		onResponse(p_response);
	}
	
	public abstract void onResponse(SKBaseResponse p_response);
}
