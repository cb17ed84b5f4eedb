/*
 * Gives typed access to a FrameLayout-rooted layout that holds two ImageViews and an SVGA image
 * view. inflate builds the tree from the layout resource and passes its root to bind. bind looks
 * up each child by id and throws a NullPointerException that names the first one it cannot find.
 * bind can also be called on a tree inflated elsewhere, as long as its root is a FrameLayout.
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
import com.daltavia.core.uikit.view.UiKitSVGAImageView;

public final class PublicLiveMicSvgaExpressionViewBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final ImageView firstImage;

  @NonNull
  public final ImageView secondImage;

  @NonNull
  public final UiKitSVGAImageView svgaImage;

  public PublicLiveMicSvgaExpressionViewBinding(@NonNull FrameLayout rootView,
      @NonNull ImageView firstImage, @NonNull ImageView secondImage,
      @NonNull UiKitSVGAImageView svgaImage) {
    this.rootView = rootView;
    this.firstImage = firstImage;
    this.secondImage = secondImage;
    this.svgaImage = svgaImage;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PublicLiveMicSvgaExpressionViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach set to false lets the parent's layout params size the root
    // without adding it. The root is added only when attachToParent is true, and the binding
    // always wraps the inflated root, not the parent.
    View root = inflater.inflate(ResourceIds2.public_live_mic_svga_expression_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PublicLiveMicSvgaExpressionViewBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup stores its id before searching. On a break, id still holds the view that was
    // missing, and the checks stop at the first miss.
    missingId: {
      id = DranoLorApiConstants.expression_first_image;
      ImageView firstImage = ViewBindings.findChildViewById(rootView, id);
      if (firstImage == null) {
        break missingId;
      }

      id = DranoLorApiConstants.expression_second_image;
      ImageView secondImage = ViewBindings.findChildViewById(rootView, id);
      if (secondImage == null) {
        break missingId;
      }

      id = DranoLorApiConstants.expression_svga_image;
      UiKitSVGAImageView svgaImage = ViewBindings.findChildViewById(rootView, id);
      if (svgaImage == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root is not a FrameLayout, even after all three
      // lookups succeed.
      return new PublicLiveMicSvgaExpressionViewBinding((FrameLayout) rootView, firstImage,
          secondImage, svgaImage);
    }
    // Turns the numeric id into its resource name, so the exception message says which view is
    // missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
