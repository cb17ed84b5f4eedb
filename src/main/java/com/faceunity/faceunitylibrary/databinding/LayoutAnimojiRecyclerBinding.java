/*
 * Binds the layout_animoji_recycler layout, a FrameLayout root wrapping a single CircleImageView.
 * inflate creates the tree and hands it to bind, which finds iv_anim_item by id; a binding is only
 * returned when that view exists, and otherwise bind throws a NullPointerException naming the id.
 */
package com.faceunity.faceunitylibrary.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.faceunity.faceunitylibrary.R;
import com.faceunity.fulivedemo.ui.CircleImageView;

public final class LayoutAnimojiRecyclerBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final CircleImageView ivAnimItem;

  private LayoutAnimojiRecyclerBinding(@NonNull FrameLayout rootView,
      @NonNull CircleImageView ivAnimItem) {
    this.rootView = rootView;
    this.ivAnimItem = ivAnimItem;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutAnimojiRecyclerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutAnimojiRecyclerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates unattached; the optional attach is done by addView below and needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.layout_animoji_recycler, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutAnimojiRecyclerBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // With only one lookup, a break here always means iv_anim_item is missing.
    missingId: {
      id = R.id.iv_anim_item;
      CircleImageView ivAnimItem = rootView.findViewById(id);
      if (ivAnimItem == null) {
        break missingId;
      }

      // The root is cast, so a root that is not a FrameLayout throws ClassCastException.
      return new LayoutAnimojiRecyclerBinding((FrameLayout) rootView, ivAnimItem);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
