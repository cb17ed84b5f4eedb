/*
 * Holds typed references to an ad image dialog's three image views and its root, which also serves
 * as contentLayout. The static inflate method inflates LayoutIds.dialogAdImage and passes the root
 * to bind. bind returns a complete binding or throws NullPointerException naming the first image
 * it could not find.
 */
package com.cydanix.msg.msg_api.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.liveroom.ids.LayoutIds;
import app.liveroom.ids.ResourceIds;

public final class DialogAdImageBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ImageView topImage;

  @NonNull
  public final ImageView middleImage;

  @NonNull
  public final ImageView bottomImage;

  /**
   * Set by bind to the root view itself, so contentLayout and rootView are the same object.
   */
  @NonNull
  public final ConstraintLayout contentLayout;

  public DialogAdImageBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView topImage,
      @NonNull ImageView middleImage, @NonNull ImageView bottomImage,
      @NonNull ConstraintLayout contentLayout) {
    this.rootView = rootView;
    this.topImage = topImage;
    this.middleImage = middleImage;
    this.bottomImage = bottomImage;
    this.contentLayout = contentLayout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Looks up top, middle, then bottom image and stops at the first missing one; the root must be a
   * ConstraintLayout.
   */
  @NonNull
  public static DialogAdImageBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = ResourceIds.adTopImageId;
      ImageView topImage = ViewBindings.findChildViewById(rootView, id);
      if (topImage == null) {
        break missingId;
      }

      id = ResourceIds.adMiddleImageId;
      ImageView middleImage = ViewBindings.findChildViewById(rootView, id);
      if (middleImage == null) {
        break missingId;
      }

      id = ResourceIds.adBottomImageId;
      ImageView bottomImage = ViewBindings.findChildViewById(rootView, id);
      if (bottomImage == null) {
        break missingId;
      }

      // The cast comes after all three lookups, so a missing image is reported before a wrong root
      // type raises ClassCastException.
      ConstraintLayout contentLayout = (ConstraintLayout) rootView;

      return new DialogAdImageBinding((ConstraintLayout) rootView, topImage, middleImage,
          bottomImage, contentLayout);
    }
    // Example: topImage is found but middleImage is not, so id holds adMiddleImageId and its
    // resource name goes into the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  /**
   * Adds the view to parent before bind runs, so a failing bind leaves it attached. With
   * attachToParent true, parent must be non-null.
   */
  @NonNull
  public static DialogAdImageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(LayoutIds.dialogAdImage, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
