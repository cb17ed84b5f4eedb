/*
 * Binds a FrameLayout root that holds a RecyclerView, a refresh layout and a TextView, all
 * required. inflate builds the tree and hands its root to bind. bind checks the three children in
 * that order and either returns a binding with all of them or throws NullPointerException naming
 * the first id that was missing. For example, a tree that has the list but lacks the refresh
 * layout reports friendRefreshLayout.
 */
package com.daltavia.business.moment.databinding;

import app.resources3.LayoutIds;
import app.resources3.ResourceIds;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.daltavia.core.uikit.view.UiKitRefreshLayout;

public final class FootmarkFriendFragmentBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootLayout;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final UiKitRefreshLayout refreshLayout;

  @NonNull
  public final TextView textView;

  public FootmarkFriendFragmentBinding(@NonNull FrameLayout rootLayout,
      @NonNull RecyclerView recyclerView, @NonNull UiKitRefreshLayout refreshLayout,
      @NonNull TextView textView) {
    this.rootLayout = rootLayout;
    this.recyclerView = recyclerView;
    this.refreshLayout = refreshLayout;
    this.textView = textView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootLayout;
  }

  @NonNull
  public static FootmarkFriendFragmentBinding bind(@NonNull View view) {
    // Each required child is looked up in turn; the first missing one is reported.
    int id;
    // Every failed lookup breaks to the error path with id still holding the id that failed; only
    // a run with no nulls reaches the return.
    missingId: {
      // findChildViewById searches below view, not view itself, so each of these ids must belong
      // to a descendant of the root.
      id = ResourceIds.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(view, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = ResourceIds.friendRefreshLayout;
      UiKitRefreshLayout refreshLayout = ViewBindings.findChildViewById(view, id);
      if (refreshLayout == null) {
        break missingId;
      }

      id = ResourceIds.friendTextView;
      TextView textView = ViewBindings.findChildViewById(view, id);
      if (textView == null) {
        break missingId;
      }

      // The passed view becomes the root through a cast, so it must be a FrameLayout or a
      // ClassCastException is thrown.
      return new FootmarkFriendFragmentBinding((FrameLayout) view, recyclerView, refreshLayout,
          textView);
    }
    // The id that failed is turned into its resource name so the message identifies the missing
    // view.
    String missingId = view.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static FootmarkFriendFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching by hand instead of through inflate keeps root as the layout's own top view for
    // bind; parent must be non-null when attachToParent is true.
    View root = inflater.inflate(LayoutIds.footmarkFriendFragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
