/*
 * Delivers every non-null response to subclasses as an SKGetSPGameLeaderboardResponse.
 */
package com.zenvovex.api.listeners;

import com.zenvovex.api.responses.SKBaseResponse;
import com.zenvovex.api.responses.SKGetSPGameLeaderboardResponse;

import unnamed.ResponseListener;

public abstract class SKOnGetSPLeaderboardListener
	implements ResponseListener {
	
	@Override
	public void notifyListener(SKBaseResponse p_response)
	{
		// A plain base response is rebuilt with its status code and message followed by -1, -1,
		// null and null; a null response fails both instanceof checks and is dropped.
		if(p_response instanceof SKGetSPGameLeaderboardResponse)
			onResponse((SKGetSPGameLeaderboardResponse)p_response);
		else if(p_response instanceof SKBaseResponse)
			onResponse(new SKGetSPGameLeaderboardResponse(p_response.getStatusCode(),
					p_response.getStatusMessage(),-1,-1,null, null));
	}
	
	public abstract void onResponse(SKGetSPGameLeaderboardResponse p_response);
}
