/*
 * Binds the high-price gift float layout inflated from ResourceIds2.highPriceGiftFloatLayout,
 * using the same child ids and field set as the high-level float binding. bind looks up three
 * images and a marquee view below the root. It then builds the binding with the root
 * ConstraintLayout as both rootLayout and layout. The first missing child stops the lookups, and
 * bind throws with that child's resource name.
 */
package com.cydanix.dranolor.dranolor_api.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cydanix.dranolor.dranolor_api.DranoLorApiConstants;
import com.cydanix.dranolor.dranolor_api.ResourceIds2;
import com.daltavia.core.uikit.view.UiKitMarqueeView;

public final class PublicLiveHighPriceGiftFloatViewBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootLayout;

  @NonNull
  public final ImageView image1;

  @NonNull
  public final ImageView image2;

  @NonNull
  public final ImageView image3;

  /**
   * Filled by bind with the root view, so it refers to the same ConstraintLayout as rootLayout.
   */
  @NonNull
  public final ConstraintLayout layout;

  @NonNull
  public final UiKitMarqueeView marqueeView;

  /**
   * Stores references only, without checks; bind supplies views it has already confirmed are
   * present.
   */
  public PublicLiveHighPriceGiftFloatViewBinding(@NonNull ConstraintLayout rootLayout,
      @NonNull ImageView image1, @NonNull ImageView image2, @NonNull ImageView image3,
      @NonNull ConstraintLayout layout, @NonNull UiKitMarqueeView marqueeView) {
    this.rootLayout = rootLayout;
    this.image1 = image1;
    this.image2 = image2;
    this.image3 = image3;
    this.layout = layout;
    this.marqueeView = marqueeView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootLayout;
  }

  @NonNull
  public static PublicLiveHighPriceGiftFloatViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout's own root is returned because attachToRoot is false; attaching, when requested,
    // happens only through the explicit addView.
    View root = inflater.inflate(ResourceIds2.highPriceGiftFloatLayout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PublicLiveHighPriceGiftFloatViewBinding bind(@NonNull View rootView) {
    // Each lookup breaks out with the id of the first missing view.
    int id;
    // Lookups run in field order and only the first absent id is reported. For example, with
    // floatImage2 and marqueeView both absent, the message names floatImage2.
    missingId: {
      id = DranoLorApiConstants.floatImage1;
      ImageView image1 = ViewBindings.findChildViewById(rootView, id);
      if (image1 == null) {
        break missingId;
      }

      id = DranoLorApiConstants.floatImage2;
      ImageView image2 = ViewBindings.findChildViewById(rootView, id);
      if (image2 == null) {
        break missingId;
      }

      id = DranoLorApiConstants.floatImage3;
      ImageView image3 = ViewBindings.findChildViewById(rootView, id);
      if (image3 == null) {
        break missingId;
      }

      id = DranoLorApiConstants.marqueeView;
      UiKitMarqueeView marqueeView = ViewBindings.findChildViewById(rootView, id);
      if (marqueeView == null) {
        break missingId;
      }

      // Both root parameters receive the same cast rootView, which throws ClassCastException if
      // the layout root is not a ConstraintLayout.
      return new PublicLiveHighPriceGiftFloatViewBinding((ConstraintLayout) rootView, image1,
          image2, image3, (ConstraintLayout) rootView, marqueeView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // The exception also escapes inflate, after the root has already been added to parent when
    // attachToParent is true.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
