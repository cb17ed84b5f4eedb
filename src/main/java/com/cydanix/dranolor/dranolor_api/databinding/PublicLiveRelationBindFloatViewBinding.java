/*
 * Binds the views of a floating layout to typed fields: a main constraint layout, avatar and badge
 * images, left and right frames, and a marquee view. inflate builds the tree and passes it to
 * bind, which finds each child by id and constructs the binding once all six lookups succeed. The
 * marqueeContainer field is not looked up; it is the root view itself, so it and rootView refer to
 * the same object.
 */
package com.cydanix.dranolor.dranolor_api.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cydanix.dranolor.dranolor_api.DranoLorApiConstants;
import com.cydanix.dranolor.dranolor_api.ResourceIds2;
import com.daltavia.core.uikit.view.UiKitMarqueeView;

public final class PublicLiveRelationBindFloatViewBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout mainLayout;

  @NonNull
  public final ImageView avatarImage;

  @NonNull
  public final ImageView badgeImage;

  @NonNull
  public final FrameLayout leftFrame;

  @NonNull
  public final FrameLayout rightFrame;

  @NonNull
  public final ConstraintLayout marqueeContainer;

  @NonNull
  public final UiKitMarqueeView marqueeView;

  /**
   * Stores the views without checks; bind supplies the same root for both rootView and
   * marqueeContainer.
   */
  public PublicLiveRelationBindFloatViewBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout mainLayout, @NonNull ImageView avatarImage,
      @NonNull ImageView badgeImage, @NonNull FrameLayout leftFrame, @NonNull FrameLayout rightFrame,
      @NonNull ConstraintLayout marqueeContainer, @NonNull UiKitMarqueeView marqueeView) {
    this.rootView = rootView;
    this.mainLayout = mainLayout;
    this.avatarImage = avatarImage;
    this.badgeImage = badgeImage;
    this.leftFrame = leftFrame;
    this.rightFrame = rightFrame;
    this.marqueeContainer = marqueeContainer;
    this.marqueeView = marqueeView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PublicLiveRelationBindFloatViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent with false lets it supply layout parameters, while attaching is left to
    // the explicit addView below.
    View root = inflater.inflate(DranoLorApiConstants.public_live_relation_bind_float_view, parent,
        false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PublicLiveRelationBindFloatViewBinding bind(@NonNull View rootView) {
    // Any missing child breaks out with its id for the error message.
    int id;
    // Each failed lookup breaks to the throw with id set to that view's id, so the error names the
    // first missing child in lookup order.
    missingId: {
      id = ResourceIds2.main_layout;
      ConstraintLayout mainLayout = ViewBindings.findChildViewById(rootView, id);
      if (mainLayout == null) {
        break missingId;
      }

      id = ResourceIds2.avatar_image;
      ImageView avatarImage = ViewBindings.findChildViewById(rootView, id);
      if (avatarImage == null) {
        break missingId;
      }

      id = ResourceIds2.badge_image;
      ImageView badgeImage = ViewBindings.findChildViewById(rootView, id);
      if (badgeImage == null) {
        break missingId;
      }

      id = ResourceIds2.left_frame;
      FrameLayout leftFrame = ViewBindings.findChildViewById(rootView, id);
      if (leftFrame == null) {
        break missingId;
      }

      id = ResourceIds2.right_frame;
      FrameLayout rightFrame = ViewBindings.findChildViewById(rootView, id);
      if (rightFrame == null) {
        break missingId;
      }

      // No id lookup happens here, so this step cannot break out and does not change id. A root
      // that is not a ConstraintLayout throws ClassCastException instead.
      ConstraintLayout marqueeContainer = (ConstraintLayout) rootView;

      id = ResourceIds2.marquee_view;
      UiKitMarqueeView marqueeView = ViewBindings.findChildViewById(rootView, id);
      if (marqueeView == null) {
        break missingId;
      }

      // rootView and marqueeContainer are passed as the same view, so changes made through either
      // field affect the one root.
      return new PublicLiveRelationBindFloatViewBinding((ConstraintLayout) rootView, mainLayout,
          avatarImage, badgeImage, leftFrame, rightFrame, marqueeContainer, marqueeView);
    }
    // getResourceName turns id into its package:type/name form for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
