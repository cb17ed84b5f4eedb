/*
 * Holds only the root ConstraintLayout of one inflated layout, with no child fields. Both inflate
 * overloads funnel into bind, which checks the root for null and casts it, so bind is the only way
 * to create an instance.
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

public final class ItemCpSpaceCatShowDressBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  private ItemCpSpaceCatShowDressBinding(@NonNull ConstraintLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemCpSpaceCatShowDressBinding bind(@NonNull View rootView) {
    // This gives a NullPointerException with the message rootView; a plain cast would let null
    // through.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root of any other view type throws ClassCastException here.
    return new ItemCpSpaceCatShowDressBinding((ConstraintLayout) rootView);
  }

  @NonNull
  public static ItemCpSpaceCatShowDressBinding inflate(@NonNull LayoutInflater inflater) {
    // This is a shorthand for inflating with no parent and no attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemCpSpaceCatShowDressBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(ResourceIds2.item_cp_space_cat_show_dress, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
