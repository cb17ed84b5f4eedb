/*
 * Declares the data-binding type for the picture selector layout, exposing one FrameLayout. The
 * inflate overloads pass the layout id to ViewDataBinding.inflateInternal. The Impl subclass
 * supplies the instance and the view behind the field.
 */
package com.cydanix.member.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import resources.LayoutIds;

public abstract class FragmentCommonPictureSelectorBinding extends ViewDataBinding {
  @NonNull
  public final FrameLayout pictureSelectorRoot;

  /**
   * Stores the FrameLayout after ViewDataBinding has recorded the component, root and field count.
   */
  public FragmentCommonPictureSelectorBinding(Object _bindingComponent, View _root,
      int _localFieldCount, FrameLayout pictureSelectorRoot) {
    super(_bindingComponent, _root, _localFieldCount);
    this.pictureSelectorRoot = pictureSelectorRoot;
  }

  @NonNull
  public static FragmentCommonPictureSelectorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Falls back to the component registered with DataBindingUtil, which may be null.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentCommonPictureSelectorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot true, the new view is also added to root.
    return ViewDataBinding.inflateInternal(inflater, LayoutIds.fragmentCommonPictureSelector, root,
        attachToRoot, component);
  }
}
