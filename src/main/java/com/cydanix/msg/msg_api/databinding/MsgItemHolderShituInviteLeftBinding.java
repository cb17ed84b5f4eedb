/*
 * Binds one inflated list-item layout to typed view references. bind(View) looks up an avatar, an
 * image and a text child by resource id, in that order, and wraps them with the root
 * ConstraintLayout in a holder whose fields are final. The caller inflates the layout first and
 * then calls bind on its root, and getRoot hands that root back.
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

import app.liveroom.ids.ResourceIds;

public final class MsgItemHolderShituInviteLeftBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final UiKitAvatarView avatarView;

  @NonNull
  public final ImageView imageView;

  @NonNull
  public final TextView textView;

  public MsgItemHolderShituInviteLeftBinding(@NonNull ConstraintLayout rootView,
      @NonNull UiKitAvatarView avatarView, @NonNull ImageView imageView,
      @NonNull TextView textView) {
    this.rootView = rootView;
    this.avatarView = avatarView;
    this.imageView = imageView;
    this.textView = textView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MsgItemHolderShituInviteLeftBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    // Each lookup stores its id in id before testing, so a break leaves id naming the first view
    // that came back null, and the later lookups are skipped.
    missingId: {
      id = ResourceIds.avatar;
      UiKitAvatarView avatarView = ViewBindings.findChildViewById(rootView, id);
      if (avatarView == null) {
        break missingId;
      }

      id = ResourceIds.inviteImage;
      ImageView imageView = ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      id = ResourceIds.primaryText;
      TextView textView = ViewBindings.findChildViewById(rootView, id);
      if (textView == null) {
        break missingId;
      }

      // The root is cast rather than searched for, so a root that is not a ConstraintLayout throws
      // ClassCastException here.
      return new MsgItemHolderShituInviteLeftBinding((ConstraintLayout) rootView, avatarView,
          imageView, textView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
