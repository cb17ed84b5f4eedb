/*
 * Gives typed access to a ConstraintLayout-rooted floating view that holds a content
 * ConstraintLayout, three FrameLayouts, two ImageViews and a marquee view. inflate builds the tree
 * and hands the root to bind. bind looks up each child by id in order and throws a
 * NullPointerException naming the first one absent. thirdLayout is not looked up: it is the root,
 * so it and rootView refer to the same ConstraintLayout.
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

public final class PublicLiveNewRelationBindFloatViewBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * Filled from the float_content_layout child, not from the root.
   */
  @NonNull
  public final ConstraintLayout secondLayout;

  /**
   * Filled from the float_top_frame id.
   */
  @NonNull
  public final FrameLayout firstFrame;

  @NonNull
  public final ImageView firstImage;

  @NonNull
  public final ImageView secondImage;

  /**
   * Filled from the float_first_frame id. thirdFrame comes from float_second_frame, so each frame
   * field is one step off from its id's name.
   */
  @NonNull
  public final FrameLayout secondFrame;

  @NonNull
  public final FrameLayout thirdFrame;

  /**
   * This is the same object as rootView, taken by casting the root in bind.
   */
  @NonNull
  public final ConstraintLayout thirdLayout;

  @NonNull
  public final UiKitMarqueeView marqueeView;

  public PublicLiveNewRelationBindFloatViewBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout secondLayout, @NonNull FrameLayout firstFrame,
      @NonNull ImageView firstImage, @NonNull ImageView secondImage,
      @NonNull FrameLayout secondFrame, @NonNull FrameLayout thirdFrame,
      @NonNull ConstraintLayout thirdLayout, @NonNull UiKitMarqueeView marqueeView) {
    this.rootView = rootView;
    this.secondLayout = secondLayout;
    this.firstFrame = firstFrame;
    this.firstImage = firstImage;
    this.secondImage = secondImage;
    this.secondFrame = secondFrame;
    this.thirdFrame = thirdFrame;
    this.thirdLayout = thirdLayout;
    this.marqueeView = marqueeView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PublicLiveNewRelationBindFloatViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with parent but attach set to false gives the root the parent's layout params. It
    // is attached only when attachToParent is true, and bind receives the inflated root.
    View root = inflater.inflate(ResourceIds2.public_live_new_relation_bind_float_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PublicLiveNewRelationBindFloatViewBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup stores its id first, so a break leaves id naming the missing view. The order is
    // content layout, top frame, two images, two frames, then the marquee view.
    missingId: {
      id = DranoLorApiConstants.float_content_layout;
      ConstraintLayout secondLayout = ViewBindings.findChildViewById(rootView, id);
      if (secondLayout == null) {
        break missingId;
      }

      id = DranoLorApiConstants.float_top_frame;
      FrameLayout firstFrame = ViewBindings.findChildViewById(rootView, id);
      if (firstFrame == null) {
        break missingId;
      }

      id = DranoLorApiConstants.float_first_image;
      ImageView firstImage = ViewBindings.findChildViewById(rootView, id);
      if (firstImage == null) {
        break missingId;
      }

      id = DranoLorApiConstants.float_second_image;
      ImageView secondImage = ViewBindings.findChildViewById(rootView, id);
      if (secondImage == null) {
        break missingId;
      }

      id = DranoLorApiConstants.float_first_frame;
      FrameLayout secondFrame = ViewBindings.findChildViewById(rootView, id);
      if (secondFrame == null) {
        break missingId;
      }

      id = DranoLorApiConstants.float_second_frame;
      FrameLayout thirdFrame = ViewBindings.findChildViewById(rootView, id);
      if (thirdFrame == null) {
        break missingId;
      }

      // findChildViewById only searches below the root, so the root is cast instead of looked up.
      // A root that is not a ConstraintLayout throws ClassCastException here, after six successful
      // lookups.
      ConstraintLayout thirdLayout = (ConstraintLayout) rootView;

      id = DranoLorApiConstants.float_marquee_view;
      UiKitMarqueeView marqueeView = ViewBindings.findChildViewById(rootView, id);
      if (marqueeView == null) {
        break missingId;
      }

      return new PublicLiveNewRelationBindFloatViewBinding((ConstraintLayout) rootView, secondLayout,
          firstFrame, firstImage, secondImage, secondFrame, thirdFrame, thirdLayout, marqueeView);
    }
    // Converts the failed id to its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
