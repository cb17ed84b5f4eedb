/*
 * Binds the add-item card layout: the root CardView and one ImageView found by
 * ReportIds.imageView. inflate creates the tree from ReportLayouts.itemAdd, and bind performs the
 * lookup and builds the holder.
 */
package com.cydanix.feature.report.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import resources.ReportIds;
import resources.ReportLayouts;
public final class ItemAddBinding implements ViewBinding {
  @NonNull
  public final CardView rootView;

  /**
   * This is the same object as rootView, since bind passes the cast root for both arguments.
   */
  @NonNull
  public final CardView cardView;

  @NonNull
  public final ImageView addImage;

  public ItemAddBinding(@NonNull CardView rootView, @NonNull CardView cardView,
      @NonNull ImageView addImage) {
    this.rootView = rootView;
    this.cardView = cardView;
    this.addImage = addImage;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemAddBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(ReportLayouts.itemAdd, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemAddBinding bind(@NonNull View rootView) {
    // The root is cast before the child lookup, so a root that is not a CardView throws
    // ClassCastException even if the image exists.
    CardView cardView = (CardView) rootView;
    int id = ReportIds.imageView;
    ImageView addImage = ViewBindings.findChildViewById(rootView, id);
    if (addImage == null) {
      // The missing id's resource name is put into the exception message.
      String resourceName = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
    return new ItemAddBinding(cardView, cardView, addImage);
  }
}
