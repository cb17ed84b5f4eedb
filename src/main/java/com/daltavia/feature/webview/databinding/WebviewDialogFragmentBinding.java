/*
 * Binds the webview dialog layout: a LinearLayout root holding a title bar and a MiWebView.
 * inflate creates the layout detached and calls bind. bind looks up each required child by id,
 * builds the nested title binding from the title view, and fails with the missing id's resource
 * name if a view is absent.
 */
package com.daltavia.feature.webview.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.daltavia.feature.webview.view.MiWebView;

import webview.WebviewLayoutIds;
import webview.ViewIds;

public final class WebviewDialogFragmentBinding implements ViewBinding {
  @NonNull
  public final LinearLayout root;

  @NonNull
  public final WebviewTitleBinding titleBinding;

  @NonNull
  public final MiWebView webView;

  public WebviewDialogFragmentBinding(@NonNull LinearLayout root,
      @NonNull WebviewTitleBinding titleBinding, @NonNull MiWebView webView) {
    this.root = root;
    this.titleBinding = titleBinding;
    this.webView = webView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return root;
  }

  @NonNull
  public static WebviewDialogFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WebviewDialogFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach false and adding the view afterwards still lets a non-null parent
    // supply layout parameters.
    View root = inflater.inflate(WebviewLayoutIds.webviewDialogFragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WebviewDialogFragmentBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block is a jump to the error path: id holds the last id looked up, so breaking
    // out names the missing view; e.g. a found title but absent web view reports ViewIds.webView.
    missingId: {
      id = ViewIds.title;
      View title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }
      // The title binding is built before the web view check, so a missing child inside the title
      // fails here first with its own message.
      WebviewTitleBinding titleBinding = WebviewTitleBinding.bind(title);

      id = ViewIds.webView;
      MiWebView webView = ViewBindings.findChildViewById(rootView, id);
      if (webView == null) {
        break missingId;
      }

      return new WebviewDialogFragmentBinding((LinearLayout) rootView, titleBinding, webView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
