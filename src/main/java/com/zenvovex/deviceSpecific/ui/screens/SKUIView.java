/*
 * Hosts a full-screen WebView that shows the backend's home page. onCreate reads the
 * SKApplicationData passed as the "data" extra and sets its user token as a cookie for the base
 * URL. It then builds the WebView, attaches a JavaScriptInterface under the name "zenvovex" and
 * loads homeUrl, with a progress dialog shown until loading reaches 100. Each resume after the
 * first asks the page to refresh itself through its ReloadRequest() function. The static focus
 * flag lets other code ask whether the window is focused without holding an instance.
 */
package com.zenvovex.deviceSpecific.ui.screens;

import android.app.Activity;
import android.content.res.Configuration;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.CookieManager;
import android.webkit.CookieSyncManager;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.LinearLayout;

import com.zenvovex.api.listeners.SKBaseListener;
import com.zenvovex.api.operations.SKApplicationData;

import unnamed.BackendPageClient;
import unnamed.Logger;
import unnamed.ProgressManager;
import unnamed.ServiceClient;

public class SKUIView extends Activity
{

	/**
	 * Reference to this Activity, handed to the WebView and the JavaScript interface as their
	 * context.
	 */
	protected SKUIView activity = this;

	public WebView webView = null;

	/**
	 * Computed once, when the class is initialized, so it keeps whatever base URL ServiceClient
	 * returned at that moment.
	 */
	public static String homeUrl = ServiceClient.getBaseUrl() + "WEBVIEW/screens/main";

	private JavaScriptInterface jsInterface = null;
	/**
	 * Lets onResume skip the reload on the resume that directly follows onCreate, since onCreate
	 * has just loaded homeUrl.
	 */
	private boolean isFirstResume = true;
	
	private SKBaseListener listener;

	/**
	 * Static, so it holds the focus state of whichever instance's window changed focus last.
	 */
	private static boolean inFocus = false;
	
	@Override
	public void onDestroy() 
	{
		// refreshEnabled stays true from the first onResume until here, because onPause does not
		// clear it.
		jsInterface.refreshEnabled = false;
		super.onDestroy();
	}

	@Override
	public void onWindowFocusChanged(boolean p_NewVal) 
	{
		super.onWindowFocusChanged(p_NewVal);
		inFocus = p_NewVal;
		Logger.log("*******onWindowFocusChanged*********inFocus= " + inFocus, Logger.GEN, false);
	}

	@Override
	public void onCreate(Bundle savedInstanceState) 
	{
		super.onCreate(savedInstanceState);
		// Precondition: the launching intent carries extras with a parcelable under "data".
		// Without extras, getExtras() returns null and this line throws.
		SKApplicationData data = getIntent().getExtras().getParcelable("data");
		// Window features must be requested before setContentView below, otherwise Android throws.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);
	
		// The cookie is stored and synced before loadUrl, so the very first request for homeUrl
		// already carries the user token.
		CookieSyncManager.createInstance(this);
		CookieManager cookieManager = CookieManager.getInstance();
		cookieManager.setCookie(ServiceClient.getBaseUrl(), data.getUserToken());
		CookieSyncManager.getInstance().sync();
		
		LinearLayout V_VerticalLayout = new LinearLayout(this);
		// -1 by -1 is MATCH_PARENT in both directions, so the layout fills the window.
		WindowManager.LayoutParams V_Params = new WindowManager.LayoutParams(-1, -1);
		V_VerticalLayout.setLayoutParams(V_Params);
		setContentView(V_VerticalLayout);

		webView = new WebView(activity);

		webView.setScrollBarStyle(View.SCROLLBARS_INSIDE_OVERLAY);
		webView.setBackgroundColor(Color.TRANSPARENT);

		V_Params = new WindowManager.LayoutParams(-1, -1);
		webView.setLayoutParams(V_Params);

		WebSettings webSettings = webView.getSettings();
		webSettings.setSavePassword(false);
		webSettings.setSaveFormData(false);
		webSettings.setJavaScriptEnabled(true);
		webSettings.setSupportZoom(false);
		// LOAD_NO_CACHE sends every load to the network instead of the cache.
		webSettings.setCacheMode(WebSettings.LOAD_NO_CACHE);

		jsInterface = new JavaScriptInterface(activity, webView, null, data,listener);
		webView.addJavascriptInterface(jsInterface, "zenvovex");
		webView.loadUrl(homeUrl);
		
		V_VerticalLayout.addView(webView);
		// The dialog is closed by the chrome client below at 100 percent, or by ProgressManager's
		// own timeout if loading stalls.
		ProgressManager.getInstance().show(activity, "", "please wait...");
		webView.setWebChromeClient(new WebChromeClient() {

           public void onProgressChanged(WebView view, int progress) {
                Logger.log("Progress is: " + progress, Logger.GEN, false);  
                if ( progress == 100 ){                
                	ProgressManager.getInstance().dismissProgress();                   	
                }
           }
        });
		
		webView.setWebViewClient( new BackendPageClient() {
			  public void onLoadResource(WebView view, String url) {
			    Logger.log("onLoadResource.cache mode: " + webView.getSettings().getCacheMode(), Logger.GEN, false);
			  }
			});
	}

	@Override
	public void onConfigurationChanged(Configuration newConfig) 
	{
		super.onConfigurationChanged(newConfig);
	}

	@Override
	public void onResume()
	{  
		jsInterface.refreshEnabled = true;
		Logger.log("Resuming...", Logger.GEN, false);
		// Example: create, then resume (no reload), then pause, then resume again, at which point
		// ReloadRequest() runs in the page.
		if (webView!=null && !isFirstResume)
		{
			Logger.log("activaing ReloadRequest()", Logger.GEN, false);
			webView.loadUrl("javascript:ReloadRequest()");
		}

		isFirstResume = false;
		
		super.onResume();
	}
	
	public static boolean isWindowFocused()
	{
		return inFocus;
	}
	
}
