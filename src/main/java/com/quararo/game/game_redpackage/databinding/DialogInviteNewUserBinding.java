/*
 * Wraps the invite-new-user dialog layout in an object holding typed references to its root and
 * nine child views. inflate creates the view tree from RedpackageLayoutIds.dialogInviteNewUser and
 * delegates to bind. bind resolves every child in a fixed sequence and builds the instance only
 * when all of them exist. The root is a StateConstraintLayout from the project's UI kit, and
 * getRoot returns it with that type.
 */
package com.quararo.game.game_redpackage.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.daltavia.core.uikit.view.stateview.StateConstraintLayout;

import redpackage.invite.RedpackageViewIds;
import redpackage.invite.RedpackageLayoutIds;
public final class DialogInviteNewUserBinding implements ViewBinding {
  @NonNull
  public final StateConstraintLayout rootView;

  @NonNull
  public final ImageView backgroundImage;

  @NonNull
  public final ImageView avatarImage;

  @NonNull
  public final ImageView giftImage;

  @NonNull
  public final LinearLayout inviteLayout;

  @NonNull
  public final LinearLayout rewardLayout;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final TextView descriptionText;

  @NonNull
  public final TextView buttonText;

  @NonNull
  public final View divider;

  public DialogInviteNewUserBinding(@NonNull StateConstraintLayout rootView,
      @NonNull ImageView backgroundImage, @NonNull ImageView avatarImage,
      @NonNull ImageView giftImage, @NonNull LinearLayout inviteLayout,
      @NonNull LinearLayout rewardLayout, @NonNull TextView titleText,
      @NonNull TextView descriptionText, @NonNull TextView buttonText, @NonNull View divider) {
    this.rootView = rootView;
    this.backgroundImage = backgroundImage;
    this.avatarImage = avatarImage;
    this.giftImage = giftImage;
    this.inviteLayout = inviteLayout;
    this.rewardLayout = rewardLayout;
    this.titleText = titleText;
    this.descriptionText = descriptionText;
    this.buttonText = buttonText;
    this.divider = divider;
  }

  @Override
  @NonNull
  public StateConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogInviteNewUserBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the inflater from attaching the view while still letting a non-null
    // parent shape its layout params. Attachment, when requested, happens through addView.
    View root = inflater.inflate(RedpackageLayoutIds.dialogInviteNewUser, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogInviteNewUserBinding bind(@NonNull View rootView) {
    // Each step first stores the ID it is about to search for. On a failed lookup, the break
    // leaves the labelled block with id still naming that view, and the code after the block
    // reports it.
    int id;
    missingId: {
      // backgroundImage is found under the ID named listener, not one named after the field.
      id = RedpackageViewIds.listener;
      ImageView backgroundImage = ViewBindings.findChildViewById(rootView, id);
      if (backgroundImage == null) {
        break missingId;
      }

      id = RedpackageViewIds.avatarImage;
      ImageView avatarImage = ViewBindings.findChildViewById(rootView, id);
      if (avatarImage == null) {
        break missingId;
      }

      id = RedpackageViewIds.giftImage;
      ImageView giftImage = ViewBindings.findChildViewById(rootView, id);
      if (giftImage == null) {
        break missingId;
      }

      id = RedpackageViewIds.inviteLayout;
      LinearLayout inviteLayout = ViewBindings.findChildViewById(rootView, id);
      if (inviteLayout == null) {
        break missingId;
      }

      id = RedpackageViewIds.rewardLayout;
      LinearLayout rewardLayout = ViewBindings.findChildViewById(rootView, id);
      if (rewardLayout == null) {
        break missingId;
      }

      // The title uses the inviteTitleText ID rather than a shared titleText ID.
      id = RedpackageViewIds.inviteTitleText;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = RedpackageViewIds.descriptionText;
      TextView descriptionText = ViewBindings.findChildViewById(rootView, id);
      if (descriptionText == null) {
        break missingId;
      }

      // buttonText is bound to the view with the messageText ID.
      id = RedpackageViewIds.messageText;
      TextView buttonText = ViewBindings.findChildViewById(rootView, id);
      if (buttonText == null) {
        break missingId;
      }

      // divider is typed as plain View, so any view type with this ID is accepted.
      id = RedpackageViewIds.divider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      // The root must be a StateConstraintLayout; otherwise this cast throws ClassCastException
      // even though all nine children were found.
      return new DialogInviteNewUserBinding((StateConstraintLayout) rootView, backgroundImage,
          avatarImage, giftImage, inviteLayout, rewardLayout, titleText, descriptionText,
          buttonText, divider);
    }
    // getResourceName converts the stored ID to a readable resource name. The result is a
    // NullPointerException naming the first absent view, for example giftImage's ID when that is
    // the first missing one.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
