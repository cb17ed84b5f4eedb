/*
 * Binds the title bar included by both webview layouts, finding its back icon and title text
 * inside a FrameLayout root. Missing either child throws a NullPointerException naming the missing
 * id.
 */
package com.daltavia.feature.webview.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import webview.ViewIds;

public final class WebviewTitleBinding implements ViewBinding {
  @NonNull
  public final FrameLayout root;

  @NonNull
  public final ImageView backIcon;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final FrameLayout layout;

  public WebviewTitleBinding(@NonNull FrameLayout root, @NonNull ImageView backIcon,
      @NonNull TextView titleText, @NonNull FrameLayout layout) {
    this.root = root;
    this.backIcon = backIcon;
    this.titleText = titleText;
    this.layout = layout;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return root;
  }

  @NonNull
  public static WebviewTitleBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = ViewIds.backIcon;
      ImageView backIcon = ViewBindings.findChildViewById(rootView, id);
      if (backIcon == null) {
        break missingId;
      }

      id = ViewIds.titleText;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      // layout is the root itself, so layout and root refer to the same FrameLayout.
      FrameLayout layout = (FrameLayout) rootView;

      return new WebviewTitleBinding((FrameLayout) rootView, backIcon, titleText, layout);
    }
    // id still holds the id that failed, backIcon or titleText, so the message names that view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
