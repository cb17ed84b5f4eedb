/*
 * Gives typed access to the music upload layout, whose LinearLayout root holds a cover image, a
 * loading view, a music list and an empty-state text. inflate creates the view tree and passes it
 * to bind. bind looks up the four children by ID in order and constructs the holder only when all
 * exist. If one is absent, bind throws a NullPointerException with that view's resource name.
 */
package com.cydanix.dranolor.dranolor_api.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cydanix.dranolor.dranolor_api.DranoLorApiConstants;
import com.cydanix.dranolor.dranolor_api.ResourceIds2;
import com.daltavia.core.uikit.view.UiKitLoadingView;

public final class FragmentUploadMusicBinding implements ViewBinding {
  @NonNull public final LinearLayout root;

  @NonNull public final ImageView coverImage;

  /**
   * Filled from the musicLoadingView ID, not the loadingView ID that the tab bindings use.
   */
  @NonNull public final UiKitLoadingView loadingView;

  @NonNull public final RecyclerView musicList;

  @NonNull public final TextView emptyText;

  public FragmentUploadMusicBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView coverImage, @NonNull UiKitLoadingView loadingView,
      @NonNull RecyclerView musicList, @NonNull TextView emptyText) {
    this.root = rootView;
    this.coverImage = coverImage;
    this.loadingView = loadingView;
    this.musicList = musicList;
    this.emptyText = emptyText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return root;
  }

  /**
   * The view is attached to parent only when attachToParent is true, in which case parent must be
   * non-null.
   */
  @NonNull
  public static FragmentUploadMusicBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(ResourceIds2.fragmentUploadMusic, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentUploadMusicBinding bind(
      @NonNull View rootView) {
    // id is updated before every lookup so that, on an early break, it still holds the ID that was
    // not found.
    int id;
    missingId: {
      id = DranoLorApiConstants.coverImage;
      ImageView coverImage = ViewBindings.findChildViewById(rootView, id);
      if (coverImage == null) {
        break missingId;
      }

      id = DranoLorApiConstants.musicLoadingView;
      UiKitLoadingView loadingView = ViewBindings.findChildViewById(rootView, id);
      if (loadingView == null) {
        break missingId;
      }

      id = DranoLorApiConstants.musicList;
      RecyclerView musicList = ViewBindings.findChildViewById(rootView, id);
      if (musicList == null) {
        break missingId;
      }

      id = DranoLorApiConstants.emptyText;
      TextView emptyText = ViewBindings.findChildViewById(rootView, id);
      if (emptyText == null) {
        break missingId;
      }

      // Requires the layout's root to be a LinearLayout; any other type throws a
      // ClassCastException here.
      return new FragmentUploadMusicBinding((LinearLayout) rootView, coverImage, loadingView,
          musicList, emptyText);
    }
    // Failure reports the first missing view in lookup order: cover image, loading view, music
    // list, then empty text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
