/*
 * Binds the relation-failed dialog layout, which shows two people: avatar and nickname for one,
 * target avatar and target nickname for the other, plus a title and subtitle. inflate produces the
 * view tree and bind pulls out the six children, building the binding only when every one is
 * present.
 */
package com.cydanix.keepsake.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.constraintlayout.widget.ConstraintLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fennevik.R;

/**
 * Binding of the relation-failed dialog (both members' avatars and names, title and subtitle).
 */
public final class DialogRelationReachFailBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * avatarImage pairs with nicknameText and targetAvatarImage with targetNicknameText; the fields
   * are in alphabetical order, not grouped by pair.
   */
  @NonNull
  public final ImageView avatarImage;

  @NonNull
  public final TextView nicknameText;

  @NonNull
  public final TextView subTitleText;

  @NonNull
  public final ImageView targetAvatarImage;

  @NonNull
  public final TextView targetNicknameText;

  @NonNull
  public final TextView titleText;

  private DialogRelationReachFailBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView avatarImage, @NonNull TextView nicknameText, @NonNull TextView subTitleText, @NonNull ImageView targetAvatarImage, @NonNull TextView targetNicknameText, @NonNull TextView titleText) {
    this.rootView = rootView;
    this.avatarImage = avatarImage;
    this.nicknameText = nicknameText;
    this.subTitleText = subTitleText;
    this.targetAvatarImage = targetAvatarImage;
    this.targetNicknameText = targetNicknameText;
    this.titleText = titleText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogRelationReachFailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is created unattached so bind gets the layout's top view; the parent still provides
    // layout params, and addView attaches it on request.
    View root = inflater.inflate(R.layout.dialog_relation_reach_fail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogRelationReachFailBinding bind(@NonNull View rootView) {
    int id;
    // Views are looked up in the same alphabetical order as the fields; e.g. with sub_title_text
    // absent, avatar_image and nickname_text are found, the block exits, and id names
    // sub_title_text.
    missingId: {
      id = R.id.avatar_image;
      ImageView avatarImage = ViewBindings.findChildViewById(rootView, id);
      if (avatarImage == null) {
        break missingId;
      }

      id = R.id.nickname_text;
      TextView nicknameText = ViewBindings.findChildViewById(rootView, id);
      if (nicknameText == null) {
        break missingId;
      }

      id = R.id.sub_title_text;
      TextView subTitleText = ViewBindings.findChildViewById(rootView, id);
      if (subTitleText == null) {
        break missingId;
      }

      id = R.id.target_avatar_image;
      ImageView targetAvatarImage = ViewBindings.findChildViewById(rootView, id);
      if (targetAvatarImage == null) {
        break missingId;
      }

      id = R.id.target_nickname_text;
      TextView targetNicknameText = ViewBindings.findChildViewById(rootView, id);
      if (targetNicknameText == null) {
        break missingId;
      }

      id = R.id.title_text;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      // Every lookup has succeeded here; the cast requires a ConstraintLayout root.
      return new DialogRelationReachFailBinding((ConstraintLayout) rootView, avatarImage, nicknameText, subTitleText, targetAvatarImage, targetNicknameText, titleText);
    }
    // getResourceName maps id back to its name for the message; the exception is a
    // NullPointerException, so callers catching layout errors must catch that type.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
