/*
 * Gives typed access to a FrameLayout-rooted layout that holds a transparent video view and three
 * ImageViews. inflate creates the tree from the layout resource and hands the root to bind. bind
 * resolves the video view first, then the three images in order. If one is absent, it throws a
 * NullPointerException naming that id.
 */
package com.cydanix.dranolor.dranolor_api.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cydanix.dranolor.dranolor_api.DranoLorApiConstants;
import com.cydanix.dranolor.dranolor_api.ResourceIds2;
import com.daltavia.core.uikit.view.gtv.GiftTransparentVideoViewV2;

public final class PublicLiveMountEffectViewBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  /**
   * This is the same object as rootView. bind fills it by casting the root, not by an id lookup.
   */
  @NonNull
  public final FrameLayout secondLayout;

  @NonNull
  public final GiftTransparentVideoViewV2 videoView;

  @NonNull
  public final ImageView firstImage;

  @NonNull
  public final ImageView secondImage;

  @NonNull
  public final ImageView thirdImage;

  public PublicLiveMountEffectViewBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout secondLayout, @NonNull GiftTransparentVideoViewV2 videoView,
      @NonNull ImageView firstImage, @NonNull ImageView secondImage,
      @NonNull ImageView thirdImage) {
    this.rootView = rootView;
    this.secondLayout = secondLayout;
    this.videoView = videoView;
    this.firstImage = firstImage;
    this.secondImage = secondImage;
    this.thirdImage = thirdImage;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PublicLiveMountEffectViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root gets the parent's layout params but is not attached here. It is added to parent
    // only when attachToParent is true, and the inflated root, not the parent, goes to bind.
    View root = inflater.inflate(ResourceIds2.public_live_mount_effect_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PublicLiveMountEffectViewBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup sets id before it searches. A break therefore leaves id on the missing view, and
    // later lookups are skipped.
    missingId: {
      // findChildViewById searches only below the root, so the root cannot be found by id and is
      // cast instead. If the root is not a FrameLayout, this throws ClassCastException before any
      // lookup.
      FrameLayout secondLayout = (FrameLayout) rootView;

      id = DranoLorApiConstants.mount_video_view;
      GiftTransparentVideoViewV2 videoView = ViewBindings.findChildViewById(rootView, id);
      if (videoView == null) {
        break missingId;
      }

      id = DranoLorApiConstants.mount_first_image;
      ImageView firstImage = ViewBindings.findChildViewById(rootView, id);
      if (firstImage == null) {
        break missingId;
      }

      id = DranoLorApiConstants.mount_second_image;
      ImageView secondImage = ViewBindings.findChildViewById(rootView, id);
      if (secondImage == null) {
        break missingId;
      }

      id = DranoLorApiConstants.mount_third_image;
      ImageView thirdImage = ViewBindings.findChildViewById(rootView, id);
      if (thirdImage == null) {
        break missingId;
      }

      return new PublicLiveMountEffectViewBinding((FrameLayout) rootView, secondLayout, videoView,
          firstImage, secondImage, thirdImage);
    }
    // Looks up the resource name of the id that failed, so the message shows the missing view's
    // name rather than a number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
