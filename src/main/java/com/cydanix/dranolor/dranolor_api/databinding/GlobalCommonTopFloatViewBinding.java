/*
 * Binds a FrameLayout-rooted layout holding six image views, two frame containers and a marquee
 * view. inflate builds the tree from the layout resource and passes its root to bind, which looks
 * up every child by ID and constructs the binding only once all of them are found. The public
 * fields and the named getters below hand out the same view objects, so callers may use either
 * path.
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

public final class GlobalCommonTopFloatViewBinding implements ViewBinding {
  /**
   * Root of the inflated tree; getRoot returns it, and floatRootLayout holds the very same object.
   */
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final ImageView floatImageFirst;

  @NonNull
  public final ImageView floatImageSecond;

  @NonNull
  public final ImageView floatImageThird;

  @NonNull
  public final FrameLayout floatContainerFirst;

  @NonNull
  public final FrameLayout floatContainerSecond;

  @NonNull
  public final UiKitMarqueeView floatMarquee;

  @NonNull
  public final ImageView floatImageFourth;

  /** The root layout itself, exposed as a separate field. */
  @NonNull
  public final FrameLayout floatRootLayout;

  @NonNull
  public final ImageView floatImageFifth;

  @NonNull
  public final ImageView floatImageSixth;

  /**
   * Parameters come in a different order from the field declarations (the six images, then the two
   * containers, the root again, then the marquee), so callers must follow this signature rather
   * than the field order.
   */
  public GlobalCommonTopFloatViewBinding(@NonNull FrameLayout rootView, @NonNull ImageView floatImageFirst,
      @NonNull ImageView floatImageSecond, @NonNull ImageView floatImageThird, @NonNull ImageView floatImageFourth,
      @NonNull ImageView floatImageFifth, @NonNull ImageView floatImageSixth, @NonNull FrameLayout floatContainerFirst,
      @NonNull FrameLayout floatContainerSecond, @NonNull FrameLayout floatRootLayout,
      @NonNull UiKitMarqueeView floatMarquee) {
    this.rootView = rootView;
    this.floatImageFirst = floatImageFirst;
    this.floatImageSecond = floatImageSecond;
    this.floatImageThird = floatImageThird;
    this.floatImageFourth = floatImageFourth;
    this.floatImageFifth = floatImageFifth;
    this.floatImageSixth = floatImageSixth;
    this.floatContainerFirst = floatContainerFirst;
    this.floatContainerSecond = floatContainerSecond;
    this.floatRootLayout = floatRootLayout;
    this.floatMarquee = floatMarquee;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static GlobalCommonTopFloatViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(ResourceIds2.global_common_top_float_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GlobalCommonTopFloatViewBinding bind(@NonNull View rootView) {
    // id always holds the ID of the most recent lookup, so after a break it names the view that
    // was missing.
    int id;
    // Each failed lookup breaks out of this labelled block, and only a complete set of views
    // reaches the return inside it. For example, if the fifth image is absent, the first four
    // lookups succeed, id is left at float_image_fifth, and the exception names that resource.
    missingId: {
      id = DranoLorApiConstants.float_image_first;
      // findChildViewById searches the root's descendants, not the root itself, so none of these
      // IDs can match the root view.
      ImageView floatImageFirst = ViewBindings.findChildViewById(rootView, id);
      if (floatImageFirst == null) {
        break missingId;
      }

      id = DranoLorApiConstants.float_image_second;
      ImageView floatImageSecond = ViewBindings.findChildViewById(rootView, id);
      if (floatImageSecond == null) {
        break missingId;
      }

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

      id = DranoLorApiConstants.float_image_fifth;
      ImageView floatImageFifth = ViewBindings.findChildViewById(rootView, id);
      if (floatImageFifth == null) {
        break missingId;
      }

      id = DranoLorApiConstants.float_image_sixth;
      ImageView floatImageSixth = ViewBindings.findChildViewById(rootView, id);
      if (floatImageSixth == null) {
        break missingId;
      }

      id = DranoLorApiConstants.float_container_first;
      FrameLayout floatContainerFirst = ViewBindings.findChildViewById(rootView, id);
      if (floatContainerFirst == null) {
        break missingId;
      }

      id = DranoLorApiConstants.float_container_second;
      FrameLayout floatContainerSecond = ViewBindings.findChildViewById(rootView, id);
      if (floatContainerSecond == null) {
        break missingId;
      }

      // The root doubles as floatRootLayout without any lookup; if the root is not a FrameLayout,
      // this cast throws ClassCastException instead of the missing-ID error.
      FrameLayout floatRootLayout = (FrameLayout) rootView;

      id = DranoLorApiConstants.float_marquee;
      UiKitMarqueeView floatMarquee = ViewBindings.findChildViewById(rootView, id);
      if (floatMarquee == null) {
        break missingId;
      }

      return new GlobalCommonTopFloatViewBinding((FrameLayout) rootView, floatImageFirst, floatImageSecond,
          floatImageThird, floatImageFourth, floatImageFifth, floatImageSixth, floatContainerFirst,
          floatContainerSecond, floatRootLayout, floatMarquee);
    }
    // getResourceName turns the integer ID into its package:type/entry name, so the message
    // identifies the missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  // The names GlobalCommonFloatView reads; the layout's views are anonymised, so each getter ties one
  // name to one distinct view of the same type.
  @NonNull
  public ImageView getIvBg() {
    // Each getter returns its field directly with no lookup, so it yields the same object on every
    // call.
    return floatImageFirst;
  }

  @NonNull
  public ImageView getIvButton() {
    return floatImageSecond;
  }

  @NonNull
  public ImageView getIvSingleAvatar() {
    return floatImageThird;
  }

  @NonNull
  public ImageView getIvSingleAvatarBg() {
    return floatImageFourth;
  }

  @NonNull
  public ImageView getIvTargetAvatar() {
    return floatImageFifth;
  }

  @NonNull
  public ImageView getIvSenderAvatar() {
    return floatImageSixth;
  }

  @NonNull
  public FrameLayout getLayoutAvatar1() {
    return floatContainerFirst;
  }

  @NonNull
  public FrameLayout getLayoutAvatar2() {
    return floatContainerSecond;
  }

  @NonNull
  public UiKitMarqueeView getMarqueeView() {
    return floatMarquee;
  }
}
