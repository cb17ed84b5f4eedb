/*
 * Keeps typed references to a FrameLayout root and five children: a LinearLayoutCompat, a loading
 * view, a RecyclerView, a refresh layout and a TextView. inflate builds the tree and hands its
 * root to bind. bind checks the five ids in order and creates the binding only when all of them
 * resolve, so every field is non-null and fixed after construction.
 */
package com.daltavia.feature.moment.friend.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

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

public final class MomentFragmentNewPlaymateApplyBinding implements ViewBinding {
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

  /**
   * Only this binding adds a TextView; bind resolves it after the four children it shares with the
   * list bindings.
   */
  @NonNull
  public final TextView textView;

  public MomentFragmentNewPlaymateApplyBinding(@NonNull FrameLayout rootView,
      @NonNull LinearLayoutCompat linearLayout, @NonNull UiKitLoadingView loadingView,
      @NonNull RecyclerView recyclerView, @NonNull UiKitRefreshLayout refreshLayout,
      @NonNull TextView textView) {
    this.rootView = rootView;
    this.linearLayout = linearLayout;
    this.loadingView = loadingView;
    this.recyclerView = recyclerView;
    this.refreshLayout = refreshLayout;
    this.textView = textView;
  }

  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MomentFragmentNewPlaymateApplyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params while false leaves the view unattached, so the inflater
    // returns the inflated root that bind expects.
    View root = inflater.inflate(LayoutRes2.moment_fragment_new_playmate_apply, parent, false);
    // This dereferences parent, which therefore has to be non-null if attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MomentFragmentNewPlaymateApplyBinding bind(@NonNull View rootView) {
    // id holds the last looked-up id, so the exception names the missing view.
    int id;
    // The five lookups stop at the first null. If recycler_view is missing, id is
    // WidgetRes.recycler_view when the block exits, and neither refresh_layout nor text_view is
    // searched.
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

      // text_view is checked last, so it is reported only when the other four views were all
      // found.
      id = WidgetRes.text_view;
      TextView textView = ViewBindings.findChildViewById(rootView, id);
      if (textView == null) {
        break missingId;
      }

      // Passing every lookup still requires rootView to be a FrameLayout, or the cast throws
      // ClassCastException.
      return new MomentFragmentNewPlaymateApplyBinding((FrameLayout) rootView, linearLayout,
          loadingView, recyclerView, refreshLayout, textView);
    }
    // The missing view is named by resolving the last id assigned inside the block into its
    // resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
