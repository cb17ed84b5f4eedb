/*
 * Creates or binds the views of a room-background list item under a LinearLayout root. inflate
 * expands the layout from ResourceIds2 without attaching it, optionally adds it to the parent,
 * then calls bind. bind finds the background image, title text and divider by ids from
 * DranoLorApiConstants and builds the binding, or throws a NullPointerException naming the first
 * id not found.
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

public final class ItemPublicLiveOwnRoomBackgroundBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootLayout;

  @NonNull
  public final ShapeableImageView backgroundImage;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final View dividerView;

  public ItemPublicLiveOwnRoomBackgroundBinding(@NonNull LinearLayout rootLayout,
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
  public static ItemPublicLiveOwnRoomBackgroundBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps inflate from attaching the view, while a non-null parent still supplies
    // layout params for the root. When attachToParent is true, addView then does the attaching, so
    // parent must not be null in that case.
    View root = inflater.inflate(ResourceIds2.publicLiveOwnRoomBackgroundLayout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * The root must be a LinearLayout; the cast happens only once all three children are found.
   */
  @NonNull
  public static ItemPublicLiveOwnRoomBackgroundBinding bind(@NonNull View rootView) {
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
      // dividerView is kept as a plain View, so any view type carrying this id is accepted.
      View dividerView = ViewBindings.findChildViewById(rootView, id);
      if (dividerView == null) {
        break missingId;
      }

      return new ItemPublicLiveOwnRoomBackgroundBinding((LinearLayout) rootView, backgroundImage,
          titleText, dividerView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
