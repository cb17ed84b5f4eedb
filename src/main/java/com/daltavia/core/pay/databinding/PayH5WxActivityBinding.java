/*
 * Binds the pay_h5_wx_activity layout to typed fields. inflate builds the view tree, and bind
 * looks up the webView child and wraps it together with the root. Both inflate overloads end in
 * bind, so a layout that lacks that child fails at once with the missing resource name instead of
 * leaving a null field.
 */
package com.daltavia.core.pay.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fennevik.R;

/**
 * View binding of pay_h5_wx_activity: the WeChat H5 pay page (WxH5Page) shows its pay link in webView.
 */
public final class PayH5WxActivityBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final WebView webView;

  private PayH5WxActivityBinding(@NonNull FrameLayout rootView, @NonNull WebView webView) {
    this.rootView = rootView;
    this.webView = webView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PayH5WxActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PayH5WxActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToParent false and adds the root by hand afterwards, so bind always
    // receives the layout's own root view. When attachToParent is true, parent must not be null.
    View root = inflater.inflate(R.layout.pay_h5_wx_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PayH5WxActivityBinding bind(@NonNull View rootView) {
    int id = R.id.webView;
    WebView webView = ViewBindings.findChildViewById(rootView, id);
    if (webView == null) {
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
    // The cast assumes that the layout's root element is a FrameLayout.
    return new PayH5WxActivityBinding((FrameLayout) rootView, webView);
  }
}
