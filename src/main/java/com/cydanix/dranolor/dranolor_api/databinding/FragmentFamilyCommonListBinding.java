/*
 * Binds a list screen made of a refresh container and a RecyclerView. inflate builds the tree from
 * ResourceIds2.fragment_family_common_list and passes it to bind. bind requires both children,
 * casts the root to ConstraintLayout, and throws naming the first missing id.
 */
package com.cydanix.dranolor.dranolor_api.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cydanix.dranolor.dranolor_api.DranoLorApiConstants;
import com.cydanix.dranolor.dranolor_api.ResourceIds2;
import com.daltavia.core.uikit.view.UiKitRefreshLayout;

public final class FragmentFamilyCommonListBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final UiKitRefreshLayout refreshLayout;

  @NonNull
  public final RecyclerView listView;

  public FragmentFamilyCommonListBinding(@NonNull ConstraintLayout rootView,
      @NonNull UiKitRefreshLayout refreshLayout, @NonNull RecyclerView listView) {
    this.rootView = rootView;
    this.refreshLayout = refreshLayout;
    this.listView = listView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentFamilyCommonListBinding bind(@NonNull View view) {
    // Kept outside the block so the exception can name whichever lookup failed; refreshLayout is
    // checked first, so it is reported if both are missing.
    int id;
    missingId: {
      id = DranoLorApiConstants.refreshLayout;
      UiKitRefreshLayout refreshLayout = ViewBindings.findChildViewById(view, id);
      if (refreshLayout == null) {
        break missingId;
      }

      id = DranoLorApiConstants.listView;
      RecyclerView listView = ViewBindings.findChildViewById(view, id);
      if (listView == null) {
        break missingId;
      }

      // The root cast happens only after both lookups pass, so a root that is not a
      // ConstraintLayout throws ClassCastException here.
      return new FragmentFamilyCommonListBinding((ConstraintLayout) view, refreshLayout, listView);
    }
    String missingId = view.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static FragmentFamilyCommonListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(ResourceIds2.fragment_family_common_list, parent, false);
    // parent must be non-null when attachToParent is true, because addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
