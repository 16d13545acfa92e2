/*
 * Delivers every non-null response to subclasses as an SKGetTBGamesLobbyResponse.
 */
package com.zenvovex.api.listeners;

import com.zenvovex.api.responses.SKBaseResponse;
import com.zenvovex.api.responses.SKGetTBGamesLobbyResponse;

import unnamed.ResponseListener;

public abstract class SKOnGetTBGamesLobbyListener
	implements ResponseListener {
	
	@Override
	public void notifyListener(SKBaseResponse p_response)
	{
		// A plain base response is rebuilt with its status code and message and -1, -1 and null;
		// null fails both instanceof tests, so nothing is called.
		if(p_response instanceof SKGetTBGamesLobbyResponse)
			onResponse((SKGetTBGamesLobbyResponse)p_response);
		else if(p_response instanceof SKBaseResponse)
			onResponse(new SKGetTBGamesLobbyResponse(p_response.getStatusCode(),
					p_response.getStatusMessage(),-1,-1,null));
	}
	
	public abstract void onResponse(SKGetTBGamesLobbyResponse p_response);
}
