/*
 * Binds the loading dialog layout, whose root is a FrameLayout holding one UiKitLoadingView.
 * inflate builds the layout without attaching it and then calls bind. bind finds the loading view
 * by id and wraps it with the cast root, or throws a NullPointerException naming the id if the
 * view is absent.
 */
package com.daltavia.core.uikit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.daltavia.core.uikit.view.UiKitLoadingView;

import app.resources.ids.LayoutIds;
import app.resources.ids.ViewIds;

/**
 * 加载弹框样式
 */
public final class UikitDialogLoadingBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final UiKitLoadingView loadingView;

  public UikitDialogLoadingBinding(@NonNull FrameLayout rootView,
      @NonNull UiKitLoadingView loadingView) {
    this.rootView = rootView;
    this.loadingView = loadingView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static UikitDialogLoadingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach set to false keeps the returned view as the layout root, which bind
    // needs; a null parent with attachToParent true fails at addView.
    View root = inflater.inflate(LayoutIds.uikit_dialog_loading, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UikitDialogLoadingBinding bind(@NonNull View rootView) {
    int id;
    // Leaving the block early keeps the id of the missing view for the error below.
    missingId: {
      id = ViewIds.loading_view;
      UiKitLoadingView loadingView = ViewBindings.findChildViewById(rootView, id);
      if (loadingView == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the given root is not a FrameLayout.
      return new UikitDialogLoadingBinding((FrameLayout) rootView, loadingView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
