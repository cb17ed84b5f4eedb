package webview;

import com.fennevik.R;

/**
 * Layout ids (R.layout) of the web view screens.
 */
public final class WebviewLayoutIds {

    public static final int webviewDialogFragment = R.layout.webview_dialog_fragment;
    public static final int webviewFragment = com.fennevik.R.layout.webview_fragment;
}
