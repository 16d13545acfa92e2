/*
 * Delivers every non-null response to subclasses as an SKGetTBLeaderboardResponse.
 */
package com.zenvovex.api.listeners;

import com.zenvovex.api.responses.SKBaseResponse;
import com.zenvovex.api.responses.SKGetTBLeaderboardResponse;

import unnamed.ResponseListener;

public abstract class SKOnGetTBLeaderboardListener
	implements ResponseListener {
	
	@Override
	public void notifyListener(SKBaseResponse p_response)
	{
		// A plain base response keeps its status code and message and gets -1, -1, null and null
		// for the remaining arguments; a null response reaches neither branch.
		if(p_response instanceof SKGetTBLeaderboardResponse)
			onResponse((SKGetTBLeaderboardResponse)p_response);
		else if(p_response instanceof SKBaseResponse)
			onResponse(new SKGetTBLeaderboardResponse(p_response.getStatusCode(),
					p_response.getStatusMessage(),-1,-1,
					null, null));
	}
	
	public abstract void onResponse(SKGetTBLeaderboardResponse p_response);
}
