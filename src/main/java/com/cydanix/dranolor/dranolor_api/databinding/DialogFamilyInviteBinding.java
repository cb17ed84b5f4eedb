/*
 * Binds the family invite dialog layout, whose root is a ConstraintLayout, to six children: an
 * inviter avatar, accept and reject StateButtons, an icon, and title and content texts. inflate
 * creates the tree from ResourceIds2.dialog_family_invite and passes its root to bind. bind looks
 * each child up in order and builds the binding only once all six are present; otherwise it throws
 * a NullPointerException naming the first missing id.
 */
package com.cydanix.dranolor.dranolor_api.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cydanix.dranolor.dranolor_api.DranoLorApiConstants;
import com.cydanix.dranolor.dranolor_api.ResourceIds2;
import com.daltavia.core.uikit.view.UiKitAvatarView;
import com.daltavia.core.uikit.view.stateview.StateButton;

public final class DialogFamilyInviteBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final UiKitAvatarView inviterAvatar;

  @NonNull
  public final StateButton acceptButton;

  @NonNull
  public final StateButton rejectButton;

  @NonNull
  public final ImageView inviteIcon;

  @NonNull
  public final TextView inviteTitle;

  @NonNull
  public final TextView inviteContent;

  /**
   * Parameter order follows the lookup order in bind. acceptButton and rejectButton share a type,
   * so swapping them compiles but swaps their roles.
   */
  public DialogFamilyInviteBinding(@NonNull ConstraintLayout rootView,
      @NonNull UiKitAvatarView inviterAvatar, @NonNull StateButton acceptButton,
      @NonNull StateButton rejectButton, @NonNull ImageView inviteIcon,
      @NonNull TextView inviteTitle, @NonNull TextView inviteContent) {
    this.rootView = rootView;
    this.inviterAvatar = inviterAvatar;
    this.acceptButton = acceptButton;
    this.rejectButton = rejectButton;
    this.inviteIcon = inviteIcon;
    this.inviteTitle = inviteTitle;
    this.inviteContent = inviteContent;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogFamilyInviteBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach stays false so bind gets the layout root rather than parent. With attachToParent
    // true, parent must be non-null.
    View root = inflater.inflate(ResourceIds2.dialog_family_invite, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogFamilyInviteBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    missingId: {
      // For example, if inviter_avatar and invite_accept_button resolve but invite_reject_button
      // does not, id holds invite_reject_button at the break, and the message names that view.
      id = DranoLorApiConstants.inviter_avatar;
      UiKitAvatarView inviterAvatar = ViewBindings.findChildViewById(rootView, id);
      if (inviterAvatar == null) {
        break missingId;
      }

      id = DranoLorApiConstants.invite_accept_button;
      StateButton acceptButton = ViewBindings.findChildViewById(rootView, id);
      if (acceptButton == null) {
        break missingId;
      }

      id = DranoLorApiConstants.invite_reject_button;
      StateButton rejectButton = ViewBindings.findChildViewById(rootView, id);
      if (rejectButton == null) {
        break missingId;
      }

      // inviteIcon uses the shared dialog_icon id that DialogCreateFamilyBinding also reads for
      // iconTwo.
      id = DranoLorApiConstants.dialog_icon;
      ImageView inviteIcon = ViewBindings.findChildViewById(rootView, id);
      if (inviteIcon == null) {
        break missingId;
      }

      id = DranoLorApiConstants.invite_title_text;
      TextView inviteTitle = ViewBindings.findChildViewById(rootView, id);
      if (inviteTitle == null) {
        break missingId;
      }

      id = DranoLorApiConstants.invite_content_text;
      TextView inviteContent = ViewBindings.findChildViewById(rootView, id);
      if (inviteContent == null) {
        break missingId;
      }

      // Reached only after all six lookups succeed. The root cast requires a ConstraintLayout at
      // the top of the layout.
      return new DialogFamilyInviteBinding((ConstraintLayout) rootView, inviterAvatar, acceptButton,
          rejectButton, inviteIcon, inviteTitle, inviteContent);
    }
    // The id stored by the last lookup attempt is turned into its package:type/entry resource name
    // for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
