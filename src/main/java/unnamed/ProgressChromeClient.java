package unnamed;

import android.webkit.WebChromeClient;
import android.webkit.WebView;

import com.zenvovex.deviceSpecific.ui.screens.JavaScriptInterface$11;

public class ProgressChromeClient extends WebChromeClient {

final JavaScriptInterface$11 owner;

public ProgressChromeClient(JavaScriptInterface$11 owner){
	this.owner=owner;
}

public void onProgressChanged(WebView view, int progress) {
    Logger.log("Progress is: " + progress, Logger.GEN, false);  
    if ( progress == 100 ){                
    	ProgressManager.getInstance().dismissProgress();                   	
    }
}

}
