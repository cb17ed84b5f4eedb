/*
 * Binds a list-item layout whose root is a ConstraintLayout to its two ImageView children. inflate
 * builds the tree from AvatarLayouts.member_item_sys_avatar, optionally attaches it, and passes
 * the root to bind, which finds both children or throws naming the absent id.
 */
package com.cydanix.feature.member.avatar.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import avatarres.AvatarIds;
import avatarres.AvatarLayouts;

public final class MemberItemSysAvatarBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ImageView avatarImage;

  @NonNull
  public final ImageView badgeImage;

  public MemberItemSysAvatarBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView avatarImage, @NonNull ImageView badgeImage) {
    this.rootView = rootView;
    this.avatarImage = avatarImage;
    this.badgeImage = badgeImage;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MemberItemSysAvatarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with false returns the item's own root for bind; attaching, when asked, is done by
    // hand afterwards, and then parent must be non-null.
    View root = inflater.inflate(AvatarLayouts.member_item_sys_avatar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MemberItemSysAvatarBinding bind(@NonNull View rootView) {
    int id;
    // avatar_image is looked up first, so when both ids are absent only avatar_image is reported;
    // if only badge_image is absent, id holds badge_image at the break.
    missingId: {
      id = AvatarIds.avatar_image;
      ImageView avatarImage = ViewBindings.findChildViewById(rootView, id);
      if (avatarImage == null) {
        break missingId;
      }

      id = AvatarIds.badge_image;
      ImageView badgeImage = ViewBindings.findChildViewById(rootView, id);
      if (badgeImage == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root is not a ConstraintLayout, after both
      // children were found.
      return new MemberItemSysAvatarBinding((ConstraintLayout) rootView, avatarImage, badgeImage);
    }
    // getResourceName turns the stored id into its full resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
