/*
 * Wraps the item_emoji_popup_menu layout, which consists of one ImageView. That view is both the
 * root and the binding's only reference. inflate creates it and may attach it; bind null-checks
 * it, then casts it.
 */
package com.daltavia.business.moment.databinding;

import app.resources3.LayoutIds;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

public final class ItemEmojiPopupMenuBinding implements ViewBinding {
  @NonNull
  private final ImageView rootView;

  private ItemEmojiPopupMenuBinding(@NonNull ImageView rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public ImageView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemEmojiPopupMenuBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(LayoutIds.item_emoji_popup_menu, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemEmojiPopupMenuBinding bind(@NonNull View rootView) {
    // The explicit null check gives NullPointerException with message rootView instead of a
    // failure at the cast.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Any root class other than ImageView throws ClassCastException here.
    return new ItemEmojiPopupMenuBinding((ImageView) rootView);
  }
}
