/*
 * Binds the image-slot item layout: a RelativeLayout root with a CardView, add and delete icons, a
 * preview image, an inner content layout and a label. inflate creates the tree from
 * ReportLayouts.itemAddImg, and bind resolves the six children in order, stopping at the first
 * missing id.
 */
package com.cydanix.feature.report.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import resources.ReportIds;
import resources.ReportLayouts;
public final class ItemAddImgBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final CardView cardView;

  @NonNull
  public final ImageView addImage;

  /**
   * Looked up with ReportIds.imageView, the same id ItemAddBinding uses for its addImage; this
   * class's addImage comes from imgAddImage instead.
   */
  @NonNull
  public final ImageView previewImage;

  @NonNull
  public final ImageView deleteImage;

  @NonNull
  public final RelativeLayout contentLayout;

  @NonNull
  public final TextView labelText;

  public ItemAddImgBinding(@NonNull RelativeLayout rootView, @NonNull CardView cardView,
      @NonNull ImageView addImage, @NonNull ImageView previewImage, @NonNull ImageView deleteImage,
      @NonNull RelativeLayout contentLayout, @NonNull TextView labelText) {
    this.rootView = rootView;
    this.cardView = cardView;
    this.addImage = addImage;
    this.previewImage = previewImage;
    this.deleteImage = deleteImage;
    this.contentLayout = contentLayout;
    this.labelText = labelText;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemAddImgBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(ReportLayouts.itemAddImg, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemAddImgBinding bind(@NonNull View rootView) {
    // id is kept outside the labeled block so the exception message can name the lookup that broke
    // out.
    int id;
    missingId: {
      id = ReportIds.imgCardView;
      CardView cardView = ViewBindings.findChildViewById(rootView, id);
      if (cardView == null) { break missingId; }

      id = ReportIds.imgAddImage;
      ImageView addImage = ViewBindings.findChildViewById(rootView, id);
      if (addImage == null) { break missingId; }

      id = ReportIds.imageView;
      ImageView previewImage = ViewBindings.findChildViewById(rootView, id);
      if (previewImage == null) { break missingId; }

      id = ReportIds.deleteImage;
      ImageView deleteImage = ViewBindings.findChildViewById(rootView, id);
      if (deleteImage == null) { break missingId; }

      id = ReportIds.imgContentLayout;
      RelativeLayout contentLayout = ViewBindings.findChildViewById(rootView, id);
      if (contentLayout == null) { break missingId; }

      id = ReportIds.labelText;
      TextView labelText = ViewBindings.findChildViewById(rootView, id);
      if (labelText == null) { break missingId; }

      // Reached only when all six lookups returned views. The root cast comes last, so a wrong
      // root type surfaces here as ClassCastException.
      return new ItemAddImgBinding((RelativeLayout) rootView, cardView, addImage, previewImage,
          deleteImage, contentLayout, labelText);
    }
    // Example: with labelText absent, five lookups succeed and the sixth sets id to
    // ReportIds.labelText and breaks. That resource name is then put into the exception.
    String resourceName = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
  }
}
