/*
 * Binds an avatar view, two TextViews and a BirthdayInviteArtTextView from one item layout to
 * final fields. bind tries four ids under the root in a fixed order and stops at the first one
 * missing, naming it in a NullPointerException. When all four are found, the root is cast to
 * ConstraintLayout and the constructor stores each view. getRoot gives back the root. The ids and
 * their order are the same as in MsgItemHolderBirthdayPartyInviteLeftBinding in this package.
 */
package com.cydanix.msg.msg_api.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cydanix.msg.msg_api.view.BirthdayInviteArtTextView;
import com.daltavia.core.uikit.view.UiKitAvatarView;

import app.liveroom.ids.ResourceIds;

public final class MsgItemHolderBirthdayPartyInviteRightBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final UiKitAvatarView avatarView;

  @NonNull
  public final TextView textView1;

  @NonNull
  public final BirthdayInviteArtTextView inviteTextView;

  @NonNull
  public final TextView textView2;

  /**
   * Assigns each final field once, so an instance always points at the views it was built with.
   * Binding another root needs a new bind call.
   */
  public MsgItemHolderBirthdayPartyInviteRightBinding(@NonNull ConstraintLayout rootView,
      @NonNull UiKitAvatarView avatarView, @NonNull TextView textView1,
      @NonNull BirthdayInviteArtTextView inviteTextView, @NonNull TextView textView2) {
    this.rootView = rootView;
    this.avatarView = avatarView;
    this.textView1 = textView1;
    this.inviteTextView = inviteTextView;
    this.textView2 = textView2;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MsgItemHolderBirthdayPartyInviteRightBinding bind(@NonNull View rootView) {
    // Any missing child view breaks out to the error below with its id.
    int id;
    missingId: {
      id = ResourceIds.resourceId2131296925;
      UiKitAvatarView avatarView = ViewBindings.findChildViewById(rootView, id);
      if (avatarView == null) {
        break missingId;
      }

      id = ResourceIds.resourceId2131300035;
      TextView textView1 = ViewBindings.findChildViewById(rootView, id);
      if (textView1 == null) {
        break missingId;
      }

      id = ResourceIds.resourceId2131301408;
      BirthdayInviteArtTextView inviteTextView = ViewBindings.findChildViewById(rootView, id);
      if (inviteTextView == null) {
        break missingId;
      }

      id = ResourceIds.resourceId2131301593;
      TextView textView2 = ViewBindings.findChildViewById(rootView, id);
      if (textView2 == null) {
        break missingId;
      }

      return new MsgItemHolderBirthdayPartyInviteRightBinding((ConstraintLayout) rootView,
          avatarView, textView1, inviteTextView, textView2);
    }
    // Example: if the avatar and textView1 are found but the third lookup returns null, id still
    // holds that third id. The message then ends with its package:type/entry resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
