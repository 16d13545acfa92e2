/*
 * Adapts generic responses to SKEndTournamentGameResponse for the abstract typed onResponse.
 */
package com.zenvovex.api.listeners;

import com.zenvovex.api.responses.SKBaseResponse;
import com.zenvovex.api.responses.SKEndTournamentGameResponse;

import unnamed.ResponseListener;

public abstract class SKOnEndTournamentGameListener
	implements ResponseListener {
	
	@Override
	public void notifyListener(SKBaseResponse p_response)
	{
		// Other non-null responses are rebuilt with their status code and message and false as the
		// third value; a null response fails both instanceof tests and is dropped.
		if(p_response instanceof SKEndTournamentGameResponse)
			onResponse((SKEndTournamentGameResponse)p_response);
		else if(p_response instanceof SKBaseResponse)
			onResponse(new SKEndTournamentGameResponse(p_response.getStatusCode(),
					p_response.getStatusMessage(),false));
	}
	
	public abstract void onResponse(SKEndTournamentGameResponse p_response);
}
