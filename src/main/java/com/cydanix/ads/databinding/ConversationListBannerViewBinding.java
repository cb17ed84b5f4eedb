/*
 * Binds the conversation list banner layout. inflate builds it and passes the root to bind, which
 * looks up the banner, its dash point indicator and an image, and stores them with the root in
 * final fields. The root serves as both rootView and containerLayout. Lookups run in a fixed order
 * and stop at the first child not found, whose resource name goes into a NullPointerException.
 */
package com.cydanix.ads.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cydanix.view.banner.Banner;
import com.cydanix.view.banner.DashPointView;

import app.ads.popup.ViewIdRes;
import app.ads.popup.LayoutRes2;

public final class ConversationListBannerViewBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final Banner banner;

  @NonNull
  public final DashPointView dashPointView;

  @NonNull
  public final ImageView imageView;

  @NonNull
  public final FrameLayout containerLayout;

  public ConversationListBannerViewBinding(@NonNull FrameLayout rootView, @NonNull Banner banner,
      @NonNull DashPointView dashPointView, @NonNull ImageView imageView,
      @NonNull FrameLayout containerLayout) {
    this.rootView = rootView;
    this.banner = banner;
    this.dashPointView = dashPointView;
    this.imageView = imageView;
    this.containerLayout = containerLayout;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ConversationListBannerViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the inflater from attaching, yet parent still supplies layout params.
    // The next line attaches only on request, and then parent must be non-null.
    View root = inflater.inflate(LayoutRes2.conversation_list_banner_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ConversationListBannerViewBinding bind(@NonNull View rootView) {
    // Look up each required child; on the first missing one, report its id.
    int id;
    missingId: {
      // The root, cast to FrameLayout, doubles as containerLayout, so no separate container id is
      // looked up.
      FrameLayout containerLayout = (FrameLayout) rootView;

      id = ViewIdRes.banner;
      Banner banner = ViewBindings.findChildViewById(rootView, id);
      if (banner == null) {
        break missingId;
      }

      id = ViewIdRes.dashPointView;
      DashPointView dashPointView = ViewBindings.findChildViewById(rootView, id);
      if (dashPointView == null) {
        break missingId;
      }

      // The imageView field is filled from the view with id imageSecond.
      id = ViewIdRes.imageSecond;
      ImageView imageView = ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      return new ConversationListBannerViewBinding((FrameLayout) rootView, banner, dashPointView,
          imageView, containerLayout);
    }
    // On a break, id names the child whose lookup returned null. For example, if banner was found
    // but dashPointView was not, the message names dashPointView.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
