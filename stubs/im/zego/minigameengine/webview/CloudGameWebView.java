// Stand-in for the Zego mini-game SDK (im.zego.minigameengine, not served): the web view a game page runs in (the SDK's own flag `ready` is kept as a plain field).
package im.zego.minigameengine.webview;

import android.content.Context;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

public class CloudGameWebView extends WebView {
    public boolean ready;

    public CloudGameWebView(Context context) {
        super(context);
    }

    /** Follows the page's load progress (the callback's onProgressChanged gets 0..100). */
    public void setLoadProgressCallback(WebChromeClient callback) {
        setWebChromeClient(callback);
    }
}
