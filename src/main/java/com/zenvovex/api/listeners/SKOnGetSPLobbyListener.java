/*
 * Delivers every non-null response to subclasses as an SKGetSPGamesLobbyResponse.
 */
package com.zenvovex.api.listeners;

import com.zenvovex.api.responses.SKBaseResponse;
import com.zenvovex.api.responses.SKGetSPGamesLobbyResponse;

import unnamed.ResponseListener;

public abstract class SKOnGetSPLobbyListener
	implements ResponseListener {
	
	@Override
	public void notifyListener(SKBaseResponse p_response)
	{
		// A plain base response keeps its status code and message and gets -1, -1 and null for the
		// rest; a null response produces no onResponse call.
		if(p_response instanceof SKGetSPGamesLobbyResponse)
			onResponse((SKGetSPGamesLobbyResponse)p_response);
		else if(p_response instanceof SKBaseResponse)
			onResponse(new SKGetSPGamesLobbyResponse(p_response.getStatusCode(),
					p_response.getStatusMessage(),-1,-1,null));
	}
	
	public abstract void onResponse(SKGetSPGamesLobbyResponse p_response);
}
