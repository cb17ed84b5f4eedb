/*
 * Binds a member room list item whose root is a ConstraintLayout to direct references for seven of
 * its descendants. bind casts the root first and then looks up each child by its
 * DranoLorApiConstants id in a fixed order. It then either passes them all to the constructor or
 * throws with the name of the first id that was not found. The root goes to the constructor twice,
 * as rootView and as constraintLayout, so both fields refer to the same object.
 */
package com.cydanix.dranolor.dranolor_api.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.imageview.ShapeableImageView;
import com.cydanix.dranolor.dranolor_api.DranoLorApiConstants;

public final class ItemFamilyMemberRoomListNewBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * When built by bind this is the same object as rootView, not a separate child view.
   */
  @NonNull
  public final ConstraintLayout constraintLayout;

  @NonNull
  public final FrameLayout frameLayout;

  @NonNull
  public final ShapeableImageView ivAvatar;

  @NonNull
  public final ImageView ivCommonLevel;

  @NonNull
  public final ImageView ivRoom;

  @NonNull
  public final ImageView ivRoomCharmRank;

  @NonNull
  public final TextView tvName;

  /**
   * Filled from the view whose id is tvcontent rather than an id matching the field name, so that
   * id in the layout is what this field depends on.
   */
  @NonNull
  public final TextView tvUserID;

  public ItemFamilyMemberRoomListNewBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout constraintLayout, @NonNull FrameLayout frameLayout,
      @NonNull ShapeableImageView ivAvatar, @NonNull ImageView ivCommonLevel,
      @NonNull ImageView ivRoom, @NonNull ImageView ivRoomCharmRank, @NonNull TextView tvName,
      @NonNull TextView tvUserID) {
    this.rootView = rootView;
    this.constraintLayout = constraintLayout;
    this.frameLayout = frameLayout;
    this.ivAvatar = ivAvatar;
    this.ivCommonLevel = ivCommonLevel;
    this.ivRoom = ivRoom;
    this.ivRoomCharmRank = ivRoomCharmRank;
    this.tvName = tvName;
    this.tvUserID = tvUserID;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemFamilyMemberRoomListNewBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The cast runs before any lookup, so a root that is not a ConstraintLayout fails with
      // ClassCastException before any missing-id check happens.
      ConstraintLayout constraintLayout = (ConstraintLayout) rootView;

      id = DranoLorApiConstants.frameLayout;
      FrameLayout frameLayout = ViewBindings.findChildViewById(rootView, id);
      if (frameLayout == null) {
        break missingId;
      }

      // Uses the ivAvatar constant, while the common list item looks up its avatar by iv_avatar,
      // so the two layouts key their avatars by different ids.
      id = DranoLorApiConstants.ivAvatar;
      ShapeableImageView ivAvatar = ViewBindings.findChildViewById(rootView, id);
      if (ivAvatar == null) {
        break missingId;
      }

      id = DranoLorApiConstants.iv_common_level;
      ImageView ivCommonLevel = ViewBindings.findChildViewById(rootView, id);
      if (ivCommonLevel == null) {
        break missingId;
      }

      id = DranoLorApiConstants.iv_room;
      ImageView ivRoom = ViewBindings.findChildViewById(rootView, id);
      if (ivRoom == null) {
        break missingId;
      }

      id = DranoLorApiConstants.iv_room_charm_rank;
      ImageView ivRoomCharmRank = ViewBindings.findChildViewById(rootView, id);
      if (ivRoomCharmRank == null) {
        break missingId;
      }

      id = DranoLorApiConstants.tv_name;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      // The tvcontent id is resolved here into the field named tvUserID; changing either id or
      // field name requires keeping this pairing in step.
      id = DranoLorApiConstants.tvcontent;
      TextView tvUserID = ViewBindings.findChildViewById(rootView, id);
      if (tvUserID == null) {
        break missingId;
      }

      return new ItemFamilyMemberRoomListNewBinding(constraintLayout, constraintLayout,
          frameLayout, ivAvatar, ivCommonLevel, ivRoom, ivRoomCharmRank, tvName, tvUserID);
    }
    // id still holds the value of the failed lookup, so the message names the first missing child
    // in the order above.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
