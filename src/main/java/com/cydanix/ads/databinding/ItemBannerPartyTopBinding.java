/*
 * Binds the party-top banner item layout, whose ConstraintLayout root must contain one
 * ShapeableImageView. inflate creates the layout and delegates to bind, which returns the holder
 * or throws with the missing view's resource name.
 */
package com.cydanix.ads.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.imageview.ShapeableImageView;

import app.ads.popup.ViewIdRes;
import app.ads.popup.LayoutRes2;

public final class ItemBannerPartyTopBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ShapeableImageView imageView;

  public ItemBannerPartyTopBinding(@NonNull ConstraintLayout rootView,
      @NonNull ShapeableImageView imageView) {
    this.rootView = rootView;
    this.imageView = imageView;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemBannerPartyTopBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates detached, then adds the root to parent only when attachToParent is true, which
    // requires a non-null parent.
    View root = inflater.inflate(LayoutRes2.item_banner_party_top, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemBannerPartyTopBinding bind(@NonNull View rootView) {
    // Look up the required child; if it is missing, report its id.
    int id;
    missingId: {
      id = ViewIdRes.imageView;
      ShapeableImageView imageView = ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      // The root cast happens only after the child is found, so a wrong root type throws
      // ClassCastException here rather than the missing-view error.
      return new ItemBannerPartyTopBinding((ConstraintLayout) rootView, imageView);
    }
    // id is set before the lookup, so after the break it still holds imageView's id for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
