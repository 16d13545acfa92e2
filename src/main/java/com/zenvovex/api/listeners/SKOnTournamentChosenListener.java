/*
 * Delivers every non-null response to subclasses as an SKTournamentChosenResponse.
 */
package com.zenvovex.api.listeners;

import com.zenvovex.api.responses.SKBaseResponse;
import com.zenvovex.api.responses.SKTournamentChosenResponse;

import unnamed.ResponseListener;

public abstract class SKOnTournamentChosenListener
	implements ResponseListener {
	
	@Override
	public void notifyListener(SKBaseResponse p_response)
	{
		// A plain base response is rebuilt with its status code and message and null as the third
		// argument; a null response matches neither branch and is ignored.
		if(p_response instanceof SKTournamentChosenResponse)
			onResponse((SKTournamentChosenResponse)p_response);
		else if(p_response instanceof SKBaseResponse)
			onResponse(new SKTournamentChosenResponse(p_response.getStatusCode(),p_response.getStatusMessage(),
					null));
	}
	
	public abstract void onResponse(SKTournamentChosenResponse p_response);
}
