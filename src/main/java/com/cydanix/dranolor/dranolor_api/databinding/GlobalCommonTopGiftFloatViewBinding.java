/*
 * Binds a FrameLayout-rooted layout with three image views and a marquee view. inflate builds the
 * tree and hands the root to bind, which resolves each child by ID and throws an exception naming
 * the first one it cannot find. Three getters supply the names the float view code reads, and they
 * return the same objects as the public fields.
 */
package com.cydanix.dranolor.dranolor_api.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cydanix.dranolor.dranolor_api.DranoLorApiConstants;
import com.cydanix.dranolor.dranolor_api.ResourceIds2;
import com.daltavia.core.uikit.view.UiKitMarqueeView;

public final class GlobalCommonTopGiftFloatViewBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final ImageView floatImageFourth;

  /** The root layout itself, exposed as a separate field. */
  @NonNull
  public final FrameLayout floatRootLayout;

  @NonNull
  public final UiKitMarqueeView floatMarquee;

  @NonNull
  public final ImageView floatImageThird;

  @NonNull
  public final ImageView giftFloatImage;

  /**
   * The argument order (two float images, the gift image, the root again, then the marquee)
   * differs from the field order, so pass arguments by this signature.
   */
  public GlobalCommonTopGiftFloatViewBinding(@NonNull FrameLayout rootView, @NonNull ImageView floatImageThird,
      @NonNull ImageView floatImageFourth, @NonNull ImageView giftFloatImage, @NonNull FrameLayout floatRootLayout,
      @NonNull UiKitMarqueeView floatMarquee) {
    this.rootView = rootView;
    this.floatImageThird = floatImageThird;
    this.floatImageFourth = floatImageFourth;
    this.giftFloatImage = giftFloatImage;
    this.floatRootLayout = floatRootLayout;
    this.floatMarquee = floatMarquee;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static GlobalCommonTopGiftFloatViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(ResourceIds2.global_common_top_gift_float_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GlobalCommonTopGiftFloatViewBinding bind(@NonNull View rootView) {
    // id tracks the lookup in progress, so a break leaves it set to the missing view's ID for the
    // message below.
    int id;
    // Lookups run third image, fourth image, gift image, then marquee, and the first null ends the
    // block. For example, a layout lacking both gift_float_image and float_marquee reports only
    // gift_float_image.
    missingId: {
      id = DranoLorApiConstants.float_image_third;
      ImageView floatImageThird = ViewBindings.findChildViewById(rootView, id);
      if (floatImageThird == null) {
        break missingId;
      }

      id = DranoLorApiConstants.float_image_fourth;
      ImageView floatImageFourth = ViewBindings.findChildViewById(rootView, id);
      if (floatImageFourth == null) {
        break missingId;
      }

      id = DranoLorApiConstants.gift_float_image;
      ImageView giftFloatImage = ViewBindings.findChildViewById(rootView, id);
      if (giftFloatImage == null) {
        break missingId;
      }

      // The root itself serves as floatRootLayout; a root that is not a FrameLayout fails here
      // with ClassCastException before the marquee lookup runs.
      FrameLayout floatRootLayout = (FrameLayout) rootView;

      id = DranoLorApiConstants.float_marquee;
      UiKitMarqueeView floatMarquee = ViewBindings.findChildViewById(rootView, id);
      if (floatMarquee == null) {
        break missingId;
      }

      return new GlobalCommonTopGiftFloatViewBinding((FrameLayout) rootView, floatImageThird, floatImageFourth,
          giftFloatImage, floatRootLayout, floatMarquee);
    }
    // Reached only through a break; the exception message carries the resource name of the ID that
    // was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  // The names GlobalCommonGiftFloatView reads (view1 the background, view3 the gift icon); the
  // layout's views are anonymised, so each getter ties one name to one distinct view.
  @NonNull
  public ImageView getView1() {
    return floatImageThird;
  }

  @NonNull
  public ImageView getView3() {
    return giftFloatImage;
  }

  @NonNull
  public UiKitMarqueeView getMarqueeView() {
    return floatMarquee;
  }
}
