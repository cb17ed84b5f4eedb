/*
 * Declares the binding type for the recent-visitors screen, which exposes five required views: a
 * container, a loading view, a list, a refresh layout and a title bar. The constructor only stores
 * the view references that a subclass passes in. Callers get an instance through inflate, which
 * inflates the layout registered under ConfessionSendData.receiver and casts the result to this
 * type.
 */
package com.cydanix.member.visitors.databinding;

import resources.ConfessionSendData;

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

public abstract class FragmentMemberRecentVisitorsBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout linearContainer;

  @NonNull
  public final UiKitLoadingView loadingView;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final UiKitRefreshLayout refreshLayout;

  @NonNull
  public final MemberTitleBar titleBar;

  /**
   * _localFieldCount goes straight to the superclass; the concrete subclass passes 0 because the
   * layout observes no fields.
   */
  public FragmentMemberRecentVisitorsBinding(Object _bindingComponent, View _root,
      int _localFieldCount, LinearLayout linearContainer, UiKitLoadingView loadingView,
      RecyclerView recyclerView, UiKitRefreshLayout refreshLayout, MemberTitleBar titleBar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.linearContainer = linearContainer;
    this.loadingView = loadingView;
    this.recyclerView = recyclerView;
    this.refreshLayout = refreshLayout;
    this.titleBar = titleBar;
  }

  @NonNull
  public static FragmentMemberRecentVisitorsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates to the four-argument form, using the globally set default component, which may be
    // null.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentMemberRecentVisitorsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The cast holds because the mapper returns FragmentMemberRecentVisitorsBindingImpl for this
    // layout id once the inflated root carries the expected tag; any other tag throws before the
    // cast is reached.
    return (FragmentMemberRecentVisitorsBinding) ViewDataBinding.inflateInternal(inflater, ConfessionSendData.receiver, root, attachToRoot, component);
  }
}
