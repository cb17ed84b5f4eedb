/*
 * Inflates the room-invite dialog layout and binds its avatar view, two text lines and the reject
 * and accept buttons under a ConstraintLayout root. Lookups run in a fixed order and stop at the
 * first absent id, which bind reports by its resource name.
 */
package com.cydanix.dranolor.dranolor_api.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.cydanix.dranolor.dranolor_api.view.PublicLiveMicAvatarView;
import com.fennevik.R;

/** View binding of layout dialog_invite_enter_room (root ConstraintLayout). */
public final class DialogInviteEnterRoomBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Custom avatar class; bind needs the view with this id to be of that class.
   */
  @NonNull
  public final PublicLiveMicAvatarView avatarView;

  @NonNull
  public final TextView nicknameText;

  @NonNull
  public final TextView infoText;

  @NonNull
  public final TextView rejectButton;

  @NonNull
  public final TextView acceptButton;

  /**
   * Arguments after rootView are the views bind found, in its lookup order; four are TextViews, so
   * their order is not type-checked.
   */
  private DialogInviteEnterRoomBinding(@NonNull ConstraintLayout rootView, @NonNull PublicLiveMicAvatarView avatarView, @NonNull TextView nicknameText, @NonNull TextView infoText, @NonNull TextView rejectButton, @NonNull TextView acceptButton) {
    this.rootView = rootView;
    this.avatarView = avatarView;
    this.nicknameText = nicknameText;
    this.infoText = infoText;
    this.rejectButton = rejectButton;
    this.acceptButton = acceptButton;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogInviteEnterRoomBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the three-argument form with no parent and no attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogInviteEnterRoomBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false even when attaching, so bind receives the inflated view rather than
    // parent; parent may be null only when attachToParent is false.
    View root = inflater.inflate(R.layout.dialog_invite_enter_room, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogInviteEnterRoomBinding bind(@NonNull View rootView) {
    int id;
    // A break out of this block skips the constructor and falls through to the throw, with id
    // still holding the lookup that failed.
    missingId: {
      id = R.id.invite_enter_room_avatar;
      PublicLiveMicAvatarView avatarView = ViewBindings.findChildViewById(rootView, id);
      if (avatarView == null) {
        break missingId;
      }

      id = R.id.invite_enter_room_nickname;
      TextView nicknameText = ViewBindings.findChildViewById(rootView, id);
      if (nicknameText == null) {
        break missingId;
      }

      id = R.id.invite_enter_room_info;
      TextView infoText = ViewBindings.findChildViewById(rootView, id);
      if (infoText == null) {
        break missingId;
      }

      id = R.id.invite_enter_room_reject;
      TextView rejectButton = ViewBindings.findChildViewById(rootView, id);
      if (rejectButton == null) {
        break missingId;
      }

      id = R.id.invite_enter_room_accept;
      TextView acceptButton = ViewBindings.findChildViewById(rootView, id);
      if (acceptButton == null) {
        break missingId;
      }

      // Casting rootView assumes the layout's root is a ConstraintLayout; any other root type
      // throws ClassCastException here.
      return new DialogInviteEnterRoomBinding((ConstraintLayout) rootView, avatarView, nicknameText, infoText, rejectButton, acceptButton);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
