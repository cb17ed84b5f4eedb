/*
 * Binds an invite list item with an avatar and three text lines. bind(View) finds the avatar,
 * primaryText, subtitleText and descriptionText children of the root in that order, then returns a
 * holder with final references to them and the root ConstraintLayout. Binding stops at the first
 * absent child and reports that child's resource name in a NullPointerException. Nothing is
 * inflated here, so the caller must pass an already inflated root.
 */
package com.cydanix.msg.msg_api.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.daltavia.core.uikit.view.UiKitAvatarView;

import app.liveroom.ids.ResourceIds;

public final class MsgItemHolderWeddingInviteLeftBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final UiKitAvatarView avatarView;

  @NonNull
  public final TextView titleView;

  @NonNull
  public final TextView subtitleView;

  @NonNull
  public final TextView descriptionView;

  public MsgItemHolderWeddingInviteLeftBinding(@NonNull ConstraintLayout rootView,
      @NonNull UiKitAvatarView avatarView, @NonNull TextView titleView,
      @NonNull TextView subtitleView, @NonNull TextView descriptionView) {
    this.rootView = rootView;
    this.avatarView = avatarView;
    this.titleView = titleView;
    this.subtitleView = subtitleView;
    this.descriptionView = descriptionView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MsgItemHolderWeddingInviteLeftBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    // id is reassigned before every lookup, so after a break it names the failing view. For
    // example, a missing subtitleText leaves id at ResourceIds.subtitleText, and descriptionText
    // is never searched.
    missingId: {
      id = ResourceIds.avatar;
      UiKitAvatarView avatarView = ViewBindings.findChildViewById(rootView, id);
      if (avatarView == null) {
        break missingId;
      }

      id = ResourceIds.primaryText;
      TextView titleView = ViewBindings.findChildViewById(rootView, id);
      if (titleView == null) {
        break missingId;
      }

      id = ResourceIds.subtitleText;
      TextView subtitleView = ViewBindings.findChildViewById(rootView, id);
      if (subtitleView == null) {
        break missingId;
      }

      id = ResourceIds.descriptionText;
      TextView descriptionView = ViewBindings.findChildViewById(rootView, id);
      if (descriptionView == null) {
        break missingId;
      }

      // The root must itself be a ConstraintLayout, since it is cast rather than looked up.
      return new MsgItemHolderWeddingInviteLeftBinding((ConstraintLayout) rootView, avatarView,
          titleView, subtitleView, descriptionView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
