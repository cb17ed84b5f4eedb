/*
 * Binds a ConstraintLayout-rooted layout with one required child, an SVGA image view, to typed
 * fields. inflate builds the tree from ResourceIds2.layout_mid_autumn_box and hands the root to
 * bind. bind returns a binding only if the child is found, and otherwise throws
 * NullPointerException naming the svga_image id.
 */
package com.cydanix.dranolor.dranolor_api.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cydanix.dranolor.dranolor_api.DranoLorApiConstants;
import com.cydanix.dranolor.dranolor_api.ResourceIds2;
import com.daltavia.core.uikit.view.UiKitSVGAImageView;

public final class LayoutMidAutumnBoxBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final UiKitSVGAImageView svgaImage;

  public LayoutMidAutumnBoxBinding(@NonNull ConstraintLayout rootView,
      @NonNull UiKitSVGAImageView svgaImage) {
    this.rootView = rootView;
    this.svgaImage = svgaImage;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * The root is inflated unattached so the parent still sets its layout parameters, then added
   * explicitly. A null parent with attachToParent true fails at addView.
   */
  @NonNull
  public static LayoutMidAutumnBoxBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(ResourceIds2.layout_mid_autumn_box, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * The svga_image lookup runs before the ConstraintLayout cast, so a missing child is reported
   * even when the root type is also wrong.
   */
  @NonNull
  public static LayoutMidAutumnBoxBinding bind(@NonNull View rootView) {
    // Each lookup breaks out with the ID of the first missing view.
    int id;
    // The single lookup shares the break-to-error pattern of the larger bindings.
    missingId: {
      id = DranoLorApiConstants.svga_image;
      UiKitSVGAImageView svgaImage = ViewBindings.findChildViewById(rootView, id);
      if (svgaImage == null) {
        break missingId;
      }

      // The root cast to ConstraintLayout throws ClassCastException for any other root type.
      return new LayoutMidAutumnBoxBinding((ConstraintLayout) rootView, svgaImage);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
