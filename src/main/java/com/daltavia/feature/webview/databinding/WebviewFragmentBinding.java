/*
 * Binds the webview fragment layout: a LinearLayout root with a FrameLayout container and the
 * shared title bar. Inflation is done detached and passed to bind. bind resolves the container
 * first and then the title, wrapping the title in WebviewTitleBinding.
 */
package com.daltavia.feature.webview.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import webview.WebviewLayoutIds;
import webview.ViewIds;

public final class WebviewFragmentBinding implements ViewBinding {
  @NonNull
  public final LinearLayout root;

  @NonNull
  public final FrameLayout container;

  @NonNull
  public final WebviewTitleBinding titleBinding;

  public WebviewFragmentBinding(@NonNull LinearLayout root, @NonNull FrameLayout container,
      @NonNull WebviewTitleBinding titleBinding) {
    this.root = root;
    this.container = container;
    this.titleBinding = titleBinding;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return root;
  }

  @NonNull
  public static WebviewFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WebviewFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(WebviewLayoutIds.webviewFragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WebviewFragmentBinding bind(@NonNull View rootView) {
    int id;
    // Breaking out of the labeled block leaves id set to the view that was not found, which
    // becomes its resource name in the exception.
    missingId: {
      id = ViewIds.container;
      FrameLayout container = ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }

      id = ViewIds.title;
      View title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }
      // WebviewTitleBinding.bind can itself throw if the title lacks its back icon or title text.
      WebviewTitleBinding titleBinding = WebviewTitleBinding.bind(title);

      // The cast relies on the layout's root being a LinearLayout; any other root type throws
      // ClassCastException here.
      return new WebviewFragmentBinding((LinearLayout) rootView, container, titleBinding);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
