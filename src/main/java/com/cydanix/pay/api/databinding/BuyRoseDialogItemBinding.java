/*
 * Wraps an already inflated item view with a ConstraintLayout root and exposes seven children as
 * typed fields. bind searches for each child id in order and leaves the failing id in id. It turns
 * that id into a NullPointerException naming the resource, so bind returns a binding only when
 * every child was found. There is no inflate helper, so callers supply the root.
 */
package com.cydanix.pay.api.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import resources.ViewIds;

public final class BuyRoseDialogItemBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final TextView nameText;

  @NonNull
  public final TextView countText;

  @NonNull
  public final TextView priceText;

  @NonNull
  public final ConstraintLayout itemLayout;

  @NonNull
  public final ImageView iconImage;

  @NonNull
  public final ImageView badgeImage;

  @NonNull
  public final TextView labelText;

  public BuyRoseDialogItemBinding(@NonNull ConstraintLayout rootView, @NonNull TextView nameText,
      @NonNull TextView countText, @NonNull TextView priceText,
      @NonNull ConstraintLayout itemLayout, @NonNull ImageView iconImage,
      @NonNull ImageView badgeImage, @NonNull TextView labelText) {
    this.rootView = rootView;
    this.nameText = nameText;
    this.countText = countText;
    this.priceText = priceText;
    this.itemLayout = itemLayout;
    this.iconImage = iconImage;
    this.badgeImage = badgeImage;
    this.labelText = labelText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BuyRoseDialogItemBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that the first missing view can be reported by name.
    int id;
    missingId: {
      // nameText is read from the view with id ViewIds.onHeaderMoreClick; the id name and the
      // field name do not match.
      id = ViewIds.onHeaderMoreClick;
      TextView nameText = ViewBindings.findChildViewById(rootView, id);
      if (nameText == null) {
        break missingId;
      }

      id = ViewIds.countText;
      TextView countText = ViewBindings.findChildViewById(rootView, id);
      if (countText == null) {
        break missingId;
      }

      // priceText and iconImage come from the ids itemPriceText and itemIconImage, not from ids
      // named exactly like the fields.
      id = ViewIds.itemPriceText;
      TextView priceText = ViewBindings.findChildViewById(rootView, id);
      if (priceText == null) {
        break missingId;
      }

      id = ViewIds.itemLayout;
      ConstraintLayout itemLayout = ViewBindings.findChildViewById(rootView, id);
      if (itemLayout == null) {
        break missingId;
      }

      id = ViewIds.itemIconImage;
      ImageView iconImage = ViewBindings.findChildViewById(rootView, id);
      if (iconImage == null) {
        break missingId;
      }

      id = ViewIds.badgeImage;
      ImageView badgeImage = ViewBindings.findChildViewById(rootView, id);
      if (badgeImage == null) {
        break missingId;
      }

      id = ViewIds.labelText;
      TextView labelText = ViewBindings.findChildViewById(rootView, id);
      if (labelText == null) {
        break missingId;
      }

      // The root is cast rather than searched for, so a root of any other class throws
      // ClassCastException.
      return new BuyRoseDialogItemBinding((ConstraintLayout) rootView, nameText, countText,
          priceText, itemLayout, iconImage, badgeImage, labelText);
    }
    // Reached only through a break. For example, if badgeImage is missing, id holds
    // ViewIds.badgeImage and the message names that resource, even though the five earlier views
    // were found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
