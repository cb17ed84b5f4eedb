/*
 * Wraps the number menu layout, whose root is itself a TextView with no children to look up;
 * inflate passes the inflated root to bind, which only checks and casts it.
 */
package com.daltavia.business.gift.view.panel.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import fenraria.GiftLayoutRes;
public final class GiftItemNumMenuBinding implements ViewBinding {
  @NonNull
  private final TextView rootView;

  /**
   * The constructor is private, so instances come only from bind or inflate.
   */
  private GiftItemNumMenuBinding(@NonNull TextView rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static GiftItemNumMenuBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(GiftLayoutRes.gift_item_num_menu, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GiftItemNumMenuBinding bind(@NonNull View rootView) {
    // Casting null would succeed and store a null root, so this check makes a null argument fail
    // with a NullPointerException named rootView.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root that is not a TextView throws ClassCastException here.
    return new GiftItemNumMenuBinding((TextView) rootView);
  }
}
