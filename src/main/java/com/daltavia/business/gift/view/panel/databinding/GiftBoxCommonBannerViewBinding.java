/*
 * Binds the common gift banner layout, a ConstraintLayout root holding two images and two texts.
 * inflate creates the layout and passes its root to bind. bind finds each child by id and throws
 * with the missing id's name if one is absent.
 */
package com.daltavia.business.gift.view.panel.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import fenraria.GiftLayoutRes;
import fenraria.ViewIds;
public final class GiftBoxCommonBannerViewBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ImageView bannerIconImage;

  @NonNull
  public final ImageView bannerImage;

  /**
   * This refers to the same view as rootView; no separate child is looked up for it.
   */
  @NonNull
  public final ConstraintLayout bannerLayout;

  @NonNull
  public final TextView bannerText;

  @NonNull
  public final TextView bannerTextLarge;

  public GiftBoxCommonBannerViewBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView bannerIconImage, @NonNull ImageView bannerImage,
      @NonNull ConstraintLayout bannerLayout, @NonNull TextView bannerText,
      @NonNull TextView bannerTextLarge) {
    this.rootView = rootView;
    this.bannerIconImage = bannerIconImage;
    this.bannerImage = bannerImage;
    this.bannerLayout = bannerLayout;
    this.bannerText = bannerText;
    this.bannerTextLarge = bannerTextLarge;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static GiftBoxCommonBannerViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies layout params here, and it must be non-null when attachToParent is
    // true.
    View root = inflater.inflate(GiftLayoutRes.gift_box_common_banner_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GiftBoxCommonBannerViewBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      // Lookups run in this order, so the first absent id among banner_icon_image, banner_image,
      // banner_text and banner_text_large is the one reported.
      id = ViewIds.banner_icon_image;
      ImageView bannerIconImage = ViewBindings.findChildViewById(rootView, id);
      if (bannerIconImage == null) {
        break missingId;
      }

      id = ViewIds.banner_image;
      ImageView bannerImage = ViewBindings.findChildViewById(rootView, id);
      if (bannerImage == null) {
        break missingId;
      }

      // This cast throws ClassCastException if the root is not a ConstraintLayout, but only after
      // both image lookups have succeeded.
      ConstraintLayout bannerLayout = (ConstraintLayout) rootView;

      id = ViewIds.banner_text;
      TextView bannerText = ViewBindings.findChildViewById(rootView, id);
      if (bannerText == null) {
        break missingId;
      }

      id = ViewIds.banner_text_large;
      TextView bannerTextLarge = ViewBindings.findChildViewById(rootView, id);
      if (bannerTextLarge == null) {
        break missingId;
      }

      return new GiftBoxCommonBannerViewBinding((ConstraintLayout) rootView, bannerIconImage,
          bannerImage, bannerLayout, bannerText, bannerTextLarge);
    }
    // id is the one whose lookup returned null; it is turned into a resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
