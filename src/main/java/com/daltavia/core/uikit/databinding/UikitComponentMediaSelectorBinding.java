/*
 * Declares a data binding for the media-selector layout with no typed view fields; the only view
 * is the root, held by ViewDataBinding. The inflate methods create the layout detached from any
 * parent through ViewDataBinding.inflateInternal and use the default DataBindingComponent when
 * none is given.
 */
package com.daltavia.core.uikit.databinding;

import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import app.resources.ids.LayoutIds;

public abstract class UikitComponentMediaSelectorBinding extends ViewDataBinding {
  public UikitComponentMediaSelectorBinding(Object _bindingComponent, View _root,
      int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  @NonNull
  public static UikitComponentMediaSelectorBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static UikitComponentMediaSelectorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.inflateInternal(inflater, LayoutIds.uikitComponentMediaSelector, null, false, component);
  }
}
