/*
 * Turns the response to an auto-login request into a call into owner.outer.webView's page. Status
 * 0 runs the function named by successJavaScriptFunctionName, so a name "done" loads
 * "javascript:done()". Any other status first sends status 5015 to owner.outer.listener, if set,
 * and then runs the fail function.
 */
package unnamed;

import com.zenvovex.api.listeners.SKBaseListener;
import com.zenvovex.api.responses.SKBaseResponse;
import com.zenvovex.deviceSpecific.ui.screens.JavaScriptInterface.AutoLoginTask;

public class AutoLoginListener extends SKBaseListener {

final AutoLoginTask owner;

public AutoLoginListener(AutoLoginTask owner) {
	this.owner=owner;
}

public void onResponse(SKBaseResponse responseObj) 
{
	if(responseObj.getStatusCode()==0)
	{
		Logger.log("Auto login success", Logger.GEN, false);
		owner.outer.webView.loadUrl("javascript:"+owner.successJavaScriptFunctionName+"()");
	}			
	else
	{
		if(owner.outer.listener!=null)
		{
			owner.outer.listener.notifyListener(new SKBaseResponse(5015, "user not authenticated."));
		}
		Logger.log("Auto login fail", Logger.GEN, false);
		owner.outer.webView.loadUrl("javascript:"+owner.failJavaScriptFunctionName+"()");
	}
}
}
