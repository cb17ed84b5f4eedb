/*
 * Binds the button layout: the root RelativeLayout, which is also exposed as container, plus the
 * animated image, the content layout and the icon inside it. inflate creates the tree and defers
 * to bind, which looks up the three children in a fixed order and builds the binding only when all
 * are found. Otherwise it throws with the resource name of the first absent one.
 */
package com.daltavia.core.uikit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.daltavia.core.uikit.view.UiKitSVGAImageView;

import app.resources.ids.LayoutIds;
import app.resources.ids.ViewIds;

@SuppressWarnings("all")
public final class UikitViewSvgaButtonBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout root;

  @NonNull
  public final RelativeLayout container;

  @NonNull
  public final UiKitSVGAImageView svgaImage;

  @NonNull
  public final RelativeLayout contentLayout;

  @NonNull
  public final ImageView icon;

  public UikitViewSvgaButtonBinding(@NonNull RelativeLayout root,
      @NonNull RelativeLayout container, @NonNull UiKitSVGAImageView svgaImage,
      @NonNull RelativeLayout contentLayout, @NonNull ImageView icon) {
    this.root = root;
    this.container = container;
    this.svgaImage = svgaImage;
    this.contentLayout = contentLayout;
    this.icon = icon;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return root;
  }

  @NonNull
  public static UikitViewSvgaButtonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(LayoutIds.uikitViewSvgaButton, parent, false);
    // Requires a non-null parent when attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UikitViewSvgaButtonBinding bind(@NonNull View rootView) {
    // Breaks out of the block to report the first required view that is missing.
    int id;
    missingId: {
      // container is the root view itself, so root and container always refer to the same object.
      RelativeLayout container = (RelativeLayout) rootView;

      id = ViewIds.svgaImage;
      UiKitSVGAImageView svgaImage = ViewBindings.findChildViewById(rootView, id);
      if (svgaImage == null) {
        break missingId;
      }

      // id is reassigned before each lookup so that after a break it still holds the id that
      // failed. For example, with the image present but the content layout absent, the message
      // names ViewIds.contentLayout.
      id = ViewIds.contentLayout;
      RelativeLayout contentLayout = ViewBindings.findChildViewById(rootView, id);
      if (contentLayout == null) {
        break missingId;
      }

      id = ViewIds.icon;
      ImageView icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      return new UikitViewSvgaButtonBinding((RelativeLayout) rootView, container, svgaImage,
          contentLayout, icon);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
