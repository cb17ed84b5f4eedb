/*
 * Keeps typed references to a FrameLayout root and the four views inside it: a LinearLayoutCompat,
 * a loading view, a RecyclerView and a refresh layout. inflate builds the tree from the layout
 * resource and passes its root to bind. bind looks up each child by id and creates the binding
 * only when all four are present. The fields are set once by the constructor, and getRoot returns
 * the same FrameLayout.
 */
package com.daltavia.feature.moment.friend.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.daltavia.core.uikit.view.UiKitLoadingView;
import com.daltavia.core.uikit.view.UiKitRefreshLayout;

import resources2.LayoutRes2;
import resources2.WidgetRes;

public final class MomentFragmentNewCloseFriendApplyBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final LinearLayoutCompat linearLayout;

  @NonNull
  public final UiKitLoadingView loadingView;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final UiKitRefreshLayout refreshLayout;

  public MomentFragmentNewCloseFriendApplyBinding(@NonNull FrameLayout rootView,
      @NonNull LinearLayoutCompat linearLayout, @NonNull UiKitLoadingView loadingView,
      @NonNull RecyclerView recyclerView, @NonNull UiKitRefreshLayout refreshLayout) {
    this.rootView = rootView;
    this.linearLayout = linearLayout;
    this.loadingView = loadingView;
    this.recyclerView = recyclerView;
    this.refreshLayout = refreshLayout;
  }

  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MomentFragmentNewCloseFriendApplyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed so the inflater can make layout params that fit it, while false stops
    // it from attaching; that way the call returns the inflated root rather than the parent.
    View root = inflater.inflate(LayoutRes2.moment_fragment_new_close_friend_apply, parent, false);
    // When attachToParent is true, parent must be non-null, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MomentFragmentNewCloseFriendApplyBinding bind(@NonNull View rootView) {
    // id holds the last looked-up id, so the exception names the missing view.
    int id;
    // The lookups run in a fixed order and the first missing view ends the block. For example, if
    // linear_layout is found but loading_view is not, id is left at WidgetRes.loading_view and
    // recycler_view is never searched.
    missingId: {
      id = WidgetRes.linear_layout;
      LinearLayoutCompat linearLayout = ViewBindings.findChildViewById(rootView, id);
      if (linearLayout == null) {
        break missingId;
      }

      id = WidgetRes.loading_view;
      UiKitLoadingView loadingView = ViewBindings.findChildViewById(rootView, id);
      if (loadingView == null) {
        break missingId;
      }

      id = WidgetRes.recycler_view;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = WidgetRes.refresh_layout;
      UiKitRefreshLayout refreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (refreshLayout == null) {
        break missingId;
      }

      // rootView must be a FrameLayout for this cast; any other root type throws
      // ClassCastException, even after every lookup succeeded.
      return new MomentFragmentNewCloseFriendApplyBinding((FrameLayout) rootView, linearLayout,
          loadingView, recyclerView, refreshLayout);
    }
    // Only a break reaches this line; getResourceName turns the int id into its package:type/entry
    // name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
