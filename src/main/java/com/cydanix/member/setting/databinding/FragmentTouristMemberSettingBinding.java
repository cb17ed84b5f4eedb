/*
 * Declares the data-binding view of a settings layout whose views are a LinearLayout, a
 * MoreCommonItem and a MemberTitleBar. Because the class is abstract, the views are passed in by a
 * subclass constructor. Both inflate overloads end in ViewDataBinding.inflateInternal, which
 * inflates the layout and returns its binding.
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

import com.cydanix.member.common.view.MemberTitleBar;
import com.cydanix.member.common.view.MoreCommonItem;

import support.LayoutIds;

public abstract class FragmentTouristMemberSettingBinding extends ViewDataBinding {
  @NonNull
  public final MoreCommonItem moreItem;

  @NonNull
  public final LinearLayout containerLayout;

  @NonNull
  public final MemberTitleBar titleBar;

  /**
   * _localFieldCount is handed to ViewDataBinding as the number of observable fields the binding
   * tracks.
   */
  public FragmentTouristMemberSettingBinding(Object _bindingComponent, View _root,
      int _localFieldCount, MoreCommonItem moreItem, LinearLayout containerLayout,
      MemberTitleBar titleBar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.moreItem = moreItem;
    this.containerLayout = containerLayout;
    this.titleBar = titleBar;
  }

  @NonNull
  public static FragmentTouristMemberSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Uses the process-wide default binding component, which is null unless one has been set.
    return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentTouristMemberSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent, @Nullable Object component) {
    // attachToParent goes straight to the inflater here, unlike the view bindings that add the
    // root themselves.
    return (FragmentTouristMemberSettingBinding)ViewDataBinding.inflateInternal(inflater, LayoutIds.fragmentTouristMemberSetting, parent, attachToParent, component);
  }
}
