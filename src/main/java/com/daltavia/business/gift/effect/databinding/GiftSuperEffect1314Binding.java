/*
 * Binds a RelativeLayout-rooted view tree to typed references for one GiftPeriscopeLayout and six
 * ImageViews. inflate builds the tree from LayoutIds.TrackHandlerInProgress and hands it to bind.
 * bind looks up each child by id in a fixed order and either returns a fully populated binding or
 * throws naming the first id it could not find. Callers reach the root through getRoot and the
 * children through the public final fields.
 */
package com.daltavia.business.gift.effect.databinding;

import app.resources2.IdIds;
import app.resources2.LayoutIds;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.daltavia.business.gift.common.widget.GiftPeriscopeLayout;

public final class GiftSuperEffect1314Binding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final GiftPeriscopeLayout periscopeLayout;

  @NonNull
  public final ImageView firstImage;

  @NonNull
  public final ImageView secondImage;

  @NonNull
  public final ImageView thirdImage;

  @NonNull
  public final ImageView fourthImage;

  @NonNull
  public final ImageView fifthImage;

  @NonNull
  public final ImageView sixthImage;

  /**
   * Stores the views as given, with no checks of its own; bind only calls this after every lookup
   * has returned non-null.
   */
  public GiftSuperEffect1314Binding(@NonNull RelativeLayout rootView,
      @NonNull GiftPeriscopeLayout periscopeLayout, @NonNull ImageView firstImage,
      @NonNull ImageView secondImage, @NonNull ImageView thirdImage,
      @NonNull ImageView fourthImage, @NonNull ImageView fifthImage,
      @NonNull ImageView sixthImage) {
    this.rootView = rootView;
    this.periscopeLayout = periscopeLayout;
    this.firstImage = firstImage;
    this.secondImage = secondImage;
    this.thirdImage = thirdImage;
    this.fourthImage = fourthImage;
    this.fifthImage = fifthImage;
    this.sixthImage = sixthImage;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static GiftSuperEffect1314Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent lets it supply layout params while attachToParent false keeps the new tree
    // detached; attaching is left to addView below, so with attachToParent true parent must be
    // non-null.
    View root = inflater.inflate(LayoutIds.TrackHandlerInProgress, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GiftSuperEffect1314Binding bind(@NonNull View rootView) {
    int id;
    // Each lookup stores its id in id before the null check, and a null result breaks out of this
    // labeled block, so id then holds the first missing view's id for the exception message.
    missingId: {
      id = IdIds.tag;
      GiftPeriscopeLayout periscopeLayout = ViewBindings.findChildViewById(rootView, id);
      if (periscopeLayout == null) {
        break missingId;
      }

      id = IdIds.firstImage;
      ImageView firstImage = ViewBindings.findChildViewById(rootView, id);
      if (firstImage == null) {
        break missingId;
      }

      id = IdIds.secondImage;
      ImageView secondImage = ViewBindings.findChildViewById(rootView, id);
      if (secondImage == null) {
        break missingId;
      }

      id = IdIds.thirdImage;
      ImageView thirdImage = ViewBindings.findChildViewById(rootView, id);
      if (thirdImage == null) {
        break missingId;
      }

      id = IdIds.fourthImage;
      ImageView fourthImage = ViewBindings.findChildViewById(rootView, id);
      if (fourthImage == null) {
        break missingId;
      }

      id = IdIds.fifthImage;
      ImageView fifthImage = ViewBindings.findChildViewById(rootView, id);
      if (fifthImage == null) {
        break missingId;
      }

      id = IdIds.sixthImage;
      ImageView sixthImage = ViewBindings.findChildViewById(rootView, id);
      if (sixthImage == null) {
        break missingId;
      }

      // Casting rootView to RelativeLayout throws ClassCastException if the inflated root is some
      // other view type.
      return new GiftSuperEffect1314Binding((RelativeLayout) rootView, periscopeLayout, firstImage,
          secondImage, thirdImage, fourthImage, fifthImage, sixthImage);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
