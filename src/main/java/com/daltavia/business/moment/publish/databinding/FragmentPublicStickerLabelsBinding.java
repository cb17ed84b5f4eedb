/*
 * Inflates LibraryResourceIds.layout_public_sticker_labels and binds its one required child, a
 * RecyclerView, together with its ConstraintLayout root. The inflate method inflates without
 * attaching, adds the root to the parent when asked, then calls bind, which either builds the
 * binding or throws.
 */
package com.daltavia.business.moment.publish.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import generated.FriendLiveManager;
import app.generated.LibraryResourceIds;

public final class FragmentPublicStickerLabelsBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final RecyclerView labelRecyclerView;

  public FragmentPublicStickerLabelsBinding(@NonNull ConstraintLayout rootView,
      @NonNull RecyclerView labelRecyclerView) {
    this.rootView = rootView;
    this.labelRecyclerView = labelRecyclerView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentPublicStickerLabelsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(LibraryResourceIds.layout_public_sticker_labels, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentPublicStickerLabelsBinding bind(@NonNull View rootView) {
    // There is only one lookup, so no labelled block is needed and the failure is handled inline.
    int id = FriendLiveManager.label_recycler_view;
    RecyclerView labelRecyclerView = ViewBindings.findChildViewById(rootView, id);
    if (labelRecyclerView == null) {
      // Turns the numeric ID into its resource name so the exception says which view was missing.
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    // The root must be a ConstraintLayout, otherwise this cast throws ClassCastException after the
    // lookup has already succeeded.
    return new FragmentPublicStickerLabelsBinding((ConstraintLayout) rootView, labelRecyclerView);
  }
}
