/*
 * Holds typed references to the views of an item layout that uses a different set of ids from the
 * older left-side layout. bind collects eight children under an inflated root in a fixed order and
 * passes them with the root, cast to ConstraintLayout, to the constructor. getRoot returns that
 * root. The first id not found under the root ends the lookup and is reported by resource name in
 * a NullPointerException.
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

public final class MsgItemHolderInviteOrJoinGroupLeftNewBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final UiKitAvatarView avatarView;

  /**
   * Filled from first_image_new, not first_image.
   */
  @NonNull
  public final ImageView firstImage;

  @NonNull
  public final ImageView secondImage;

  /**
   * Filled from card_layout.
   */
  @NonNull
  public final ConstraintLayout contentLayout;

  @NonNull
  public final TextView titleText;

  /**
   * Filled from subtitle_text.
   */
  @NonNull
  public final TextView contentText;

  /**
   * Filled from info_text.
   */
  @NonNull
  public final TextView timeText;

  /**
   * Filled from bottom_view.
   */
  @NonNull
  public final View dividerView;

  public MsgItemHolderInviteOrJoinGroupLeftNewBinding(@NonNull ConstraintLayout rootView,
      @NonNull UiKitAvatarView avatarView, @NonNull ImageView firstImage,
      @NonNull ImageView secondImage, @NonNull ConstraintLayout contentLayout,
      @NonNull TextView titleText, @NonNull TextView contentText, @NonNull TextView timeText,
      @NonNull View dividerView) {
    this.rootView = rootView;
    this.avatarView = avatarView;
    this.firstImage = firstImage;
    this.secondImage = secondImage;
    this.contentLayout = contentLayout;
    this.titleText = titleText;
    this.contentText = contentText;
    this.timeText = timeText;
    this.dividerView = dividerView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Every lookup must succeed before construction; the lookups search only beneath rootView, and
   * the final cast requires rootView itself to be a ConstraintLayout.
   */
  @NonNull
  public static MsgItemHolderInviteOrJoinGroupLeftNewBinding bind(@NonNull View rootView) {
    // Updated before each lookup so the error path below names the exact id that failed.
    int id;
    missingId: {
      id = ViewIds.avatar_view;
      UiKitAvatarView avatarView = ViewBindings.findChildViewById(rootView, id);
      if (avatarView == null) {
        break missingId;
      }

      id = ViewIds.first_image_new;
      ImageView firstImage = ViewBindings.findChildViewById(rootView, id);
      if (firstImage == null) {
        break missingId;
      }

      id = ViewIds.second_image;
      ImageView secondImage = ViewBindings.findChildViewById(rootView, id);
      if (secondImage == null) {
        break missingId;
      }

      id = ViewIds.card_layout;
      ConstraintLayout contentLayout = ViewBindings.findChildViewById(rootView, id);
      if (contentLayout == null) {
        break missingId;
      }

      id = ViewIds.title_text;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = ViewIds.subtitle_text;
      TextView contentText = ViewBindings.findChildViewById(rootView, id);
      if (contentText == null) {
        break missingId;
      }

      id = ViewIds.info_text;
      TextView timeText = ViewBindings.findChildViewById(rootView, id);
      if (timeText == null) {
        break missingId;
      }

      id = ViewIds.bottom_view;
      View dividerView = ViewBindings.findChildViewById(rootView, id);
      if (dividerView == null) {
        break missingId;
      }

      return new MsgItemHolderInviteOrJoinGroupLeftNewBinding((ConstraintLayout) rootView,
          avatarView, firstImage, secondImage, contentLayout, titleText, contentText, timeText,
          dividerView);
    }
    // Reached only by a break, so id here is the first missing id in lookup order; for instance,
    // if only bottom_view is absent, the message names bottom_view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
