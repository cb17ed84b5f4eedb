/*
 * Binds the layout named by LayoutIds.echoFragmentTogetherPlay, whose FrameLayout root holds an
 * included layout, a loading view and a refresh layout. inflate builds the tree detached, attaches
 * it on request and delegates to bind. bind resolves the three children in order and fails on the
 * first missing one by naming its ID. The included layout is found as a plain View and wrapped in
 * its own EchoLayoutFragmentTogetherPlayBinding, through which its inner views are reached.
 */
package com.cydanix.feature.echo.echo_api.databinding;

import app.resid.LayoutIds;
import app.resid.ResourceIdsC;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.daltavia.core.uikit.view.UiKitLoadingView;
import com.daltavia.core.uikit.view.UiKitRefreshLayout;

public final class EchoFragmentTogetherPlayBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final EchoLayoutFragmentTogetherPlayBinding layoutPlay;

  @NonNull
  public final UiKitLoadingView loadingView;

  @NonNull
  public final UiKitRefreshLayout refreshLayout;

  public EchoFragmentTogetherPlayBinding(@NonNull FrameLayout rootView,
      @NonNull EchoLayoutFragmentTogetherPlayBinding layoutPlay,
      @NonNull UiKitLoadingView loadingView, @NonNull UiKitRefreshLayout refreshLayout) {
    this.rootView = rootView;
    this.layoutPlay = layoutPlay;
    this.loadingView = loadingView;
    this.refreshLayout = refreshLayout;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static EchoFragmentTogetherPlayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(LayoutIds.echoFragmentTogetherPlay, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EchoFragmentTogetherPlayBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = ResourceIdsC.layoutPlayId;
      View layoutPlay = ViewBindings.findChildViewById(rootView, id);
      if (layoutPlay == null) {
        break missingId;
      }
      // The nested binding is built before the remaining lookups, so it is created even when
      // loadingView or the refresh layout later turns out to be missing.
      EchoLayoutFragmentTogetherPlayBinding binding_layoutPlay = EchoLayoutFragmentTogetherPlayBinding.bind(layoutPlay);

      id = ResourceIdsC.loadingViewId;
      UiKitLoadingView loadingView = ViewBindings.findChildViewById(rootView, id);
      if (loadingView == null) {
        break missingId;
      }

      // The refresh layout is found under playRefreshLayoutId, not refreshLayoutId, so the layout
      // file must use that ID.
      id = ResourceIdsC.playRefreshLayoutId;
      UiKitRefreshLayout refreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (refreshLayout == null) {
        break missingId;
      }

      // The root is cast to FrameLayout without a check, so a root of another type throws
      // ClassCastException here after all lookups pass.
      return new EchoFragmentTogetherPlayBinding((FrameLayout) rootView, binding_layoutPlay,
          loadingView, refreshLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
