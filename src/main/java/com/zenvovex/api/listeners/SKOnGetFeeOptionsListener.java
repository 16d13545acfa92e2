/*
 * Narrows responses to SKGetFeeOptionsResponse for the abstract onResponse.
 */
package com.zenvovex.api.listeners;

import com.zenvovex.api.responses.SKBaseResponse;
import com.zenvovex.api.responses.SKGetFeeOptionsResponse;

import unnamed.ResponseListener;

public abstract class SKOnGetFeeOptionsListener
	implements ResponseListener {
	
	@Override
	public void notifyListener(SKBaseResponse p_response)
	{
		// For a plain base response the status code and message are kept and each of the three
		// remaining values is -1; a null response reaches neither branch.
		if(p_response instanceof SKGetFeeOptionsResponse)
			onResponse((SKGetFeeOptionsResponse)p_response);
		else if(p_response instanceof SKBaseResponse)
			onResponse(new SKGetFeeOptionsResponse(p_response.getStatusCode(),
					p_response.getStatusMessage(),-1,-1,-1));
	}
	
	public abstract void onResponse(SKGetFeeOptionsResponse p_response);
}
