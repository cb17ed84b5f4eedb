/*
 * Holds typed references to the views of the KTV recommendation dialog layout: a FrameLayout root,
 * a background frame, five images, two constraint containers, three StateTextView buttons and
 * three text views. inflate builds the tree from LayoutIds.recommendDialogKtv and passes the root
 * to bind. bind resolves the fourteen children in order and throws at the first one missing,
 * naming it. Otherwise it returns a binding whose fields mirror the constructor arguments. Some
 * ids are shared with RecommendDialogFleetBinding, and some fields are bound to ids with names
 * that differ from the field names.
 */
package com.cydanix.feature.echo.echo_api.databinding;

import app.resid.LayoutIds;
import app.resid.ResourceIdsC;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.daltavia.core.uikit.view.stateview.StateTextView;

public final class RecommendDialogKtvBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  /**
   * Bound from the view whose id is ResourceIdsC.footerBinding.
   */
  @NonNull
  public final FrameLayout backgroundFrame;

  @NonNull
  public final ImageView topLeftImage;

  @NonNull
  public final ImageView topRightImage;

  @NonNull
  public final ImageView bottomLeftImage;

  @NonNull
  public final ImageView bottomRightImage;

  /**
   * Bound from ResourceIdsC.topRightImage, the id that RecommendDialogFleetBinding uses for its
   * own topRightImage field.
   */
  @NonNull
  public final ImageView centerImage;

  @NonNull
  public final ConstraintLayout leftLayout;

  @NonNull
  public final ConstraintLayout footerLayout;

  @NonNull
  public final StateTextView confirmButton;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final StateTextView cancelButton;

  /**
   * Has no counterpart in RecommendDialogFleetBinding; it is looked up between cancelButton and
   * descriptionText.
   */
  @NonNull
  public final StateTextView joinButton;

  @NonNull
  public final TextView descriptionText;

  @NonNull
  public final TextView priceText;

  /**
   * Arguments are positional and many neighbours share a type, so the order here must stay in step
   * with the constructor call at the end of bind.
   */
  public RecommendDialogKtvBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout backgroundFrame, @NonNull ImageView topLeftImage,
      @NonNull ImageView topRightImage, @NonNull ImageView bottomLeftImage,
      @NonNull ImageView bottomRightImage, @NonNull ImageView centerImage,
      @NonNull ConstraintLayout leftLayout, @NonNull ConstraintLayout footerLayout,
      @NonNull StateTextView confirmButton, @NonNull TextView titleText,
      @NonNull StateTextView cancelButton, @NonNull StateTextView joinButton,
      @NonNull TextView descriptionText, @NonNull TextView priceText) {
    this.rootView = rootView;
    this.backgroundFrame = backgroundFrame;
    this.topLeftImage = topLeftImage;
    this.topRightImage = topRightImage;
    this.bottomLeftImage = bottomLeftImage;
    this.bottomRightImage = bottomRightImage;
    this.centerImage = centerImage;
    this.leftLayout = leftLayout;
    this.footerLayout = footerLayout;
    this.confirmButton = confirmButton;
    this.titleText = titleText;
    this.cancelButton = cancelButton;
    this.joinButton = joinButton;
    this.descriptionText = descriptionText;
    this.priceText = priceText;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RecommendDialogKtvBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflated root, not the parent, is returned because attachToRoot is false. It is attached
    // only when attachToParent is true, and parent must then be non-null.
    View root = inflater.inflate(LayoutIds.recommendDialogKtv, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RecommendDialogKtvBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    missingId: {
      // id is rewritten before each lookup. The first null ends the chain, so if backgroundFrame
      // is absent, no other view is searched and the message names footerBinding's resource.
      id = ResourceIdsC.footerBinding;
      FrameLayout backgroundFrame = ViewBindings.findChildViewById(rootView, id);
      if (backgroundFrame == null) {
        break missingId;
      }

      // topLeftImage shares the callPraiseMoment id with the fleet dialog, while the other three
      // corner images use ktv-prefixed ids.
      id = ResourceIdsC.callPraiseMoment;
      ImageView topLeftImage = ViewBindings.findChildViewById(rootView, id);
      if (topLeftImage == null) {
        break missingId;
      }

      id = ResourceIdsC.ktvTopRightImage;
      ImageView topRightImage = ViewBindings.findChildViewById(rootView, id);
      if (topRightImage == null) {
        break missingId;
      }

      id = ResourceIdsC.ktvBottomLeftImage;
      ImageView bottomLeftImage = ViewBindings.findChildViewById(rootView, id);
      if (bottomLeftImage == null) {
        break missingId;
      }

      id = ResourceIdsC.ktvBottomRightImage;
      ImageView bottomRightImage = ViewBindings.findChildViewById(rootView, id);
      if (bottomRightImage == null) {
        break missingId;
      }

      id = ResourceIdsC.topRightImage;
      ImageView centerImage = ViewBindings.findChildViewById(rootView, id);
      if (centerImage == null) {
        break missingId;
      }

      id = ResourceIdsC.leftLayout;
      // A child found under this id must really be a ConstraintLayout, or the generic lookup
      // throws ClassCastException instead of taking the missing-id path.
      ConstraintLayout leftLayout = ViewBindings.findChildViewById(rootView, id);
      if (leftLayout == null) {
        break missingId;
      }

      id = ResourceIdsC.footerLayout;
      ConstraintLayout footerLayout = ViewBindings.findChildViewById(rootView, id);
      if (footerLayout == null) {
        break missingId;
      }

      id = ResourceIdsC.confirmButton;
      StateTextView confirmButton = ViewBindings.findChildViewById(rootView, id);
      if (confirmButton == null) {
        break missingId;
      }

      id = ResourceIdsC.dialogTitleText;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = ResourceIdsC.cancelButton;
      StateTextView cancelButton = ViewBindings.findChildViewById(rootView, id);
      if (cancelButton == null) {
        break missingId;
      }

      id = ResourceIdsC.joinButton;
      StateTextView joinButton = ViewBindings.findChildViewById(rootView, id);
      if (joinButton == null) {
        break missingId;
      }

      id = ResourceIdsC.descriptionText;
      TextView descriptionText = ViewBindings.findChildViewById(rootView, id);
      if (descriptionText == null) {
        break missingId;
      }

      id = ResourceIdsC.priceText;
      TextView priceText = ViewBindings.findChildViewById(rootView, id);
      if (priceText == null) {
        break missingId;
      }

      // Reached only when all fourteen lookups returned views; rootView must be a FrameLayout for
      // this cast.
      return new RecommendDialogKtvBinding((FrameLayout) rootView, backgroundFrame, topLeftImage,
          topRightImage, bottomLeftImage, bottomRightImage, centerImage, leftLayout, footerLayout,
          confirmButton, titleText, cancelButton, joinButton, descriptionText, priceText);
    }
    // Reached only through a break. id then holds the id of the failed lookup, and its resource
    // name goes into the thrown NullPointerException.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
