/*
 * Declares the view fields of a data-binding layout: a RelativeLayout container, a RecyclerView, a
 * refresh layout, a LinearLayout and a loading view. The abstract class only stores these
 * references; a subclass looks them up in the view tree and runs the binding cycle.
 */
package com.daltavia.business.moment.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.daltavia.core.uikit.view.UiKitLoadingView;
import com.daltavia.core.uikit.view.UiKitRefreshLayout;

public abstract class DynamicFragmentCommentEmojinBinding extends ViewDataBinding {
  @NonNull
  public final RelativeLayout relativeContainer;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final UiKitRefreshLayout refreshLayout;

  @NonNull
  public final LinearLayout linearLayout;

  @NonNull
  public final UiKitLoadingView loadingView;

  /**
   * _localFieldCount is passed to ViewDataBinding as the number of observed fields;
   * DynamicFragmentCommentEmojinBindingImpl passes 0.
   */
  public DynamicFragmentCommentEmojinBinding(Object _bindingComponent, View _root,
      int _localFieldCount, RelativeLayout relativeContainer, RecyclerView recyclerView,
      UiKitRefreshLayout refreshLayout, LinearLayout linearLayout, UiKitLoadingView loadingView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.relativeContainer = relativeContainer;
    this.recyclerView = recyclerView;
    this.refreshLayout = refreshLayout;
    this.linearLayout = linearLayout;
    this.loadingView = loadingView;
  }
}
