/*
 * Decides, for each navigation in a WebView, whether to stay. A URL that starts with the current
 * base URL loads in place; any other URL goes out in an ACTION_VIEW intent.
 */
package unnamed;

import android.content.Intent;
import android.net.Uri;
import android.webkit.WebView;
import android.webkit.WebViewClient;

/**
 * Keeps a view that carries the "zenvovex" bridge on the backend's pages: a link to any other
 * address opens in the browser instead.
 */
public class BackendPageClient extends WebViewClient {

	public boolean shouldOverrideUrlLoading(WebView view, String url) {
		if (url.startsWith(ServiceClient.getBaseUrl()))
			return false;
		view.getContext().startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
		return true;
	}
}
