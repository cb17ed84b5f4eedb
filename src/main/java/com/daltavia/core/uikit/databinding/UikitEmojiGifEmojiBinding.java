/*
 * Binds the GIF emoji layout, a LinearLayout root around one RecyclerView. inflate builds it
 * detached, adds it to parent when asked and passes the root to bind. bind finds the RecyclerView
 * by id and constructs the binding, or throws a NullPointerException naming the id if it is
 * absent.
 */
package com.daltavia.core.uikit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.resources.ids.LayoutIds;
import app.resources.ids.ViewIds;

public final class UikitEmojiGifEmojiBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final RecyclerView recyclerView;

  public UikitEmojiGifEmojiBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView recyclerView) {
    this.rootView = rootView;
    this.recyclerView = recyclerView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static UikitEmojiGifEmojiBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent true requires a non-null parent, since addView is called on it directly.
    View root = inflater.inflate(LayoutIds.uikit_emoji_gif_emoji, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UikitEmojiGifEmojiBinding bind(@NonNull View rootView) {
    int id;
    // Leaving the block early keeps the id of the missing view for the error below.
    missingId: {
      id = ViewIds.recycler_view;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      // The root is cast rather than looked up; a root other than a LinearLayout throws
      // ClassCastException here.
      return new UikitEmojiGifEmojiBinding((LinearLayout) rootView, recyclerView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
