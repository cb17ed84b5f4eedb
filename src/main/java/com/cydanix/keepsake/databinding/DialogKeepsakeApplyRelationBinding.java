/*
 * Binds the apply-relation dialog layout: two avatars, a title and subtitle, a gift icon and name,
 * and agree and reject texts. The one-argument inflate forwards to the three-argument one with no
 * parent, which inflates the layout and passes the root to bind; bind locates all eight children
 * before constructing, so a binding never holds a null field. A missing child ends in a
 * NullPointerException naming its id.
 */
package com.cydanix.keepsake.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.fennevik.R;

/** View binding of res/layout/dialog_keepsake_apply_relation.xml. */
public final class DialogKeepsakeApplyRelationBinding implements ViewBinding {
  /**
   * Top view of the inflated layout, returned by getRoot and kept private so it is reached through
   * that method.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivTargetAvatar;

  @NonNull
  public final ImageView ivMemberAvatar;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvSubTitle;

  @NonNull
  public final ImageView ivGiftIcon;

  @NonNull
  public final TextView tvGiftName;

  @NonNull
  public final TextView tvAgree;

  @NonNull
  public final TextView tvReject;

  private DialogKeepsakeApplyRelationBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView ivTargetAvatar, @NonNull ImageView ivMemberAvatar, @NonNull TextView tvTitle, @NonNull TextView tvSubTitle, @NonNull ImageView ivGiftIcon, @NonNull TextView tvGiftName, @NonNull TextView tvAgree, @NonNull TextView tvReject) {
    this.rootView = rootView;
    this.ivTargetAvatar = ivTargetAvatar;
    this.ivMemberAvatar = ivMemberAvatar;
    this.tvTitle = tvTitle;
    this.tvSubTitle = tvSubTitle;
    this.ivGiftIcon = ivGiftIcon;
    this.tvGiftName = tvGiftName;
    this.tvAgree = tvAgree;
    this.tvReject = tvReject;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogKeepsakeApplyRelationBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the root's XML layout width and height get no parent LayoutParams to
    // apply to, and nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogKeepsakeApplyRelationBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so inflate returns the layout root, not parent; when attachToParent
    // is true parent must be non-null because addView is called on it.
    View root = inflater.inflate(R.layout.dialog_keepsake_apply_relation, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogKeepsakeApplyRelationBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in declaration order and id keeps the one being tried, so e.g. a layout without
    // tv_gift_name passes the first five checks and fails with that id in the message.
    missingId: {
      id = R.id.iv_target_avatar;
      ImageView ivTargetAvatar = ViewBindings.findChildViewById(rootView, id);
      if (ivTargetAvatar == null) {
        break missingId;
      }

      id = R.id.iv_member_avatar;
      ImageView ivMemberAvatar = ViewBindings.findChildViewById(rootView, id);
      if (ivMemberAvatar == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.tv_sub_title;
      TextView tvSubTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvSubTitle == null) {
        break missingId;
      }

      id = R.id.iv_gift_icon;
      ImageView ivGiftIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivGiftIcon == null) {
        break missingId;
      }

      id = R.id.tv_gift_name;
      TextView tvGiftName = ViewBindings.findChildViewById(rootView, id);
      if (tvGiftName == null) {
        break missingId;
      }

      id = R.id.tv_agree;
      TextView tvAgree = ViewBindings.findChildViewById(rootView, id);
      if (tvAgree == null) {
        break missingId;
      }

      id = R.id.tv_reject;
      TextView tvReject = ViewBindings.findChildViewById(rootView, id);
      if (tvReject == null) {
        break missingId;
      }

      return new DialogKeepsakeApplyRelationBinding((ConstraintLayout) rootView, ivTargetAvatar, ivMemberAvatar, tvTitle, tvSubTitle, ivGiftIcon, tvGiftName, tvAgree, tvReject);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
