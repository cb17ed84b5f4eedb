/*
 * Gives typed access to a FrameLayout-rooted floating view that holds a content ConstraintLayout,
 * three ImageViews, two child FrameLayouts and a marquee view. inflate builds the tree and passes
 * the root to bind. bind resolves the children by id in a fixed order and throws a
 * NullPointerException naming the first one absent. Two fields are not looked up by id: rootView
 * and thirdFrame are both the root itself.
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

public final class PublicLiveNationalDayCakeFloatViewBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  /**
   * This is not the root. bind fills it from the float_content_layout child, while the actual root
   * is rootView.
   */
  @NonNull
  public final ConstraintLayout rootLayout;

  @NonNull
  public final ImageView firstImage;

  @NonNull
  public final ImageView secondImage;

  @NonNull
  public final ImageView thirdImage;

  @NonNull
  public final FrameLayout firstFrame;

  @NonNull
  public final FrameLayout secondFrame;

  /**
   * This is the same object as rootView. bind fills it by casting the root, because
   * findChildViewById never returns the root itself.
   */
  @NonNull
  public final FrameLayout thirdFrame;

  @NonNull
  public final UiKitMarqueeView marqueeView;

  public PublicLiveNationalDayCakeFloatViewBinding(@NonNull FrameLayout rootView,
      @NonNull ConstraintLayout rootLayout, @NonNull ImageView firstImage,
      @NonNull ImageView secondImage, @NonNull ImageView thirdImage,
      @NonNull FrameLayout firstFrame, @NonNull FrameLayout secondFrame,
      @NonNull FrameLayout thirdFrame, @NonNull UiKitMarqueeView marqueeView) {
    this.rootView = rootView;
    this.rootLayout = rootLayout;
    this.firstImage = firstImage;
    this.secondImage = secondImage;
    this.thirdImage = thirdImage;
    this.firstFrame = firstFrame;
    this.secondFrame = secondFrame;
    this.thirdFrame = thirdFrame;
    this.marqueeView = marqueeView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PublicLiveNationalDayCakeFloatViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated with the parent's layout params but left detached. It is added only
    // when attachToParent is true.
    View root = inflater.inflate(ResourceIds2.public_live_national_day_cake_float_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PublicLiveNationalDayCakeFloatViewBinding bind(@NonNull View rootView) {
    int id;
    // id is written before each lookup, so a break leaves it on the missing view. The order is
    // content layout, the three images, the first two frames, then the marquee view.
    missingId: {
      id = DranoLorApiConstants.float_content_layout;
      ConstraintLayout rootLayout = ViewBindings.findChildViewById(rootView, id);
      if (rootLayout == null) {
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

      id = DranoLorApiConstants.float_third_image;
      ImageView thirdImage = ViewBindings.findChildViewById(rootView, id);
      if (thirdImage == null) {
        break missingId;
      }

      id = DranoLorApiConstants.float_first_frame;
      FrameLayout firstFrame = ViewBindings.findChildViewById(rootView, id);
      if (firstFrame == null) {
        break missingId;
      }

      id = DranoLorApiConstants.float_second_frame;
      FrameLayout secondFrame = ViewBindings.findChildViewById(rootView, id);
      if (secondFrame == null) {
        break missingId;
      }

      // This step needs no id and cannot break out. If the root is not a FrameLayout, it throws
      // ClassCastException here, after the first six lookups have already succeeded and before the
      // marquee view is searched.
      FrameLayout thirdFrame = (FrameLayout) rootView;

      id = DranoLorApiConstants.float_marquee_view;
      UiKitMarqueeView marqueeView = ViewBindings.findChildViewById(rootView, id);
      if (marqueeView == null) {
        break missingId;
      }

      // rootView and thirdFrame both receive the root, so the binding holds the same FrameLayout
      // twice.
      return new PublicLiveNationalDayCakeFloatViewBinding((FrameLayout) rootView, rootLayout,
          firstImage, secondImage, thirdImage, firstFrame, secondFrame, thirdFrame, marqueeView);
    }
    // Resolves the failed id to its resource name, so the message names the missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
