/*
 * Gives typed access to the views of one fragment layout: two images, content, footer, button and
 * header containers, a RecyclerView, and five text views. inflate builds the tree from
 * LayoutIds.TrackNoRoomId and then calls bind. bind resolves the twelve children one by one and
 * constructs the binding only when none is missing, so every public field is non-null. If a lookup
 * fails, bind throws a NullPointerException that names the resource of the first missing id. The
 * root is a FrameLayout and is returned by getRoot.
 */
package com.cydanix.feature.echo.echo_api.databinding;

import app.resid.ResourceIdsC;
import app.resid.LayoutIds;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class EchoFragmentBlindBoxBinding implements ViewBinding {
  @NonNull
  public final ImageView bottomImage;

  @NonNull
  public final LinearLayout buttonLayout;

  @NonNull
  public final ConstraintLayout contentLayout;

  @NonNull
  public final TextView countText;

  @NonNull
  public final TextView descriptionText;

  @NonNull
  public final ConstraintLayout footerLayout;

  @NonNull
  public final RelativeLayout headerLayout;

  @NonNull
  public final TextView priceText;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final TextView subtitleText;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final ImageView topImage;

  @NonNull
  public final FrameLayout rootLayout;

  /**
   * Arguments arrive in bind's lookup order rather than field declaration order, so a new view
   * must be added to the field list, the parameter list and the call in bind together.
   */
  public EchoFragmentBlindBoxBinding(@NonNull FrameLayout rootLayout, @NonNull ImageView topImage,
      @NonNull ImageView bottomImage, @NonNull ConstraintLayout contentLayout,
      @NonNull ConstraintLayout footerLayout, @NonNull LinearLayout buttonLayout,
      @NonNull RelativeLayout headerLayout, @NonNull RecyclerView recyclerView,
      @NonNull TextView titleText, @NonNull TextView subtitleText, @NonNull TextView countText,
      @NonNull TextView priceText, @NonNull TextView descriptionText) {
    this.rootLayout = rootLayout;
    this.topImage = topImage;
    this.bottomImage = bottomImage;
    this.contentLayout = contentLayout;
    this.footerLayout = footerLayout;
    this.buttonLayout = buttonLayout;
    this.headerLayout = headerLayout;
    this.recyclerView = recyclerView;
    this.titleText = titleText;
    this.subtitleText = subtitleText;
    this.countText = countText;
    this.priceText = priceText;
    this.descriptionText = descriptionText;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootLayout;
  }

  @NonNull
  public static EchoFragmentBlindBoxBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so that inflate returns the layout's own root, with parameters taken
    // from parent; the add step is done separately below.
    View root = inflater.inflate(LayoutIds.TrackNoRoomId, parent, false);
    // When this flag is true, parent must be non-null, because addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EchoFragmentBlindBoxBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup writes its id before searching, so the break lands at the throw below with id
    // naming the view that was absent; lookups after it are skipped.
    missingId: {
      id = ResourceIdsC.blindBoxTopImage;
      ImageView topImage = ViewBindings.findChildViewById(rootView, id);
      if (topImage == null) {
        break missingId;
      }

      // Field names and ids do not always match: bottomImage is read from iconImage, and priceText
      // is read from infoText further down. A rename must change the id, not just the field.
      id = ResourceIdsC.iconImage;
      ImageView bottomImage = ViewBindings.findChildViewById(rootView, id);
      if (bottomImage == null) {
        break missingId;
      }

      id = ResourceIdsC.blindBoxContentLayout;
      ConstraintLayout contentLayout = ViewBindings.findChildViewById(rootView, id);
      if (contentLayout == null) {
        break missingId;
      }

      id = ResourceIdsC.blindBoxFooterLayout;
      ConstraintLayout footerLayout = ViewBindings.findChildViewById(rootView, id);
      if (footerLayout == null) {
        break missingId;
      }

      id = ResourceIdsC.blindBoxButtonLayout;
      LinearLayout buttonLayout = ViewBindings.findChildViewById(rootView, id);
      if (buttonLayout == null) {
        break missingId;
      }

      id = ResourceIdsC.headerLayout;
      RelativeLayout headerLayout = ViewBindings.findChildViewById(rootView, id);
      if (headerLayout == null) {
        break missingId;
      }

      id = ResourceIdsC.blindBoxRecyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      // titleText and headerLayout use ids without the blindBox prefix that most other lookups
      // here have.
      id = ResourceIdsC.titleText;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = ResourceIdsC.blindBoxSubtitleText;
      TextView subtitleText = ViewBindings.findChildViewById(rootView, id);
      if (subtitleText == null) {
        break missingId;
      }

      id = ResourceIdsC.blindBoxCountText;
      TextView countText = ViewBindings.findChildViewById(rootView, id);
      if (countText == null) {
        break missingId;
      }

      id = ResourceIdsC.infoText;
      TextView priceText = ViewBindings.findChildViewById(rootView, id);
      if (priceText == null) {
        break missingId;
      }

      id = ResourceIdsC.blindBoxDescriptionText;
      TextView descriptionText = ViewBindings.findChildViewById(rootView, id);
      if (descriptionText == null) {
        break missingId;
      }

      // The FrameLayout cast requires the layout's top view to be a FrameLayout; any other type
      // throws ClassCastException after all the lookups have passed.
      return new EchoFragmentBlindBoxBinding((FrameLayout) rootView, topImage, bottomImage,
          contentLayout, footerLayout, buttonLayout, headerLayout, recyclerView, titleText,
          subtitleText, countText, priceText, descriptionText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
