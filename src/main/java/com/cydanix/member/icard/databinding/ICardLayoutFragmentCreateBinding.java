/*
 * Declares the abstract data binding for the i_card_layout_fragment_create layout and exposes
 * eleven of its views as final fields. Instances come from inflate. The three-argument overload
 * supplies DataBindingUtil's default component. The four-argument overload passes the layout id to
 * ViewDataBinding.inflateInternal, which inflates the layout and resolves the concrete class
 * through DataBinderMapperImpl, giving ICardLayoutFragmentCreateBindingImpl. That subclass decides
 * which inflated view fills each field.
 */
package com.cydanix.member.icard.databinding;

import icardres.CardLayoutIds;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.cydanix.member.common.view.MemberTitleBar;
import com.daltavia.core.uikit.view.UiKitLoadingView;

/**
 * 视图绑定类
 */
public abstract class ICardLayoutFragmentCreateBinding extends ViewDataBinding {
  @NonNull
  public final ImageView backIcon;

  @NonNull
  public final ImageView shareIcon;

  @NonNull
  public final ImageView moreIcon;

  @NonNull
  public final LinearLayout cardContainer;

  @NonNull
  public final LinearLayout contentContainer;

  @NonNull
  public final UiKitLoadingView loadingView;

  @NonNull
  public final RecyclerView tagList;

  @NonNull
  public final RecyclerView albumList;

  @NonNull
  public final MemberTitleBar titleBar;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final TextView tipText;

  /**
   * _localFieldCount is the number of observable local fields ViewDataBinding tracks for this
   * binding; the Impl passes 0.
   */
  public ICardLayoutFragmentCreateBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ImageView backIcon, ImageView shareIcon, ImageView moreIcon,
      LinearLayout cardContainer, LinearLayout contentContainer, UiKitLoadingView loadingView,
      RecyclerView tagList, RecyclerView albumList, MemberTitleBar titleBar, TextView titleText,
      TextView tipText) {
    // The superclass is initialised first; the field assignments then follow the parameter order.
    super(_bindingComponent, _root, _localFieldCount);
    this.backIcon = backIcon;
    this.shareIcon = shareIcon;
    this.moreIcon = moreIcon;
    this.cardContainer = cardContainer;
    this.contentContainer = contentContainer;
    this.loadingView = loadingView;
    this.tagList = tagList;
    this.albumList = albumList;
    this.titleBar = titleBar;
    this.titleText = titleText;
    this.tipText = tipText;
  }

    @NonNull
    public static ICardLayoutFragmentCreateBinding inflate(@NonNull LayoutInflater inflater,
          @Nullable ViewGroup parent, boolean attachToParent) {
      return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ICardLayoutFragmentCreateBinding inflate(@NonNull LayoutInflater inflater,
          @Nullable ViewGroup parent, boolean attachToParent, @Nullable Object component) {
      // attachToParent is passed through unchanged, so when it is true the inflation step itself
      // attaches the root to parent.
      return ViewDataBinding.<ICardLayoutFragmentCreateBinding>inflateInternal(inflater, CardLayoutIds.i_card_layout_fragment_create, parent, attachToParent, component);
    }
}
