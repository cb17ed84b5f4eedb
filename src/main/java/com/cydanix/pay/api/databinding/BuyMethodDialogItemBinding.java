/*
 * Holds typed references to a RelativeLayout root and five child views found under an already
 * inflated root. bind resolves each child id in turn and stops at the first one that is absent. It
 * then throws a NullPointerException naming that id, so bind returns a binding only when all five
 * children were found.
 */
package com.cydanix.pay.api.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import resources.ViewIds;

/**
 * There is no inflate method here, so callers inflate the layout themselves and pass its root to
 * bind.
 */
public final class BuyMethodDialogItemBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final ImageView leftImage;

  @NonNull
  public final ImageView centerImage;

  @NonNull
  public final ImageView rightImage;

  @NonNull
  public final RelativeLayout methodLayout;

  @NonNull
  public final TextView titleText;

  public BuyMethodDialogItemBinding(@NonNull RelativeLayout rootView, @NonNull ImageView leftImage,
      @NonNull ImageView centerImage, @NonNull ImageView rightImage,
      @NonNull RelativeLayout methodLayout, @NonNull TextView titleText) {
    this.rootView = rootView;
    this.leftImage = leftImage;
    this.centerImage = centerImage;
    this.rightImage = rightImage;
    this.methodLayout = methodLayout;
    this.titleText = titleText;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BuyMethodDialogItemBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that the first missing view can be reported by name.
    int id;
    missingId: {
      // The leftImage field is filled from the view with id ViewIds.praiseCount; the field name
      // and the id name differ.
      id = ViewIds.praiseCount;
      ImageView leftImage = ViewBindings.findChildViewById(rootView, id);
      if (leftImage == null) {
        break missingId;
      }

      id = ViewIds.centerImage;
      ImageView centerImage = ViewBindings.findChildViewById(rootView, id);
      if (centerImage == null) {
        break missingId;
      }

      id = ViewIds.rightImage;
      ImageView rightImage = ViewBindings.findChildViewById(rootView, id);
      if (rightImage == null) {
        break missingId;
      }

      id = ViewIds.methodLayout;
      RelativeLayout methodLayout = ViewBindings.findChildViewById(rootView, id);
      if (methodLayout == null) {
        break missingId;
      }

      id = ViewIds.titleText;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      // The root itself is cast rather than searched for, so a root that is not a RelativeLayout
      // throws ClassCastException.
      return new BuyMethodDialogItemBinding((RelativeLayout) rootView, leftImage, centerImage,
          rightImage, methodLayout, titleText);
    }
    // id still holds the lookup that failed. For example, if centerImage is absent, the message
    // names the ViewIds.centerImage resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
