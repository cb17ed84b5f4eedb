/*
 * Wraps an inflated RelativeLayout and its one required child UiKitSVGAImageView so callers reach
 * both through typed final fields instead of repeated lookups. inflate builds the view tree and
 * passes it to bind, which does the lookup once and either returns a binding or throws with the
 * name of the absent view.
 */
package com.daltavia.core.uikit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.daltavia.core.uikit.view.UiKitSVGAImageView;

import app.resources.ids.LayoutIds;
import app.resources.ids.ViewIds;

@SuppressWarnings("all")
public final class UikitViewSvgBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout root;

  @NonNull
  public final UiKitSVGAImageView svgImage;

  public UikitViewSvgBinding(@NonNull RelativeLayout root,
      @NonNull UiKitSVGAImageView svgImage) {
    this.root = root;
    this.svgImage = svgImage;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return root;
  }

  @NonNull
  public static UikitViewSvgBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach set to false lets the inflater size the root from the parent's
    // layout params without adding it. Adding happens below, and parent must be non-null only in
    // that case.
    View root = inflater.inflate(LayoutIds.uikitViewSvg, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UikitViewSvgBinding bind(@NonNull View rootView) {
    // Breaks out of the block to report the first required view that is missing.
    int id;
    missingId: {
      id = ViewIds.svgImage;
      UiKitSVGAImageView svgImage = ViewBindings.findChildViewById(rootView, id);
      if (svgImage == null) {
        break missingId;
      }

      // The cast assumes the layout root is a RelativeLayout; any other root type fails here with
      // a ClassCastException.
      return new UikitViewSvgBinding((RelativeLayout) rootView, svgImage);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
