/*
 * Holds typed references to the views of the fleet recommendation dialog layout: a FrameLayout
 * root with five corner and center images, three container layouts, two StateTextView buttons and
 * three text views. inflate builds the tree from LayoutIds.recommendDialogFleet and hands the root
 * to bind. bind looks up all thirteen children in a fixed order and stops at the first missing
 * one. In that case it throws with that view's resource name; otherwise it returns a binding whose
 * fields match the constructor parameters one for one.
 */
package com.cydanix.feature.echo.echo_api.databinding;

import app.resid.LayoutIds;
import app.resid.ResourceIdsC;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.daltavia.core.uikit.view.stateview.StateTextView;

public final class RecommendDialogFleetBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  /**
   * Bound from the view whose id is ResourceIdsC.callPraiseMoment, not from an id named after this
   * field.
   */
  @NonNull
  public final ImageView topLeftImage;

  @NonNull
  public final ImageView topRightImage;

  @NonNull
  public final ImageView bottomLeftImage;

  @NonNull
  public final ImageView bottomRightImage;

  @NonNull
  public final ImageView centerImage;

  @NonNull
  public final ConstraintLayout leftLayout;

  @NonNull
  public final LinearLayout contentLayout;

  @NonNull
  public final ConstraintLayout footerLayout;

  @NonNull
  public final StateTextView confirmButton;

  /**
   * Bound from ResourceIdsC.dialogTitleText.
   */
  @NonNull
  public final TextView titleText;

  @NonNull
  public final StateTextView cancelButton;

  @NonNull
  public final TextView descriptionText;

  @NonNull
  public final TextView priceText;

  /**
   * Parameter order must match the argument order in bind's final constructor call, since several
   * adjacent parameters share a type and a swap would still compile.
   */
  public RecommendDialogFleetBinding(@NonNull FrameLayout rootView,
      @NonNull ImageView topLeftImage, @NonNull ImageView topRightImage,
      @NonNull ImageView bottomLeftImage, @NonNull ImageView bottomRightImage,
      @NonNull ImageView centerImage, @NonNull ConstraintLayout leftLayout,
      @NonNull LinearLayout contentLayout, @NonNull ConstraintLayout footerLayout,
      @NonNull StateTextView confirmButton, @NonNull TextView titleText,
      @NonNull StateTextView cancelButton, @NonNull TextView descriptionText,
      @NonNull TextView priceText) {
    this.rootView = rootView;
    this.topLeftImage = topLeftImage;
    this.topRightImage = topRightImage;
    this.bottomLeftImage = bottomLeftImage;
    this.bottomRightImage = bottomRightImage;
    this.centerImage = centerImage;
    this.leftLayout = leftLayout;
    this.contentLayout = contentLayout;
    this.footerLayout = footerLayout;
    this.confirmButton = confirmButton;
    this.titleText = titleText;
    this.cancelButton = cancelButton;
    this.descriptionText = descriptionText;
    this.priceText = priceText;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RecommendDialogFleetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so that the returned view is the dialog root that bind expects. The
    // root is added by hand only when attachToParent is true, which requires a non-null parent.
    View root = inflater.inflate(LayoutIds.recommendDialogFleet, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RecommendDialogFleetBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    missingId: {
      // Each lookup assigns id before searching, so after any break id identifies the missing
      // view. With both cancelButton and priceText absent, for example, the chain stops at
      // cancelButton and the message names it.
      id = ResourceIdsC.callPraiseMoment;
      ImageView topLeftImage = ViewBindings.findChildViewById(rootView, id);
      if (topLeftImage == null) {
        break missingId;
      }

      id = ResourceIdsC.topRightImage;
      ImageView topRightImage = ViewBindings.findChildViewById(rootView, id);
      if (topRightImage == null) {
        break missingId;
      }

      id = ResourceIdsC.bottomLeftImage;
      ImageView bottomLeftImage = ViewBindings.findChildViewById(rootView, id);
      if (bottomLeftImage == null) {
        break missingId;
      }

      id = ResourceIdsC.bottomRightImage;
      ImageView bottomRightImage = ViewBindings.findChildViewById(rootView, id);
      if (bottomRightImage == null) {
        break missingId;
      }

      id = ResourceIdsC.centerImage;
      ImageView centerImage = ViewBindings.findChildViewById(rootView, id);
      if (centerImage == null) {
        break missingId;
      }

      id = ResourceIdsC.leftLayout;
      // findChildViewById returns the type the local variable asks for, so a child with this id
      // that is not a ConstraintLayout fails with ClassCastException rather than through the
      // missing-id path.
      ConstraintLayout leftLayout = ViewBindings.findChildViewById(rootView, id);
      if (leftLayout == null) {
        break missingId;
      }

      id = ResourceIdsC.contentLayout;
      LinearLayout contentLayout = ViewBindings.findChildViewById(rootView, id);
      if (contentLayout == null) {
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

      // The title view is found by dialogTitleText, an id that RecommendDialogKtvBinding also uses
      // for its title.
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

      // Reached only when all thirteen lookups succeeded; rootView must be a FrameLayout for the
      // cast to hold.
      return new RecommendDialogFleetBinding((FrameLayout) rootView, topLeftImage, topRightImage,
          bottomLeftImage, bottomRightImage, centerImage, leftLayout, contentLayout, footerLayout,
          confirmButton, titleText, cancelButton, descriptionText, priceText);
    }
    // Runs only after a break. getResourceName converts the stored numeric id into a readable name
    // for the NullPointerException message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
