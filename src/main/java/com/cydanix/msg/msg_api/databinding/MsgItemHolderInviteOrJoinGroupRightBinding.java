/*
 * Holds typed references to the seven children and root of a smaller item layout, built by bind
 * from an already inflated root. bind checks each id in order and constructs the binding only when
 * all are found, with the root cast to ConstraintLayout. getRoot returns that root. When an id is
 * missing, the lookup stops there and a NullPointerException names that id's resource.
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

public final class MsgItemHolderInviteOrJoinGroupRightBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final UiKitAvatarView avatarView;

  @NonNull
  public final ImageView firstImage;

  @NonNull
  public final ImageView secondImage;

  /**
   * Filled from card_layout.
   */
  @NonNull
  public final ConstraintLayout contentLayout;

  /**
   * Filled from divider_view.
   */
  @NonNull
  public final View dividerView;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final TextView timeText;

  public MsgItemHolderInviteOrJoinGroupRightBinding(@NonNull ConstraintLayout rootView,
      @NonNull UiKitAvatarView avatarView, @NonNull ImageView firstImage,
      @NonNull ImageView secondImage, @NonNull ConstraintLayout contentLayout,
      @NonNull View dividerView, @NonNull TextView titleText, @NonNull TextView timeText) {
    this.rootView = rootView;
    this.avatarView = avatarView;
    this.firstImage = firstImage;
    this.secondImage = secondImage;
    this.contentLayout = contentLayout;
    this.dividerView = dividerView;
    this.titleText = titleText;
    this.timeText = timeText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Looks up each required child beneath rootView in declaration order; a non-ConstraintLayout
   * root fails with ClassCastException only after all seven lookups succeed.
   */
  @NonNull
  public static MsgItemHolderInviteOrJoinGroupRightBinding bind(@NonNull View rootView) {
    // Tracks the id under test so the error path can report it after a break.
    int id;
    // Breaking out of this block skips the constructor; the only normal exit is the return at its
    // end.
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

      id = ViewIds.card_layout;
      ConstraintLayout contentLayout = ViewBindings.findChildViewById(rootView, id);
      if (contentLayout == null) {
        break missingId;
      }

      id = ViewIds.divider_view;
      View dividerView = ViewBindings.findChildViewById(rootView, id);
      if (dividerView == null) {
        break missingId;
      }

      id = ViewIds.title_text;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = ViewIds.time_text;
      TextView timeText = ViewBindings.findChildViewById(rootView, id);
      if (timeText == null) {
        break missingId;
      }

      return new MsgItemHolderInviteOrJoinGroupRightBinding((ConstraintLayout) rootView, avatarView,
          firstImage, secondImage, contentLayout, dividerView, titleText, timeText);
    }
    // Names the absent view by its package:type/entry resource name, for example one ending in
    // time_text when that lookup fails.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
