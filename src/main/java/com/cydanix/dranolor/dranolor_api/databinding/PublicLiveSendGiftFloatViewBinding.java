/*
 * Wraps a gift float layout so code can reach its gift image, the root container and a marquee
 * view through fields. inflate creates the tree and calls bind. bind looks up the image and the
 * marquee by id and reuses the root as giftLayout.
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

public final class PublicLiveSendGiftFloatViewBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ImageView giftImage;

  @NonNull
  public final ConstraintLayout giftLayout;

  @NonNull
  public final UiKitMarqueeView marqueeView;

  public PublicLiveSendGiftFloatViewBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView giftImage, @NonNull ConstraintLayout giftLayout,
      @NonNull UiKitMarqueeView marqueeView) {
    this.rootView = rootView;
    this.giftImage = giftImage;
    this.giftLayout = giftLayout;
    this.marqueeView = marqueeView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PublicLiveSendGiftFloatViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only lends layout parameters here; the view is attached by the addView below, and
    // only when attachToParent is true.
    View root = inflater.inflate(DranoLorApiConstants.public_live_send_gift_float_view, parent,
        false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PublicLiveSendGiftFloatViewBinding bind(@NonNull View rootView) {
    // Any missing child breaks out with its id for the error message.
    int id;
    // Only two lookups can fail; the first null breaks out with id naming gift_image or
    // marquee_view for the exception.
    missingId: {
      id = ResourceIds2.gift_image;
      ImageView giftImage = ViewBindings.findChildViewById(rootView, id);
      if (giftImage == null) {
        break missingId;
      }

      // giftLayout is the root itself, not a child found by id, so it can never be missing; the
      // same object is passed again as rootView below.
      ConstraintLayout giftLayout = (ConstraintLayout) rootView;

      id = ResourceIds2.marquee_view;
      UiKitMarqueeView marqueeView = ViewBindings.findChildViewById(rootView, id);
      if (marqueeView == null) {
        break missingId;
      }

      return new PublicLiveSendGiftFloatViewBinding((ConstraintLayout) rootView, giftImage,
          giftLayout, marqueeView);
    }
    // getResourceName gives the readable name of the missing id for the NullPointerException.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
