/*
 * Holds the root LinearLayout of an inflated layout and nothing else. inflate creates the view
 * with the parent used only for layout params, attaches it if asked, and then calls bind. bind
 * enforces a non-null root and the LinearLayout type.
 */
package com.cydanix.dranolor.dranolor_api.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.cydanix.dranolor.dranolor_api.ResourceIds2;

public final class ItemFamilyInfoMemberListManageTitleBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * The constructor is private and unchecked; it is reachable only after bind has validated the
   * root.
   */
  private ItemFamilyInfoMemberListManageTitleBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemFamilyInfoMemberListManageTitleBinding bind(@NonNull View rootView) {
    // Without this check, null would pass the cast and be kept as the root.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new ItemFamilyInfoMemberListManageTitleBinding((LinearLayout) rootView);
  }

  @NonNull
  public static ItemFamilyInfoMemberListManageTitleBinding inflate(
      @NonNull LayoutInflater inflater) {
    // This delegates with a null parent and false, so the row is returned detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemFamilyInfoMemberListManageTitleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(ResourceIds2.item_family_info_member_list_manage_title, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
