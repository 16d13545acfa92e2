/*
 * WebChromeClient that logs load progress and dismisses the shared ProgressManager dialog once a
 * page reports 100 percent; earlier values are only logged.
 */
package unnamed;

import android.webkit.WebChromeClient;
import android.webkit.WebView;

import com.zenvovex.deviceSpecific.ui.screens.JavaScriptInterface.LoadPageTask;

public class ProgressChromeClient extends WebChromeClient {

final LoadPageTask owner;

public ProgressChromeClient(LoadPageTask owner){
	this.owner=owner;
}

public void onProgressChanged(WebView view, int progress) {
    Logger.log("Progress is: " + progress, Logger.GEN, false);  
    if ( progress == 100 ){                
    	ProgressManager.getInstance().dismissProgress();                   	
    }
}

}
