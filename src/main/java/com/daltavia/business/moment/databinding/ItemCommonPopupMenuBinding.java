/*
 * Wraps the item_common_popup_menu layout, whose whole tree is a single TextView, so the binding
 * holds only that root and has no children to look up. inflate creates it and bind null-checks it
 * before casting.
 */
package com.daltavia.business.moment.databinding;

import app.resources3.LayoutIds;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

public final class ItemCommonPopupMenuBinding implements ViewBinding {
  @NonNull
  private final TextView rootView;

  private ItemCommonPopupMenuBinding(@NonNull TextView rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemCommonPopupMenuBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(LayoutIds.item_common_popup_menu, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCommonPopupMenuBinding bind(@NonNull View rootView) {
    // A null root throws NullPointerException with the message rootView, before any cast is tried.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root of any class other than TextView throws ClassCastException here.
    return new ItemCommonPopupMenuBinding((TextView) rootView);
  }
}
