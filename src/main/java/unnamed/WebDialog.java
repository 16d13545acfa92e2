/*
 * Dialog that shows a WebView full screen and shares the user's cookie and a JavaScriptInterface
 * named "zenvovex" with the page. The constructor only builds the view; reload() is what loads
 * url. When a load reaches 100 percent, the progress dialog is dismissed and the dialog shows
 * itself unless setAutoShow(false) was called. JavaScript calls are bridged to webPage when one is
 * given, so a page in this dialog can act on the page that opened it. parentDialog records the
 * dialog this one was opened from.
 */
package unnamed;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.CookieManager;
import android.webkit.CookieSyncManager;
import android.webkit.DownloadListener;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.LinearLayout;

import com.zenvovex.api.operations.SKApplicationData;
import com.zenvovex.deviceSpecific.ui.screens.JavaScriptInterface;

public class WebDialog extends Dialog{
	
	private String url;
	
	private WebDialog self = this;
	
	private WebView webView;
	
	private WebDialog parentDialog = null;
	
	private boolean autoShow = true;
	
    public WebDialog(Context context, String url, String width, String height, WebView webPage, WebDialog parentDialog, SKApplicationData appData, int theme, ResponseListener listener) {
        super(context, theme);
        this.url = url;
        this.parentDialog = parentDialog;
        // The full-screen flag and match-parent size apply to the dialog window itself, separately
        // from the content sizes set below.
        Window wind = getWindow();
        wind.addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        wind.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        
        // Requested before setContentView, as Android requires.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
    	
        // The cookie is set before the WebView exists, so every request the WebView makes carries
        // the user token.
        CookieSyncManager.createInstance(context);
		CookieManager cookieManager = CookieManager.getInstance();
		cookieManager.setCookie(ServiceClient.getBaseUrl(), appData.getUserToken());
		CookieSyncManager.getInstance().sync();
		
        LinearLayout layout = new LinearLayout(context);
        layout.setOrientation(LinearLayout.VERTICAL);
        
        // Both strings are parsed as integer pixel sizes, and a non-numeric value throws
        // NumberFormatException. If either one is null, the layout fills the window instead.
        if (null!=width && null!=height)
        {
        	ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(Integer.parseInt(width), Integer.parseInt(height));
        	layout.setLayoutParams(layoutParams); 
        }
        else
        {
        	ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.FILL_PARENT,ViewGroup.LayoutParams.FILL_PARENT);
        	layout.setLayoutParams(layoutParams); 
        }

        setContentView(layout);
        webView = new WebView(context);
        
        webView.setScrollBarStyle(View.SCROLLBARS_INSIDE_OVERLAY);
        
		webView.setDownloadListener(new DownloadListener() {
        	@Override
        	public void onDownloadStart(String url, String userAgent, String contentDisposition, String mimetype, long contentLength) {
        		// Downloads are not handled inside the WebView; the URL goes to whatever app
        		// handles ACTION_VIEW for it.
        		Intent intent = new Intent(Intent.ACTION_VIEW);
        		intent.setData(Uri.parse(url));
        		webView.getContext().startActivity(intent);
        	}
        });
		
		webView.setWebViewClient(new BackendPageClient());
		
		if (null!=width && null!=height)
        {
			ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(Integer.parseInt(width), Integer.parseInt(height));
			webView.setLayoutParams(layoutParams);
        }
		else
		{
			// Without explicit sizes, the WebView wraps its content inside the full-size layout.
			ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,ViewGroup.LayoutParams.WRAP_CONTENT);
			webView.setLayoutParams(layoutParams);
		}
		
        WebSettings webSettings = webView.getSettings();
        webSettings.setSavePassword(false);
		webSettings.setSaveFormData(false);
		webSettings.setJavaScriptEnabled(true);
		webSettings.setSupportZoom(false);
        
		webView.setWebChromeClient(new WebChromeClient() {
            public void onProgressChanged(WebView view, int progress) {
                  if (progress == 100) {
                      ProgressManager.getInstance().dismissProgress();                   	
                      // Runs after every load that completes, so each finished navigation calls
                      // show() again while autoShow is true.
                      if (self.autoShow){
                    	  self.show();
                      }
                  }
            }
         });
		
		// Example: a dialog opened from a page passes that page's WebView as webPage, and the
		// interface then acts on the opener. With null, it acts on this dialog's own WebView.
		WebView bridgedView = (null == webPage ? webView : webPage);
		webView.addJavascriptInterface(new JavaScriptInterface(context,bridgedView,this,appData,listener), "zenvovex");
		
		// add it
		layout.addView(webView);
    }
    
    public void onBackPressed()
    {
    	// Type 0 matches no category, so the line would carry "N/A".
    	Logger.log("@@@@onBackPressed!!!!!!!", 0);
    	
    	dismiss (); 
    	if (webView != null)
    	{
    		// Destroyed only after dismiss, so the page in this dialog cannot be shown again after
    		// back is pressed.
    		webView.destroy();
    	}
    }
    
    public void reload()
    {
    	if(webView!=null)
    	{
    		// Loads the url given at construction, not the page the user last navigated to.
    		webView.loadUrl(url);
    	}
    }
      
    public void setAutoShow (boolean p_AutoShow)
    {
    	autoShow = p_AutoShow;
    }
    
    public WebDialog getParentDialog()
    {
    	return parentDialog;
    }

}
