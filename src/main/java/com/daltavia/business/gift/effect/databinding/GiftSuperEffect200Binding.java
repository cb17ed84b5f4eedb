/*
 * Follows the same inflate-then-bind shape for a smaller tree: LayoutIds.TrackHandlerAward is
 * inflated, then bind resolves a GiftPeriscopeLayout under IdIds.tag and an ImageView under
 * IdIds.firstImage, failing on the first one absent.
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

public final class GiftSuperEffect200Binding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final GiftPeriscopeLayout periscopeLayout;

  @NonNull
  public final ImageView image;

  public GiftSuperEffect200Binding(@NonNull RelativeLayout rootView,
      @NonNull GiftPeriscopeLayout periscopeLayout, @NonNull ImageView image) {
    this.rootView = rootView;
    this.periscopeLayout = periscopeLayout;
    this.image = image;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static GiftSuperEffect200Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is used here only for layout params; with attachToParent true the view is added
    // explicitly below, which needs parent to be non-null.
    View root = inflater.inflate(LayoutIds.TrackHandlerAward, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GiftSuperEffect200Binding bind(@NonNull View rootView) {
    int id;
    // id is reassigned before each lookup so that, on break, getResourceName below reports the
    // lookup that failed; for example, a layout that has the periscope view but no firstImage
    // throws naming IdIds.firstImage.
    missingId: {
      id = IdIds.tag;
      GiftPeriscopeLayout periscopeLayout = ViewBindings.findChildViewById(rootView, id);
      if (periscopeLayout == null) {
        break missingId;
      }

      id = IdIds.firstImage;
      ImageView image = ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      // The cast assumes the layout's top element is a RelativeLayout.
      return new GiftSuperEffect200Binding((RelativeLayout) rootView, periscopeLayout, image);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
