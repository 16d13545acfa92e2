/*
 * Adapts generic responses to SKGetAchievementsResponse so subclasses implement only a typed
 * onResponse.
 */
package com.zenvovex.api.listeners;

import com.zenvovex.api.responses.SKBaseResponse;
import com.zenvovex.api.responses.SKGetAchievementsResponse;

import unnamed.ResponseListener;

public abstract class SKOnAchievementListener
	implements ResponseListener {
	
	@Override
	public void notifyListener(SKBaseResponse p_response)
	{
		// Any other non-null response is rebuilt keeping its status code and message, with -1, -1
		// and null for the rest; null fails both tests, so no call is made.
		if(p_response instanceof SKGetAchievementsResponse)
			onResponse((SKGetAchievementsResponse)p_response);
		else if(p_response instanceof SKBaseResponse)
			onResponse(new SKGetAchievementsResponse(p_response.getStatusCode(),
					p_response.getStatusMessage(), -1,-1,null));
	}
	
	public abstract void onResponse(SKGetAchievementsResponse p_response);
}
