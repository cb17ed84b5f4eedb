/*
 * Holds typed references to the views of a larger list-item layout, with thirteen children plus
 * the root. The static bind method finds each child by id in a fixed order and hands them all to
 * the constructor. It stops at the first id that is not present under the root and throws with
 * that id's resource name. getRoot returns the root ConstraintLayout held by the binding. Several
 * fields are filled from ids that differ from their names, so a maintainer changing the layout
 * must match the ids that bind reads, not the field names.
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

public final class MsgItemHolderInviteOrJoinGroupLeftBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final UiKitAvatarView avatarView;

  @NonNull
  public final ImageView firstImage;

  @NonNull
  public final ImageView secondImage;

  /**
   * Filled from outer_layout.
   */
  @NonNull
  public final ConstraintLayout contentLayout;

  /**
   * Filled from inner_layout.
   */
  @NonNull
  public final ConstraintLayout actionLayout;

  /**
   * Filled from card_layout.
   */
  @NonNull
  public final ConstraintLayout bodyLayout;

  @NonNull
  public final View dividerView;

  @NonNull
  public final View footerView;

  @NonNull
  public final TextView titleText;

  /**
   * Filled from desc_text.
   */
  @NonNull
  public final TextView contentText;

  /**
   * Filled from content_text.
   */
  @NonNull
  public final TextView timeText;

  /**
   * Filled from time_text.
   */
  @NonNull
  public final TextView statusText;

  @NonNull
  public final TextView actionText;

  /**
   * Keeps every argument as given; there are no null checks here, and the non-null guarantee comes
   * from bind.
   */
  public MsgItemHolderInviteOrJoinGroupLeftBinding(@NonNull ConstraintLayout rootView,
      @NonNull UiKitAvatarView avatarView, @NonNull ImageView firstImage,
      @NonNull ImageView secondImage, @NonNull ConstraintLayout contentLayout,
      @NonNull ConstraintLayout actionLayout, @NonNull ConstraintLayout bodyLayout,
      @NonNull View dividerView, @NonNull View footerView, @NonNull TextView titleText,
      @NonNull TextView contentText, @NonNull TextView timeText, @NonNull TextView statusText,
      @NonNull TextView actionText) {
    this.rootView = rootView;
    this.avatarView = avatarView;
    this.firstImage = firstImage;
    this.secondImage = secondImage;
    this.contentLayout = contentLayout;
    this.actionLayout = actionLayout;
    this.bodyLayout = bodyLayout;
    this.dividerView = dividerView;
    this.footerView = footerView;
    this.titleText = titleText;
    this.contentText = contentText;
    this.timeText = timeText;
    this.statusText = statusText;
    this.actionText = actionText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Looks up each required child under rootView in a fixed order, avatar first and action_text
   * last. If rootView is not a ConstraintLayout, the cast in the return throws ClassCastException
   * after all lookups succeed.
   */
  @NonNull
  public static MsgItemHolderInviteOrJoinGroupLeftBinding bind(@NonNull View rootView) {
    // Always holds the id of the lookup currently being tried, which is what the error path
    // reports after a break.
    int id;
    // Each break out of this block means one required view was absent; later lookups are skipped,
    // so only the first missing id in this order is reported.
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

      id = ViewIds.outer_layout;
      ConstraintLayout contentLayout = ViewBindings.findChildViewById(rootView, id);
      if (contentLayout == null) {
        break missingId;
      }

      id = ViewIds.inner_layout;
      ConstraintLayout actionLayout = ViewBindings.findChildViewById(rootView, id);
      if (actionLayout == null) {
        break missingId;
      }

      id = ViewIds.card_layout;
      ConstraintLayout bodyLayout = ViewBindings.findChildViewById(rootView, id);
      if (bodyLayout == null) {
        break missingId;
      }

      id = ViewIds.divider_view;
      View dividerView = ViewBindings.findChildViewById(rootView, id);
      if (dividerView == null) {
        break missingId;
      }

      id = ViewIds.footer_view;
      View footerView = ViewBindings.findChildViewById(rootView, id);
      if (footerView == null) {
        break missingId;
      }

      id = ViewIds.title_text;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      // The desc_text view feeds the contentText field, and the next two lookups shift the same
      // way: content_text feeds timeText and time_text feeds statusText.
      id = ViewIds.desc_text;
      TextView contentText = ViewBindings.findChildViewById(rootView, id);
      if (contentText == null) {
        break missingId;
      }

      id = ViewIds.content_text;
      TextView timeText = ViewBindings.findChildViewById(rootView, id);
      if (timeText == null) {
        break missingId;
      }

      id = ViewIds.time_text;
      TextView statusText = ViewBindings.findChildViewById(rootView, id);
      if (statusText == null) {
        break missingId;
      }

      id = ViewIds.action_text;
      TextView actionText = ViewBindings.findChildViewById(rootView, id);
      if (actionText == null) {
        break missingId;
      }

      return new MsgItemHolderInviteOrJoinGroupLeftBinding((ConstraintLayout) rootView, avatarView,
          firstImage, secondImage, contentLayout, actionLayout, bodyLayout, dividerView, footerView,
          titleText, contentText, timeText, statusText, actionText);
    }
    // Builds the message from the resource name of the first absent id, for example one ending in
    // action_text when only that view is missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
