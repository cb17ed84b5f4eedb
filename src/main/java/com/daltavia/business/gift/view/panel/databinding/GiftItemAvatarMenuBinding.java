/*
 * Wraps the avatar menu layout, whose root is itself an ImageView with no children to look up;
 * inflate passes the inflated root to bind, which only checks and casts it.
 */
package com.daltavia.business.gift.view.panel.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import fenraria.GiftLayoutRes;
public final class GiftItemAvatarMenuBinding implements ViewBinding {
  @NonNull
  private final ImageView rootView;

  /**
   * The constructor is private, so instances come only from bind or inflate.
   */
  private GiftItemAvatarMenuBinding(@NonNull ImageView rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public ImageView getRoot() {
    return rootView;
  }

  @NonNull
  public static GiftItemAvatarMenuBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(GiftLayoutRes.gift_item_avatar_menu, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GiftItemAvatarMenuBinding bind(@NonNull View rootView) {
    // Casting null would succeed and store a null root, so this check makes a null argument fail
    // with a NullPointerException named rootView.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root that is not an ImageView throws ClassCastException here.
    return new GiftItemAvatarMenuBinding((ImageView) rootView);
  }
}
