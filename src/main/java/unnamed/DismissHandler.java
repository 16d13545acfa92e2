package unnamed;

import android.app.Activity;
import android.content.DialogInterface;

import com.zenvovex.deviceSpecific.ui.screens.JavaScriptInterface$4;

public class DismissHandler  implements DialogInterface.OnDismissListener {
final JavaScriptInterface$4 owner;

public DismissHandler(JavaScriptInterface$4 owner){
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
