/*
 * Provides a typed handle on the root ConstraintLayout of one inflated layout, with no child
 * fields. The inflate overloads create the view and optionally attach it, then defer to bind. bind
 * rejects a null root and casts it, so bind is the single place an instance is built.
 */
package com.cydanix.dranolor.dranolor_api.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.cydanix.dranolor.dranolor_api.ResourceIds2;

public final class ItemFamilyInfoMemberAvatarListBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * The constructor is private and does no checking; bind performs the checks before calling it.
   */
  private ItemFamilyInfoMemberAvatarListBinding(@NonNull ConstraintLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemFamilyInfoMemberAvatarListBinding bind(@NonNull View rootView) {
    // Casting null would not fail, so this test is what guarantees a non-null root.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new ItemFamilyInfoMemberAvatarListBinding((ConstraintLayout) rootView);
  }

  @NonNull
  public static ItemFamilyInfoMemberAvatarListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemFamilyInfoMemberAvatarListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach set to false keeps the inflated view as the return value, which bind
    // then wraps.
    View root = inflater.inflate(ResourceIds2.item_family_info_member_avatar_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
