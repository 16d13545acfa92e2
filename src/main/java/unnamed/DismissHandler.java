/*
 * When a ShowMessageTask's dialog closes, steps the owner's WebView back one page if it has
 * history. Otherwise it finishes owner.outer.context, which therefore must be an Activity.
 */
package unnamed;

import android.app.Activity;
import android.content.DialogInterface;

import com.zenvovex.deviceSpecific.ui.screens.JavaScriptInterface.ShowMessageTask;

public class DismissHandler  implements DialogInterface.OnDismissListener {
final ShowMessageTask owner;

public DismissHandler(ShowMessageTask owner){
	this.owner=owner;
}

public void onDismiss(DialogInterface dialog) {
	
	// back?
	if	(owner.outer.webView.canGoBack()) {
		owner.outer.webView.goBack();
	}
	else {
		((Activity)(owner.outer.context)).finish();
	}
		
}
}
