/*
 * Wraps the item_friend_state_emoji layout, whose only view is a UiKitEmojiconTextView that serves
 * as both the root and the sole bound object. inflate creates it, optionally attaches it to the
 * given parent, and passes it to bind.
 */
package com.daltavia.business.moment.databinding;

import app.resources3.LayoutIds;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.daltavia.core.uikit.emoji.view.UiKitEmojiconTextView;

public final class ItemFriendStateEmojiBinding implements ViewBinding {
  @NonNull
  private final UiKitEmojiconTextView rootView;

  private ItemFriendStateEmojiBinding(@NonNull UiKitEmojiconTextView rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public UiKitEmojiconTextView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemFriendStateEmojiBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(LayoutIds.item_friend_state_emoji, parent, false);
    if (attachToParent) {
      // With the flag true, parent must be non-null, since addView is called on it directly.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemFriendStateEmojiBinding bind(@NonNull View rootView) {
    // A null root throws NullPointerException with the message rootView, before the cast is
    // attempted.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root that is not a UiKitEmojiconTextView throws ClassCastException here.
    return new ItemFriendStateEmojiBinding((UiKitEmojiconTextView) rootView);
  }
}
