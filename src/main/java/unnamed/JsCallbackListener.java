/*
 * Reports the result of a login started by a ShowLoginTask to its page. Status 0 calls the task's
 * success function. Any other status first sends status 5015 to the outer listener, when one is
 * set, and then calls the fail function.
 */
package unnamed;

import com.zenvovex.api.listeners.SKBaseListener;
import com.zenvovex.api.responses.SKBaseResponse;
import com.zenvovex.deviceSpecific.ui.screens.JavaScriptInterface.ShowLoginTask;

public class JsCallbackListener extends SKBaseListener {

final ShowLoginTask owner;

public JsCallbackListener(ShowLoginTask owner) {
	this.owner=owner;
}
@Override
public void onResponse(SKBaseResponse responseObj) 
{
	if(responseObj.getStatusCode()==0)
	{
		owner.outer.webView.loadUrl("javascript:"+owner.successJavaScriptFunctionName+"()");
	}
	else
	{
		if(owner.outer.listener!=null)
		{
			owner.outer.listener.notifyListener(new SKBaseResponse(5015, "user not authenticated."));
		}
		owner.outer.webView.loadUrl("javascript:"+owner.failJavaScriptFunctionName+"()");
	}
}
}
