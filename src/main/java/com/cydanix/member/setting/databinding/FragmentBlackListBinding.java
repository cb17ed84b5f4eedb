/*
 * Declares the data-binding view holder for the blacklist screen: a title bar, a refresh layout, a
 * recycler view, a loading view and an empty-state layout. The class is abstract. inflate goes
 * through ViewDataBinding.inflateInternal, which inflates LayoutIds.fragmentBlackList and returns
 * the concrete binding the data-binding runtime maps to that layout.
 */
package com.cydanix.member.setting.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.cydanix.member.common.view.MemberTitleBar;
import com.daltavia.core.uikit.view.UiKitLoadingView;
import com.daltavia.core.uikit.view.UiKitRefreshLayout;

import support.LayoutIds;

@SuppressWarnings({"unchecked","deprecation"})
public abstract class FragmentBlackListBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout emptyLayout;

  @NonNull
  public final UiKitLoadingView loadingView;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final UiKitRefreshLayout refreshLayout;

  @NonNull
  public final MemberTitleBar titleBar;

  // _localFieldCount is forwarded to ViewDataBinding, which uses it to size its table of observed
  // fields. The views arrive already resolved, so this constructor does no lookups of its own.
  public FragmentBlackListBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout emptyLayout, UiKitLoadingView loadingView, RecyclerView recyclerView,
      UiKitRefreshLayout refreshLayout, MemberTitleBar titleBar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.emptyLayout = emptyLayout;
    this.loadingView = loadingView;
    this.recyclerView = recyclerView;
    this.refreshLayout = refreshLayout;
    this.titleBar = titleBar;
  }

  @NonNull
  public static FragmentBlackListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes the default component from DataBindingUtil, which is null unless one has been set
    // there.
    return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentBlackListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent, @Nullable Object component) {
    // attachToParent is passed straight through, so the runtime does the attaching, unlike the
    // view-binding classes in this package.
    return ViewDataBinding.<FragmentBlackListBinding>inflateInternal(inflater, LayoutIds.fragmentBlackList, parent, attachToParent, component);
  }
}
