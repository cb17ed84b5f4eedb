/*
 * Binding type for the toast layout that exposes its icon and message views as final fields.
 * Callers inflate it through the static methods, and CoreCommonToastBindingImpl supplies the
 * concrete behavior.
 */
package com.daltavia.core.common.databinding;

import app.core2.FileDownloader;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

public abstract class CoreCommonToastBinding extends ViewDataBinding {
  @NonNull
  public final ImageView iconView;

  @NonNull
  public final TextView messageView;

  public CoreCommonToastBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView iconView, TextView messageView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.iconView = iconView;
    this.messageView = messageView;
  }

  @NonNull
  public static CoreCommonToastBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses the default binding component set through DataBindingUtil.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static CoreCommonToastBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and without attaching. The cast holds because the mapper builds
    // CoreCommonToastBindingImpl for this layout id when the root tag matches.
    return (CoreCommonToastBinding) ViewDataBinding.inflateInternal(inflater, FileDownloader.layoutCoreCommonToast, null, false, component);
  }
}
