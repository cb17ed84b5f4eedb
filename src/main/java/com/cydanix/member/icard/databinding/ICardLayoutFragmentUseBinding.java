/*
 * Abstract data binding for the i_card_layout_fragment_use layout, exposing twelve views as final
 * fields. The three-argument inflate supplies DataBindingUtil's default component and delegates to
 * the four-argument overload, which passes the layout id to ViewDataBinding.inflateInternal.
 * DataBinderMapperImpl then maps that id and the root's tag to ICardLayoutFragmentUseBindingImpl,
 * which decides which inflated view fills each field.
 */
package com.cydanix.member.icard.databinding;

import icardres.CardLayoutIds;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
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
public abstract class ICardLayoutFragmentUseBinding extends ViewDataBinding {
  @NonNull
  public final TextView backText;

  @NonNull
  public final FrameLayout shareContainer;

  @NonNull
  public final ImageView moreIcon;

  @NonNull
  public final ImageView cardIcon;

  @NonNull
  public final ImageView coverIcon;

  @NonNull
  public final LinearLayout contentContainer;

  @NonNull
  public final UiKitLoadingView loadingView;

  @NonNull
  public final RecyclerView tagList;

  @NonNull
  public final MemberTitleBar titleBar;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final TextView tipText;

  @NonNull
  public final TextView actionText;

  /**
   * The root LinearLayout is not among these parameters; the Impl keeps it in its own rootLayout
   * field.
   */
  public ICardLayoutFragmentUseBinding(Object _bindingComponent, View _root,
      int _localFieldCount, TextView backText, FrameLayout shareContainer, ImageView moreIcon,
      ImageView cardIcon, ImageView coverIcon, LinearLayout contentContainer,
      UiKitLoadingView loadingView, RecyclerView tagList, MemberTitleBar titleBar,
      TextView titleText, TextView tipText, TextView actionText) {
    // _localFieldCount is forwarded unchanged; the Impl passes 0 because the layout observes no
    // fields.
    super(_bindingComponent, _root, _localFieldCount);
    this.backText = backText;
    this.shareContainer = shareContainer;
    this.moreIcon = moreIcon;
    this.cardIcon = cardIcon;
    this.coverIcon = coverIcon;
    this.contentContainer = contentContainer;
    this.loadingView = loadingView;
    this.tagList = tagList;
    this.titleBar = titleBar;
    this.titleText = titleText;
    this.tipText = tipText;
    this.actionText = actionText;
  }

    @NonNull
    public static ICardLayoutFragmentUseBinding inflate(@NonNull LayoutInflater inflater,
          @Nullable ViewGroup parent, boolean attachToParent) {
      return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ICardLayoutFragmentUseBinding inflate(@NonNull LayoutInflater inflater,
          @Nullable ViewGroup parent, boolean attachToParent, @Nullable Object component) {
      // The non-deprecated overload calls this one, so both paths end in inflateInternal with the
      // same layout id.
      return ViewDataBinding.<ICardLayoutFragmentUseBinding>inflateInternal(inflater, CardLayoutIds.i_card_layout_fragment_use, parent, attachToParent, component);
    }
}
