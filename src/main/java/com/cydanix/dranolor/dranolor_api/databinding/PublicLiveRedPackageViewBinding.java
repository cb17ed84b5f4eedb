/*
 * Holds typed references to the views of one inflated layout: a ConstraintLayout root with a
 * countdown circle, three images, a frame, three SVGA animation views and two texts. inflate
 * creates the view tree from the layout constant and hands it to bind. bind looks up each child by
 * id in a fixed order and builds the binding only when all ten are found. The fields are set once
 * in the constructor and never reassigned, so a binding always points at the tree it was built
 * from.
 */
package com.cydanix.dranolor.dranolor_api.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cydanix.dranolor.dranolor_api.DranoLorApiConstants;
import com.cydanix.dranolor.dranolor_api.ResourceIds2;
import com.daltavia.core.uikit.view.UiKitSVGAImageView;
import com.daltavia.core.uikit.view.UikitCountDownCircleView;

public final class PublicLiveRedPackageViewBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final UikitCountDownCircleView countDownView;

  @NonNull
  public final ImageView coverImage;

  @NonNull
  public final ImageView packetImage;

  @NonNull
  public final ImageView lightImage;

  @NonNull
  public final FrameLayout contentLayout;

  @NonNull
  public final UiKitSVGAImageView svgaEffect;

  @NonNull
  public final UiKitSVGAImageView svgaBurst;

  @NonNull
  public final UiKitSVGAImageView svgaCoin;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final TextView descText;

  /**
   * Stores the views exactly as given and checks nothing; bind is the path that ensures each one
   * is non-null and came from the same tree as rootView.
   */
  public PublicLiveRedPackageViewBinding(@NonNull ConstraintLayout rootView,
      @NonNull UikitCountDownCircleView countDownView, @NonNull ImageView coverImage,
      @NonNull ImageView packetImage, @NonNull ImageView lightImage,
      @NonNull FrameLayout contentLayout, @NonNull UiKitSVGAImageView svgaEffect,
      @NonNull UiKitSVGAImageView svgaBurst, @NonNull UiKitSVGAImageView svgaCoin,
      @NonNull TextView titleText, @NonNull TextView descText) {
    this.rootView = rootView;
    this.countDownView = countDownView;
    this.coverImage = coverImage;
    this.packetImage = packetImage;
    this.lightImage = lightImage;
    this.contentLayout = contentLayout;
    this.svgaEffect = svgaEffect;
    this.svgaBurst = svgaBurst;
    this.svgaCoin = svgaCoin;
    this.titleText = titleText;
    this.descText = descText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PublicLiveRedPackageViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With false, the inflater does not attach the view but still uses the parent for layout
    // parameters, and it returns the layout's own root instead of the parent.
    View root = inflater.inflate(DranoLorApiConstants.public_live_red_package_view, parent, false);
    if (attachToParent) {
      // Runs only when attachToParent is true, so a null parent is acceptable only when that flag
      // is false.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PublicLiveRedPackageViewBinding bind(@NonNull View rootView) {
    // Any missing child breaks out with its id for the error message.
    int id;
    // The labeled block lets any failed lookup jump past the constructor to the throw while id
    // still holds the id that was not found. For example, if the first check fails, the message
    // names count_down_view.
    missingId: {
      id = ResourceIds2.count_down_view;
      UikitCountDownCircleView countDownView = ViewBindings.findChildViewById(rootView, id);
      if (countDownView == null) {
        break missingId;
      }

      id = ResourceIds2.cover_image;
      ImageView coverImage = ViewBindings.findChildViewById(rootView, id);
      if (coverImage == null) {
        break missingId;
      }

      id = ResourceIds2.packet_image;
      ImageView packetImage = ViewBindings.findChildViewById(rootView, id);
      if (packetImage == null) {
        break missingId;
      }

      id = ResourceIds2.light_image;
      ImageView lightImage = ViewBindings.findChildViewById(rootView, id);
      if (lightImage == null) {
        break missingId;
      }

      id = ResourceIds2.content_layout;
      FrameLayout contentLayout = ViewBindings.findChildViewById(rootView, id);
      if (contentLayout == null) {
        break missingId;
      }

      id = ResourceIds2.svga_effect;
      UiKitSVGAImageView svgaEffect = ViewBindings.findChildViewById(rootView, id);
      if (svgaEffect == null) {
        break missingId;
      }

      id = ResourceIds2.svga_burst;
      UiKitSVGAImageView svgaBurst = ViewBindings.findChildViewById(rootView, id);
      if (svgaBurst == null) {
        break missingId;
      }

      id = ResourceIds2.svga_coin;
      UiKitSVGAImageView svgaCoin = ViewBindings.findChildViewById(rootView, id);
      if (svgaCoin == null) {
        break missingId;
      }

      id = ResourceIds2.title_text;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = ResourceIds2.desc_text;
      TextView descText = ViewBindings.findChildViewById(rootView, id);
      if (descText == null) {
        break missingId;
      }

      // Reached only when all ten lookups succeeded; the cast expects the layout's root element to
      // be a ConstraintLayout and throws ClassCastException otherwise.
      return new PublicLiveRedPackageViewBinding((ConstraintLayout) rootView, countDownView,
          coverImage, packetImage, lightImage, contentLayout, svgaEffect, svgaBurst, svgaCoin,
          titleText, descText);
    }
    // getResourceName expands the numeric id into its package:type/name form, so the
    // NullPointerException says which view the layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
