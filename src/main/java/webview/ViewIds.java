/*
 * Repeats the web view screens' R.id values as constants, so code for those screens can take them
 * from this one class.
 */
package webview;

import com.fennevik.R;

/**
 * View ids (R.id) of the web view screens.
 */
public final class ViewIds {

    public static final int WEB_VIEW_ID = R.id.WEB_VIEW_ID;
    public static final int backIcon = R.id.backIcon;
    public static final int title = R.id.title;
    public static final int titleText = R.id.titleText;
    public static final int webView = R.id.webView;
    public static final int container = com.fennevik.R.id.container;
}
