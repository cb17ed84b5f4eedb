/*
 * Gathers the children of the announcement float layout into one object of final fields, so
 * callers reach each view without repeated lookups. inflate builds the tree from the layout
 * resource and may add it to a parent, then hands the root to bind. bind finds each required child
 * by id in a fixed order and returns a full binding, or throws naming the first id it could not
 * find.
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

public final class PublicLiveOfficalAnnounceFloatViewBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout containerLayout;

  @NonNull
  public final ImageView iconView;

  @NonNull
  public final ImageView arrowImage;

  @NonNull
  public final FrameLayout leftFrame;

  @NonNull
  public final FrameLayout rightFrame;

  /**
   * When built by bind, this is the same object as rootView, because bind passes the root for
   * both.
   */
  @NonNull
  public final ConstraintLayout bannerLayout;

  @NonNull
  public final UiKitMarqueeView marqueeView;

  public PublicLiveOfficalAnnounceFloatViewBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout containerLayout, @NonNull ImageView iconView,
      @NonNull ImageView arrowImage, @NonNull FrameLayout leftFrame,
      @NonNull FrameLayout rightFrame, @NonNull ConstraintLayout bannerLayout,
      @NonNull UiKitMarqueeView marqueeView) {
    this.rootView = rootView;
    this.containerLayout = containerLayout;
    this.iconView = iconView;
    this.arrowImage = arrowImage;
    this.leftFrame = leftFrame;
    this.rightFrame = rightFrame;
    this.bannerLayout = bannerLayout;
    this.marqueeView = marqueeView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PublicLiveOfficalAnnounceFloatViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToRoot false, a non-null parent still supplies layout params for the new root;
    // the actual add happens only through the explicit addView below.
    View root = inflater.inflate(ResourceIds2.announceFloatViewLayout, parent, false);
    if (attachToParent) {
      // parent is annotated nullable but is dereferenced here, so a caller passing true must also
      // pass a parent.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PublicLiveOfficalAnnounceFloatViewBinding bind(@NonNull View rootView) {
    int id;
    // id is reassigned before each lookup, so a break leaves it holding the id that failed. For
    // example, if iconView is absent, id equals iconViewId and the lookups for arrowImage onward
    // never run.
    missingId: {
      id = DranoLorApiConstants.containerLayoutId;
      ConstraintLayout containerLayout = ViewBindings.findChildViewById(rootView, id);
      if (containerLayout == null) {
        break missingId;
      }

      id = DranoLorApiConstants.iconViewId;
      ImageView iconView = ViewBindings.findChildViewById(rootView, id);
      if (iconView == null) {
        break missingId;
      }

      id = DranoLorApiConstants.arrowImageId;
      ImageView arrowImage = ViewBindings.findChildViewById(rootView, id);
      if (arrowImage == null) {
        break missingId;
      }

      id = DranoLorApiConstants.leftFrameId;
      FrameLayout leftFrame = ViewBindings.findChildViewById(rootView, id);
      if (leftFrame == null) {
        break missingId;
      }

      id = DranoLorApiConstants.rightFrameId;
      FrameLayout rightFrame = ViewBindings.findChildViewById(rootView, id);
      if (rightFrame == null) {
        break missingId;
      }

      // This is not a lookup: the root itself is cast and reused, so no missing-id check applies,
      // and a root that is not a ConstraintLayout throws ClassCastException here.
      ConstraintLayout bannerLayout = (ConstraintLayout) rootView;

      id = DranoLorApiConstants.marqueeViewId;
      UiKitMarqueeView marqueeView = ViewBindings.findChildViewById(rootView, id);
      if (marqueeView == null) {
        break missingId;
      }

      return new PublicLiveOfficalAnnounceFloatViewBinding((ConstraintLayout) rootView,
          containerLayout, iconView, arrowImage, leftFrame, rightFrame, bannerLayout, marqueeView);
    }
    // Reached only through a break; the failing id's resource name goes into the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
