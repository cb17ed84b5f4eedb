/*
 * Wraps an inflated layout whose root is itself the UiKitRefreshLayout, and exposes that refresh
 * layout together with its RecyclerView. bind looks up only the RecyclerView and throws if it is
 * absent. It then reuses the root for both rootView and refreshView, so those two fields always
 * hold the same object.
 */
package com.daltavia.business.moment.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.daltavia.business.moment.R;
import com.daltavia.core.uikit.view.UiKitRefreshLayout;

/**
 * Binding for the like fragment layout (give_like_fragment_item): the refresh layout and the
 * list of members that GiveLikeFragment reads.
 */
public final class GiveLikeFragmentItemBinding implements ViewBinding {
  @NonNull
  private final UiKitRefreshLayout rootView;

  @NonNull
  public final UiKitRefreshLayout refreshView;

  @NonNull
  public final RecyclerView recyclerView;

  private GiveLikeFragmentItemBinding(@NonNull UiKitRefreshLayout rootView,
      @NonNull UiKitRefreshLayout refreshView, @NonNull RecyclerView recyclerView) {
    this.rootView = rootView;
    this.refreshView = refreshView;
    this.recyclerView = recyclerView;
  }

  @Override
  @NonNull
  public UiKitRefreshLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static GiveLikeFragmentItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating unattached and adding afterwards keeps the returned view as the layout root, which
    // bind casts. A null parent with attachToParent true fails at addView.
    View root = inflater.inflate(R.layout.give_like_fragment_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GiveLikeFragmentItemBinding bind(@NonNull View rootView) {
    int id = R.id.recyclerView;
    RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
    if (recyclerView == null) {
      throw new NullPointerException("Missing required view with ID: "
          .concat(rootView.getResources().getResourceName(id)));
    }
    // The root cast throws ClassCastException if the layout root is not a UiKitRefreshLayout.
    UiKitRefreshLayout refreshView = (UiKitRefreshLayout) rootView;
    return new GiveLikeFragmentItemBinding(refreshView, refreshView, recyclerView);
  }
}
