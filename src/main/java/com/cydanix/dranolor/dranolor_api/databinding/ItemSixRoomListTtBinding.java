/*
 * Creates or binds the views of a room list card whose ConstraintLayout root holds a cover image,
 * four other images, top and bottom sections and four texts. inflate expands
 * ResourceIds2.sixRoomListTtLayout, attaches it to parent only when asked and hands it to bind.
 * bind takes contentLayout from the root itself, then looks up eleven children by
 * DranoLorApiConstants ids in a fixed order and builds the binding. The first child not found
 * becomes a NullPointerException naming its resource.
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

import com.google.android.material.imageview.ShapeableImageView;
import com.cydanix.dranolor.dranolor_api.DranoLorApiConstants;
import com.cydanix.dranolor.dranolor_api.ResourceIds2;
import com.daltavia.core.uikit.view.stateview.StateTextView;

public final class ItemSixRoomListTtBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootLayout;

  /**
   * Holds the same object as rootLayout, because bind assigns the root to both fields.
   */
  @NonNull
  public final ConstraintLayout contentLayout;

  @NonNull
  public final ShapeableImageView coverImage;

  @NonNull
  public final ImageView tagImage;

  @NonNull
  public final ImageView liveImage;

  @NonNull
  public final ImageView micImage;

  @NonNull
  public final ImageView lockImage;

  @NonNull
  public final ConstraintLayout topLayout;

  @NonNull
  public final ConstraintLayout bottomLayout;

  /**
   * Filled from roomTitleTextId, so the field name and the id name differ.
   */
  @NonNull
  public final StateTextView titleText;

  @NonNull
  public final TextView roomNameText;

  @NonNull
  public final TextView onlineText;

  @NonNull
  public final StateTextView joinText;

  public ItemSixRoomListTtBinding(@NonNull ConstraintLayout rootLayout,
      @NonNull ConstraintLayout contentLayout, @NonNull ShapeableImageView coverImage,
      @NonNull ImageView tagImage, @NonNull ImageView liveImage, @NonNull ImageView micImage,
      @NonNull ImageView lockImage, @NonNull ConstraintLayout topLayout,
      @NonNull ConstraintLayout bottomLayout, @NonNull StateTextView titleText,
      @NonNull TextView roomNameText, @NonNull TextView onlineText, @NonNull StateTextView joinText) {
    this.rootLayout = rootLayout;
    this.contentLayout = contentLayout;
    this.coverImage = coverImage;
    this.tagImage = tagImage;
    this.liveImage = liveImage;
    this.micImage = micImage;
    this.lockImage = lockImage;
    this.topLayout = topLayout;
    this.bottomLayout = bottomLayout;
    this.titleText = titleText;
    this.roomNameText = roomNameText;
    this.onlineText = onlineText;
    this.joinText = joinText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootLayout;
  }

  @NonNull
  public static ItemSixRoomListTtBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is passed for layout params only; the view is attached by addView below, which needs
    // a non-null parent when attachToParent is true.
    View root = inflater.inflate(ResourceIds2.sixRoomListTtLayout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * The root has to be a ConstraintLayout. It is cast once at the start of the block and again for
   * the constructor, so a root of any other type throws a ClassCastException before any lookup.
   */
  @NonNull
  public static ItemSixRoomListTtBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing child view.
    int id;
    missingId: {
      // The root itself serves as contentLayout; findChildViewById searches only below the root
      // and so could not return it.
      ConstraintLayout contentLayout = (ConstraintLayout) rootView;

      id = DranoLorApiConstants.coverImageId;
      ShapeableImageView coverImage = ViewBindings.findChildViewById(rootView, id);
      if (coverImage == null) {
        break missingId;
      }

      id = DranoLorApiConstants.tagImageId;
      ImageView tagImage = ViewBindings.findChildViewById(rootView, id);
      if (tagImage == null) {
        break missingId;
      }

      id = DranoLorApiConstants.liveImageId;
      ImageView liveImage = ViewBindings.findChildViewById(rootView, id);
      if (liveImage == null) {
        break missingId;
      }

      id = DranoLorApiConstants.micImageId;
      ImageView micImage = ViewBindings.findChildViewById(rootView, id);
      if (micImage == null) {
        break missingId;
      }

      id = DranoLorApiConstants.lockImageId;
      ImageView lockImage = ViewBindings.findChildViewById(rootView, id);
      if (lockImage == null) {
        break missingId;
      }

      id = DranoLorApiConstants.topLayoutId;
      ConstraintLayout topLayout = ViewBindings.findChildViewById(rootView, id);
      if (topLayout == null) {
        break missingId;
      }

      id = DranoLorApiConstants.bottomLayoutId;
      ConstraintLayout bottomLayout = ViewBindings.findChildViewById(rootView, id);
      if (bottomLayout == null) {
        break missingId;
      }

      // Example: with every view up to bottomLayout present but no roomTitleTextId view, id is
      // roomTitleTextId when the block exits and the message names it; the three texts after it
      // are not checked.
      id = DranoLorApiConstants.roomTitleTextId;
      StateTextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = DranoLorApiConstants.roomNameTextId;
      TextView roomNameText = ViewBindings.findChildViewById(rootView, id);
      if (roomNameText == null) {
        break missingId;
      }

      id = DranoLorApiConstants.onlineTextId;
      TextView onlineText = ViewBindings.findChildViewById(rootView, id);
      if (onlineText == null) {
        break missingId;
      }

      id = DranoLorApiConstants.joinTextId;
      StateTextView joinText = ViewBindings.findChildViewById(rootView, id);
      if (joinText == null) {
        break missingId;
      }

      return new ItemSixRoomListTtBinding((ConstraintLayout) rootView, contentLayout, coverImage,
          tagImage, liveImage, micImage, lockImage, topLayout, bottomLayout, titleText,
          roomNameText, onlineText, joinText);
    }
    // Only break statements reach here. getResourceName turns id into its package:type/entry name,
    // so the NullPointerException message names a layout id rather than a number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
