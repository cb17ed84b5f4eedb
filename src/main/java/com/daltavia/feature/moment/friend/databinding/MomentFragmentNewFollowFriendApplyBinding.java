/*
 * Gives typed access to a FrameLayout root and four children found in it by id: a
 * LinearLayoutCompat, a loading view, a RecyclerView and a refresh layout. inflate creates the
 * view tree and bind checks it. A binding exists only if every child was found, so each field it
 * exposes is set and fixed for the binding's lifetime.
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

public final class MomentFragmentNewFollowFriendApplyBinding implements ViewBinding {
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

  public MomentFragmentNewFollowFriendApplyBinding(@NonNull FrameLayout rootView,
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
  public static MomentFragmentNewFollowFriendApplyBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Giving the parent lets the inflater build matching layout params; passing false keeps the
    // result as the inflated view itself, which bind needs as its root.
    View root = inflater.inflate(LayoutRes2.moment_fragment_new_follow_friend_apply, parent, false);
    // attachToParent true with a null parent fails in addView, so callers that attach must supply
    // a parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MomentFragmentNewFollowFriendApplyBinding bind(@NonNull View rootView) {
    // id holds the last looked-up id, so the exception names the missing view.
    int id;
    // Each id is assigned before its lookup, and the block is left at the first null. If only
    // refresh_layout is missing, the first three lookups pass and id ends as
    // WidgetRes.refresh_layout.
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

      // All four children exist by now; the cast still requires rootView itself to be a
      // FrameLayout.
      return new MomentFragmentNewFollowFriendApplyBinding((FrameLayout) rootView, linearLayout,
          loadingView, recyclerView, refreshLayout);
    }
    // Converts the recorded id into its full resource name so the NullPointerException message
    // says which view was absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
