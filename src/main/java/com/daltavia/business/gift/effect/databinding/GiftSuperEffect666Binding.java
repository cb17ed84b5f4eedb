/*
 * Wraps a RelativeLayout root that holds a placeholder View, an ImageView, a GiftPeriscopeLayout,
 * an inner RelativeLayout and a GiftEffectStarView. inflate loads LayoutIds.TrackHandlerFinished
 * and delegates to bind. bind resolves the five children in declaration order and builds the
 * binding only when all are present. Otherwise it throws a NullPointerException carrying the
 * resource name of the first absent id.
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
import com.daltavia.business.gift.effect.view.GiftEffectStarView;

public final class GiftSuperEffect666Binding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  /**
   * Typed only as View, so any view class under IdIds.placeholderView satisfies bind.
   */
  @NonNull
  public final View placeholderView;

  @NonNull
  public final ImageView image;

  @NonNull
  public final GiftPeriscopeLayout periscopeLayout;

  @NonNull
  public final RelativeLayout contentLayout;

  @NonNull
  public final GiftEffectStarView starView;

  public GiftSuperEffect666Binding(@NonNull RelativeLayout rootView,
      @NonNull View placeholderView, @NonNull ImageView image,
      @NonNull GiftPeriscopeLayout periscopeLayout, @NonNull RelativeLayout contentLayout,
      @NonNull GiftEffectStarView starView) {
    this.rootView = rootView;
    this.placeholderView = placeholderView;
    this.image = image;
    this.periscopeLayout = periscopeLayout;
    this.contentLayout = contentLayout;
    this.starView = starView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static GiftSuperEffect666Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached, with parent used for layout params; when attachToParent is true, parent
    // must be non-null because addView is called on it directly.
    View root = inflater.inflate(LayoutIds.TrackHandlerFinished, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GiftSuperEffect666Binding bind(@NonNull View rootView) {
    int id;
    // Lookups run in the order placeholderView, image, periscopeLayout, contentLayout, starView;
    // the first null exits the block with id still set to that lookup, so later ids are never
    // searched.
    missingId: {
      id = IdIds.placeholderView;
      View placeholderView = ViewBindings.findChildViewById(rootView, id);
      if (placeholderView == null) {
        break missingId;
      }

      id = IdIds.image;
      ImageView image = ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      id = IdIds.periscopeLayout;
      GiftPeriscopeLayout periscopeLayout = ViewBindings.findChildViewById(rootView, id);
      if (periscopeLayout == null) {
        break missingId;
      }

      id = IdIds.contentLayout;
      RelativeLayout contentLayout = ViewBindings.findChildViewById(rootView, id);
      if (contentLayout == null) {
        break missingId;
      }

      id = IdIds.starView;
      GiftEffectStarView starView = ViewBindings.findChildViewById(rootView, id);
      if (starView == null) {
        break missingId;
      }

      return new GiftSuperEffect666Binding((RelativeLayout) rootView, placeholderView, image,
          periscopeLayout, contentLayout, starView);
    }
    // getResourceName turns the numeric id into its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
