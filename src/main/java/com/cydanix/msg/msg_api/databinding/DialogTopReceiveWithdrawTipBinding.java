/*
 * Binds the dialog_top_receive_withdraw_tip layout: an icon, a LinearLayout and two text views
 * under a ConstraintLayout root. inflate builds and may attach the tree, then calls bind. bind
 * resolves the four children in a fixed order and either returns the binding or throws, naming the
 * first absent id.
 */
package com.cydanix.msg.msg_api.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.liveroom.ids.LayoutIds;
import app.liveroom.ids.ResourceIds;

public final class DialogTopReceiveWithdrawTipBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ImageView iconView;

  /**
   * Filled from the tip_content_layout id, and it is a LinearLayout, not the root.
   */
  @NonNull
  public final LinearLayout contentLayout;

  /**
   * Filled from the view with id content_view.
   */
  @NonNull
  public final TextView titleView;

  @NonNull
  public final TextView confirmView;

  public DialogTopReceiveWithdrawTipBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView iconView, @NonNull LinearLayout contentLayout, @NonNull TextView titleView,
      @NonNull TextView confirmView) {
    this.rootView = rootView;
    this.iconView = iconView;
    this.contentLayout = contentLayout;
    this.titleView = titleView;
    this.confirmView = confirmView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogTopReceiveWithdrawTipBinding bind(@NonNull View rootView) {
    // The first view that is not found ends the lookup; its id is reported below.
    int id;
    // Lookups run icon_view, tip_content_layout, content_view, confirm_view. A break carries the
    // current id out, so if icon_view is present but tip_content_layout is not, the message names
    // tip_content_layout even when later ids are also missing.
    missingId: {
      id = ResourceIds.icon_view;
      // Only descendants of rootView are searched. A mismatched view class under this id throws
      // ClassCastException at the assignment.
      ImageView iconView = ViewBindings.findChildViewById(rootView, id);
      if (iconView == null) {
        break missingId;
      }

      id = ResourceIds.tip_content_layout;
      LinearLayout contentLayout = ViewBindings.findChildViewById(rootView, id);
      if (contentLayout == null) {
        break missingId;
      }

      id = ResourceIds.content_view;
      TextView titleView = ViewBindings.findChildViewById(rootView, id);
      if (titleView == null) {
        break missingId;
      }

      id = ResourceIds.confirm_view;
      TextView confirmView = ViewBindings.findChildViewById(rootView, id);
      if (confirmView == null) {
        break missingId;
      }

      // The root is cast only after every child is found, so a wrong root type surfaces here as
      // ClassCastException.
      return new DialogTopReceiveWithdrawTipBinding((ConstraintLayout) rootView, iconView,
          contentLayout, titleView, confirmView);
    }
    // id holds the id that failed, carried out by the break.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static DialogTopReceiveWithdrawTipBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with the parent for layout params but left unattached. When attachToParent is true,
    // addView is called by hand and parent must be non-null.
    View root = inflater.inflate(LayoutIds.dialog_top_receive_withdraw_tip, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
