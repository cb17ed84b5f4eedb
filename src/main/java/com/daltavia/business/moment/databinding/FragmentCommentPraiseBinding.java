/*
 * Binds a RelativeLayout root with a LinearLayoutCompat, a loading view, a RecyclerView, a refresh
 * layout and a title bar, all required. inflate builds the tree and hands the root to bind. bind
 * first casts the root and then looks up the five children in that order. It returns a binding
 * only when every child is found, and otherwise throws NullPointerException naming the first
 * missing id.
 */
package com.daltavia.business.moment.databinding;

import app.resources3.LayoutIds;
import app.resources3.ResourceIds;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.daltavia.core.uikit.view.UiKitLoadingView;
import com.daltavia.core.uikit.view.UiKitRefreshLayout;
import com.daltavia.core.uikit.view.UiKitTitleBar;

public final class FragmentCommentPraiseBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootLayout;

  /**
   * This is the same object as rootLayout, because bind takes both from the passed view.
   */
  @NonNull
  public final RelativeLayout contentLayout;

  @NonNull
  public final LinearLayoutCompat linearLayout;

  @NonNull
  public final UiKitLoadingView loadingView;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final UiKitRefreshLayout refreshLayout;

  @NonNull
  public final UiKitTitleBar titleBar;

  public FragmentCommentPraiseBinding(@NonNull RelativeLayout rootLayout,
      @NonNull RelativeLayout contentLayout, @NonNull LinearLayoutCompat linearLayout,
      @NonNull UiKitLoadingView loadingView, @NonNull RecyclerView recyclerView,
      @NonNull UiKitRefreshLayout refreshLayout, @NonNull UiKitTitleBar titleBar) {
    this.rootLayout = rootLayout;
    this.contentLayout = contentLayout;
    this.linearLayout = linearLayout;
    this.loadingView = loadingView;
    this.recyclerView = recyclerView;
    this.refreshLayout = refreshLayout;
    this.titleBar = titleBar;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootLayout;
  }

  @NonNull
  public static FragmentCommentPraiseBinding bind(@NonNull View view) {
    // Each required child is looked up in turn; the first missing one is reported.
    int id;
    missingId: {
      // The cast runs before any lookup, so a root that is not a RelativeLayout throws
      // ClassCastException before a missing child could be reported.
      RelativeLayout contentLayout = (RelativeLayout) view;

      // Children are checked in this fixed order; if both the loading view and the title bar are
      // missing, only praiseLoadingView is named.
      id = ResourceIds.praiseLinearLayout;
      LinearLayoutCompat linearLayout = ViewBindings.findChildViewById(view, id);
      if (linearLayout == null) {
        break missingId;
      }

      id = ResourceIds.praiseLoadingView;
      UiKitLoadingView loadingView = ViewBindings.findChildViewById(view, id);
      if (loadingView == null) {
        break missingId;
      }

      // findChildViewById searches only below view, so this id must be on a descendant of the
      // root, not on the root itself.
      id = ResourceIds.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(view, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = ResourceIds.praiseRefreshLayout;
      UiKitRefreshLayout refreshLayout = ViewBindings.findChildViewById(view, id);
      if (refreshLayout == null) {
        break missingId;
      }

      id = ResourceIds.praiseTitleBar;
      UiKitTitleBar titleBar = ViewBindings.findChildViewById(view, id);
      if (titleBar == null) {
        break missingId;
      }

      // The passed view is given twice, as rootLayout and as contentLayout, so both fields refer
      // to the root.
      return new FragmentCommentPraiseBinding((RelativeLayout) view, contentLayout, linearLayout, loadingView, recyclerView, refreshLayout, titleBar);
    }
    // id still holds the lookup that broke out of the block, and getResourceName turns it into a
    // readable name for the message.
    String missingId = view.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static FragmentCommentPraiseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated unattached so bind receives the layout's own top view; a true
    // attachToParent needs a non-null parent, since addView is called on it.
    View root = inflater.inflate(LayoutIds.fragmentCommentPraise, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
