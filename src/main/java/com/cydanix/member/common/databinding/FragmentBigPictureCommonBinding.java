/*
 * Declares the data-binding type for the big-picture fragment layout. It exposes the root
 * RelativeLayout, back button, loading view, picture container, index text and view pager as final
 * fields. The static inflate methods hand the layout id to ViewDataBinding.inflateInternal.
 * FragmentBigPictureCommonBindingImpl supplies the concrete instance that fills these fields.
 */
package com.cydanix.member.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager.widget.ViewPager;

import com.daltavia.core.uikit.view.UiKitLoadingView;

import resources.LayoutIds;

public abstract class FragmentBigPictureCommonBinding extends ViewDataBinding {
  @NonNull
  public final RelativeLayout rootLayout;

  @NonNull
  public final ImageView backButton;

  @NonNull
  public final UiKitLoadingView loadingView;

  @NonNull
  public final RelativeLayout pictureContainer;

  @NonNull
  public final TextView indexText;

  @NonNull
  public final ViewPager picturePager;

  /**
   * Passes the binding component, root and observed-field count up to ViewDataBinding, then stores
   * each view; subclasses must pass the views in this parameter order.
   */
  public FragmentBigPictureCommonBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RelativeLayout rootLayout, ImageView backButton, UiKitLoadingView loadingView,
      RelativeLayout pictureContainer, TextView indexText, ViewPager picturePager) {
    super(_bindingComponent, _root, _localFieldCount);
    this.rootLayout = rootLayout;
    this.backButton = backButton;
    this.loadingView = loadingView;
    this.pictureContainer = pictureContainer;
    this.indexText = indexText;
    this.picturePager = picturePager;
  }

  @NonNull
  public static FragmentBigPictureCommonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses whatever default component was registered through DataBindingUtil, which is null when
    // none has been set.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentBigPictureCommonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // When attachToRoot is true, the inflated view is added to root; the returned binding wraps
    // the layout's own views either way.
    return ViewDataBinding.inflateInternal(inflater, LayoutIds.fragmentBigPictureCommon, root,
        attachToRoot, component);
  }
}
