/*
 * Delivers every non-null response to subclasses as an SKJoinTournamentResponse.
 */
package com.zenvovex.api.listeners;

import com.zenvovex.api.responses.SKBaseResponse;
import com.zenvovex.api.responses.SKJoinTournamentResponse;

import unnamed.ResponseListener;

public abstract class SKOnJoinTournamentListener
	implements ResponseListener {
	
	@Override
	public void notifyListener(SKBaseResponse p_response)
	{
		// A plain base response keeps its status code and message and gets two nulls for the rest;
		// a null response fails both instanceof checks, so no call happens.
		if(p_response instanceof SKJoinTournamentResponse)
			onResponse((SKJoinTournamentResponse)p_response);
		else if(p_response instanceof SKBaseResponse)
			onResponse(new SKJoinTournamentResponse(p_response.getStatusCode(),p_response.getStatusMessage(),
					null, null));
	}
	
	public abstract void onResponse(SKJoinTournamentResponse p_response);
}
