/*
 * Holds typed references to the views of the blind box banner layout, found once by bind so
 * callers need no id lookups. inflate creates the layout and hands its root to bind, and bind can
 * also wrap a root inflated elsewhere. Each of the seven child views is required: if any id is
 * absent, bind throws with that id's resource name instead of returning a partial binding.
 */
package com.daltavia.business.gift.view.panel.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import fenraria.GiftLayoutRes;
import fenraria.ViewIds;
public final class GiftBlindBoxBannerViewBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  /**
   * This is the same object as rootView, because bind casts the root itself rather than searching
   * for a child.
   */
  @NonNull
  public final FrameLayout UINewActiveBar;

  @NonNull
  public final LinearLayout blindActiveInfoContainer;

  @NonNull
  public final TextView blindActiveName;

  @NonNull
  public final TextView blindActiveWaitingCount;

  @NonNull
  public final ImageView blindBoxLogoIv;

  @NonNull
  public final ImageView bvvBackIv;

  @NonNull
  public final ImageView bvvLookForwardIv;

  @NonNull
  public final TextView bvvWaitingDiamond;

  public GiftBlindBoxBannerViewBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout UINewActiveBar, @NonNull LinearLayout blindActiveInfoContainer,
      @NonNull TextView blindActiveName, @NonNull TextView blindActiveWaitingCount,
      @NonNull ImageView blindBoxLogoIv, @NonNull ImageView bvvBackIv,
      @NonNull ImageView bvvLookForwardIv, @NonNull TextView bvvWaitingDiamond) {
    this.rootView = rootView;
    this.UINewActiveBar = UINewActiveBar;
    this.blindActiveInfoContainer = blindActiveInfoContainer;
    this.blindActiveName = blindActiveName;
    this.blindActiveWaitingCount = blindActiveWaitingCount;
    this.blindBoxLogoIv = blindBoxLogoIv;
    this.bvvBackIv = bvvBackIv;
    this.bvvLookForwardIv = bvvLookForwardIv;
    this.bvvWaitingDiamond = bvvWaitingDiamond;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static GiftBlindBoxBannerViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToParent false lets the inflater build layout params for that
    // parent without attaching the view. parent must be non-null when attachToParent is true,
    // because addView is then called on it.
    View root = inflater.inflate(GiftLayoutRes.gift_blind_box_banner_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GiftBlindBoxBannerViewBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      // The root must be a FrameLayout, or this cast throws ClassCastException before any child
      // lookup runs.
      FrameLayout UINewActiveBar = (FrameLayout) rootView;

      id = ViewIds.blind_active_info_container;
      // findChildViewById searches rootView's descendants in field order. If both
      // blind_active_info_container and blind_active_name are missing, the error names
      // blind_active_info_container.
      LinearLayout blindActiveInfoContainer = ViewBindings.findChildViewById(rootView, id);
      if (blindActiveInfoContainer == null) {
        break missingId;
      }

      id = ViewIds.blind_active_name;
      TextView blindActiveName = ViewBindings.findChildViewById(rootView, id);
      if (blindActiveName == null) {
        break missingId;
      }

      id = ViewIds.blind_active_waiting_count;
      TextView blindActiveWaitingCount = ViewBindings.findChildViewById(rootView, id);
      if (blindActiveWaitingCount == null) {
        break missingId;
      }

      id = ViewIds.blind_box_logo_iv;
      ImageView blindBoxLogoIv = ViewBindings.findChildViewById(rootView, id);
      if (blindBoxLogoIv == null) {
        break missingId;
      }

      id = ViewIds.bvv_back_iv;
      ImageView bvvBackIv = ViewBindings.findChildViewById(rootView, id);
      if (bvvBackIv == null) {
        break missingId;
      }

      id = ViewIds.bvv_look_forward_iv;
      ImageView bvvLookForwardIv = ViewBindings.findChildViewById(rootView, id);
      if (bvvLookForwardIv == null) {
        break missingId;
      }

      id = ViewIds.bvv_waiting_diamond;
      TextView bvvWaitingDiamond = ViewBindings.findChildViewById(rootView, id);
      if (bvvWaitingDiamond == null) {
        break missingId;
      }

      // The same root is passed twice, once as rootView and once as UINewActiveBar.
      return new GiftBlindBoxBannerViewBinding((FrameLayout) rootView, UINewActiveBar,
          blindActiveInfoContainer, blindActiveName, blindActiveWaitingCount, blindBoxLogoIv,
          bvvBackIv, bvvLookForwardIv, bvvWaitingDiamond);
    }
    // Only a break reaches this line, and id still holds the id of the failed lookup;
    // getResourceName turns it into a readable name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
