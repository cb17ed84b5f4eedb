/*
 * Turns a ConstraintLayout-rooted layout into one object whose public final fields hold three
 * image views, a FamilyRPProgressView, an SVGA image view and a text view. inflate builds the tree
 * from ResourceIds2.layout_family_redpackage and passes the root to bind. bind looks up each child
 * by an id from DranoLorApiConstants in a fixed order and builds the binding only when all six are
 * found. If any lookup fails, it throws NullPointerException naming the first missing id.
 */
package com.cydanix.dranolor.dranolor_api.databinding;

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

import com.cydanix.dranolor.dranolor_api.DranoLorApiConstants;
import com.cydanix.dranolor.dranolor_api.family.redpackage.FamilyRPProgressView;
import com.cydanix.dranolor.dranolor_api.ResourceIds2;
import com.daltavia.core.uikit.view.UiKitSVGAImageView;

public final class LayoutFamilyRedpackageBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ImageView imageOne;

  @NonNull
  public final ImageView imageTwo;

  @NonNull
  public final ImageView imageThree;

  @NonNull
  public final FamilyRPProgressView progressView;

  @NonNull
  public final UiKitSVGAImageView svgaImage;

  @NonNull
  public final TextView textView;

  public LayoutFamilyRedpackageBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView imageOne, @NonNull ImageView imageTwo, @NonNull ImageView imageThree,
      @NonNull FamilyRPProgressView progressView, @NonNull UiKitSVGAImageView svgaImage,
      @NonNull TextView textView) {
    this.rootView = rootView;
    this.imageOne = imageOne;
    this.imageTwo = imageTwo;
    this.imageThree = imageThree;
    this.progressView = progressView;
    this.svgaImage = svgaImage;
    this.textView = textView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with attachToParent false so the parent still supplies layout parameters for the
   * root, then adds the root by hand. When attachToParent is true, parent must be non-null because
   * addView is called on it.
   */
  @NonNull
  public static LayoutFamilyRedpackageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(ResourceIds2.layout_family_redpackage, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * rootView must be a ConstraintLayout, but the cast runs only after all six lookups succeed, so
   * a missing child is reported before a wrong root type.
   */
  @NonNull
  public static LayoutFamilyRedpackageBinding bind(@NonNull View rootView) {
    // Each lookup breaks out with the ID of the first missing view.
    int id;
    // A failed lookup breaks out of this labelled block with id still holding the id that failed.
    // Falling through to the return means every child was found.
    missingId: {
      id = DranoLorApiConstants.red_package_image_one;
      // findChildViewById searches below the root, not the root itself, and returns null when
      // nothing matches. The generic result is cast to the declared type, so a view of another
      // class under this id throws ClassCastException instead.
      ImageView imageOne = ViewBindings.findChildViewById(rootView, id);
      if (imageOne == null) {
        break missingId;
      }

      id = DranoLorApiConstants.red_package_image_two;
      ImageView imageTwo = ViewBindings.findChildViewById(rootView, id);
      if (imageTwo == null) {
        break missingId;
      }

      id = DranoLorApiConstants.red_package_image_three;
      ImageView imageThree = ViewBindings.findChildViewById(rootView, id);
      if (imageThree == null) {
        break missingId;
      }

      id = DranoLorApiConstants.red_package_progress;
      FamilyRPProgressView progressView = ViewBindings.findChildViewById(rootView, id);
      if (progressView == null) {
        break missingId;
      }

      id = DranoLorApiConstants.svga_image;
      UiKitSVGAImageView svgaImage = ViewBindings.findChildViewById(rootView, id);
      if (svgaImage == null) {
        break missingId;
      }

      id = DranoLorApiConstants.red_package_text;
      TextView textView = ViewBindings.findChildViewById(rootView, id);
      if (textView == null) {
        break missingId;
      }

      return new LayoutFamilyRedpackageBinding((ConstraintLayout) rootView, imageOne, imageTwo,
          imageThree, progressView, svgaImage, textView);
    }
    // getResourceName turns the numeric id into its full resource name, so the message names the
    // view rather than a raw number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
