/*
 * Holds typed references to the views of one inflated list-item layout, so callers avoid repeated
 * id lookups. The static bind method looks up nine children of an already inflated root by id in a
 * fixed order. It passes them, together with the root cast to ConstraintLayout, to the
 * constructor, and getRoot hands that root back to the owner. All fields are final and set once,
 * so each instance stays tied to the root it was bound from; a new root needs a new bind call.
 */
package com.cydanix.msg.msg_api.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.daltavia.core.uikit.view.UiKitAvatarView;

import resources.ViewIds;

public final class MsgItemHolderInviteJoinFamilyRightBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final UiKitAvatarView avatarView;

  @NonNull
  public final ImageView firstImage;

  @NonNull
  public final ImageView secondImage;

  /**
   * Filled from the child whose id is inner_layout; the field name does not match that id.
   */
  @NonNull
  public final ConstraintLayout contentLayout;

  /**
   * Filled from the child whose id is card_layout.
   */
  @NonNull
  public final ConstraintLayout actionLayout;

  /**
   * Filled from the child whose id is divider_view.
   */
  @NonNull
  public final View divider;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final TextView contentText;

  @NonNull
  public final TextView timeText;

  /**
   * Stores the views exactly as given, with no checks of its own; bind is the path that ensures
   * every argument was actually found.
   */
  public MsgItemHolderInviteJoinFamilyRightBinding(@NonNull ConstraintLayout rootView,
      @NonNull UiKitAvatarView avatarView, @NonNull ImageView firstImage,
      @NonNull ImageView secondImage, @NonNull ConstraintLayout contentLayout,
      @NonNull ConstraintLayout actionLayout, @NonNull View divider, @NonNull TextView titleText,
      @NonNull TextView contentText, @NonNull TextView timeText) {
    this.rootView = rootView;
    this.avatarView = avatarView;
    this.firstImage = firstImage;
    this.secondImage = secondImage;
    this.contentLayout = contentLayout;
    this.actionLayout = actionLayout;
    this.divider = divider;
    this.titleText = titleText;
    this.contentText = contentText;
    this.timeText = timeText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Searches under rootView, not rootView itself, for each required id, so the ids must belong to
   * descendants; the root must also be a ConstraintLayout, or the cast at the return throws
   * ClassCastException.
   */
  @NonNull
  public static MsgItemHolderInviteJoinFamilyRightBinding bind(@NonNull View rootView) {
    // Reassigned before each lookup so that, after a break, it still holds the id that was not
    // found.
    int id;
    // A failed lookup breaks out of this block, skipping the constructor and landing on the error
    // path below; the block is left normally only through the return.
    missingId: {
      id = ViewIds.avatar_view;
      UiKitAvatarView avatarView = ViewBindings.findChildViewById(rootView, id);
      if (avatarView == null) {
        break missingId;
      }

      id = ViewIds.first_image;
      ImageView firstImage = ViewBindings.findChildViewById(rootView, id);
      if (firstImage == null) {
        break missingId;
      }

      id = ViewIds.second_image;
      ImageView secondImage = ViewBindings.findChildViewById(rootView, id);
      if (secondImage == null) {
        break missingId;
      }

      id = ViewIds.inner_layout;
      ConstraintLayout contentLayout = ViewBindings.findChildViewById(rootView, id);
      if (contentLayout == null) {
        break missingId;
      }

      id = ViewIds.card_layout;
      ConstraintLayout actionLayout = ViewBindings.findChildViewById(rootView, id);
      if (actionLayout == null) {
        break missingId;
      }

      id = ViewIds.divider_view;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = ViewIds.title_text;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = ViewIds.content_text;
      TextView contentText = ViewBindings.findChildViewById(rootView, id);
      if (contentText == null) {
        break missingId;
      }

      id = ViewIds.time_text;
      TextView timeText = ViewBindings.findChildViewById(rootView, id);
      if (timeText == null) {
        break missingId;
      }

      return new MsgItemHolderInviteJoinFamilyRightBinding((ConstraintLayout) rootView, avatarView,
          firstImage, secondImage, contentLayout, actionLayout, divider, titleText, contentText,
          timeText);
    }
    // Converts the missing id into its resource name in package:type/entry form, so a missing
    // time_text view is reported by that name rather than as a bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
