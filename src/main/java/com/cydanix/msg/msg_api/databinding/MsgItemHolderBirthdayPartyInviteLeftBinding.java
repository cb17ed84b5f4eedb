/*
 * Binds the four child views of one item layout, one of them a BirthdayInviteArtTextView, to final
 * fields. bind looks up the avatar id and then three text ids, in that order, under the root. The
 * first absent one stops the search and is named in a NullPointerException. Otherwise the root is
 * cast to ConstraintLayout and passed to the constructor with the four views. Its ids and order
 * match MsgItemHolderBirthdayPartyInviteRightBinding in this package.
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

public final class MsgItemHolderBirthdayPartyInviteLeftBinding implements ViewBinding {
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

  public MsgItemHolderBirthdayPartyInviteLeftBinding(@NonNull ConstraintLayout rootView,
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
  public static MsgItemHolderBirthdayPartyInviteLeftBinding bind(@NonNull View rootView) {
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
      // The declared type decides the cast: if the view found at this id is not a
      // BirthdayInviteArtTextView, this line throws ClassCastException.
      BirthdayInviteArtTextView inviteTextView = ViewBindings.findChildViewById(rootView, id);
      if (inviteTextView == null) {
        break missingId;
      }

      id = ResourceIds.resourceId2131301593;
      TextView textView2 = ViewBindings.findChildViewById(rootView, id);
      if (textView2 == null) {
        break missingId;
      }

      return new MsgItemHolderBirthdayPartyInviteLeftBinding((ConstraintLayout) rootView,
          avatarView, textView1, inviteTextView, textView2);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
