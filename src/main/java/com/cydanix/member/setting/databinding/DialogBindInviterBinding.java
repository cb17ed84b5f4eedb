/*
 * Binds the dialog_bind_inviter layout, rooted in a StateConstraintLayout, to a confirm button,
 * two images and three text views. inflate produces the view tree and passes it to bind. bind
 * looks up the six required ids in order and throws on the first one absent, naming it. Several
 * fields take their view from an id with a different name, so when the layout is edited, the ids
 * used in bind are what it must keep, not the field names.
 */
package com.cydanix.member.setting.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.daltavia.core.uikit.view.stateview.StateButton;
import com.daltavia.core.uikit.view.stateview.StateConstraintLayout;

import support.LayoutIds;
import support.ViewIds;

public final class DialogBindInviterBinding implements ViewBinding {
  @NonNull
  public final StateConstraintLayout rootView;

  @NonNull
  public final StateButton confirmButton;

  @NonNull
  public final ImageView avatarImage;

  @NonNull
  public final ImageView closeImage;

  @NonNull
  public final TextView nameText;

  @NonNull
  public final TextView descriptionText;

  @NonNull
  public final TextView inviteText;

  public DialogBindInviterBinding(@NonNull StateConstraintLayout rootView,
      @NonNull StateButton confirmButton, @NonNull ImageView avatarImage,
      @NonNull ImageView closeImage, @NonNull TextView nameText,
      @NonNull TextView descriptionText, @NonNull TextView inviteText) {
    this.rootView = rootView;
    this.confirmButton = confirmButton;
    this.avatarImage = avatarImage;
    this.closeImage = closeImage;
    this.nameText = nameText;
    this.descriptionText = descriptionText;
    this.inviteText = inviteText;
  }

  @Override
  @NonNull
  public StateConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogBindInviterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching, then attaches by hand only when asked, which requires parent to
    // be non-null.
    View root = inflater.inflate(LayoutIds.dialog_bind_inviter, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogBindInviterBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = ViewIds.confirm_button;
      StateButton confirmButton = ViewBindings.findChildViewById(rootView, id);
      if (confirmButton == null) {
        break missingId;
      }

      id = ViewIds.avatar_image;
      ImageView avatarImage = ViewBindings.findChildViewById(rootView, id);
      if (avatarImage == null) {
        break missingId;
      }

      // closeImage is read from the view with id dialog_image, so the layout must carry that id
      // for binding to succeed.
      id = ViewIds.dialog_image;
      ImageView closeImage = ViewBindings.findChildViewById(rootView, id);
      if (closeImage == null) {
        break missingId;
      }

      id = ViewIds.name_text;
      TextView nameText = ViewBindings.findChildViewById(rootView, id);
      if (nameText == null) {
        break missingId;
      }

      id = ViewIds.description_text;
      TextView descriptionText = ViewBindings.findChildViewById(rootView, id);
      if (descriptionText == null) {
        break missingId;
      }

      // inviteText is read from the view with id hint_text, the same id that
      // DialogInputInviteCodeBinding uses for its hintText.
      id = ViewIds.hint_text;
      TextView inviteText = ViewBindings.findChildViewById(rootView, id);
      if (inviteText == null) {
        break missingId;
      }

      // Reached only after all six lookups succeed. The cast needs the layout root to be a
      // StateConstraintLayout; any other root type throws ClassCastException.
      return new DialogBindInviterBinding((StateConstraintLayout) rootView, confirmButton,
          avatarImage, closeImage, nameText, descriptionText, inviteText);
    }
    // id still holds the failed lookup, for example ViewIds.name_text if that view is absent, and
    // its resource name goes into the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
