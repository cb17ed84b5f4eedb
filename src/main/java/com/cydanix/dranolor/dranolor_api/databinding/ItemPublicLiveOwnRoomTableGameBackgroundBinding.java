/*
 * Creates or binds the views of a table-game room-background list item whose LinearLayout root
 * holds a background image, title text and divider. inflate expands
 * ResourceIds2.publicLiveOwnRoomTableGameBackgroundLayout, adds it to parent only on request and
 * passes it to bind. bind finds the three children by the same DranoLorApiConstants ids as the
 * plain room-background item and fails with a NullPointerException naming the first one missing.
 */
package com.cydanix.dranolor.dranolor_api.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.imageview.ShapeableImageView;
import com.cydanix.dranolor.dranolor_api.DranoLorApiConstants;
import com.cydanix.dranolor.dranolor_api.ResourceIds2;

public final class ItemPublicLiveOwnRoomTableGameBackgroundBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootLayout;

  @NonNull
  public final ShapeableImageView backgroundImage;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final View dividerView;

  public ItemPublicLiveOwnRoomTableGameBackgroundBinding(@NonNull LinearLayout rootLayout,
      @NonNull ShapeableImageView backgroundImage, @NonNull TextView titleText,
      @NonNull View dividerView) {
    this.rootLayout = rootLayout;
    this.backgroundImage = backgroundImage;
    this.titleText = titleText;
    this.dividerView = dividerView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootLayout;
  }

  @NonNull
  public static ItemPublicLiveOwnRoomTableGameBackgroundBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false returns the item root itself rather than the parent.
    // parent must be non-null when attachToParent is true, because addView is then called on it.
    View root = inflater.inflate(ResourceIds2.publicLiveOwnRoomTableGameBackgroundLayout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Lookups run background image, then title, then divider, so a root lacking both title and
   * divider reports titleTextId. The LinearLayout cast comes last.
   */
  @NonNull
  public static ItemPublicLiveOwnRoomTableGameBackgroundBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing child view.
    int id;
    missingId: {
      id = DranoLorApiConstants.backgroundImageId;
      ShapeableImageView backgroundImage = ViewBindings.findChildViewById(rootView, id);
      if (backgroundImage == null) {
        break missingId;
      }

      id = DranoLorApiConstants.titleTextId;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = DranoLorApiConstants.dividerViewId;
      View dividerView = ViewBindings.findChildViewById(rootView, id);
      if (dividerView == null) {
        break missingId;
      }

      return new ItemPublicLiveOwnRoomTableGameBackgroundBinding((LinearLayout) rootView,
          backgroundImage, titleText, dividerView);
    }
    // id still holds the value from the failed step, since each step assigns it before searching.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
