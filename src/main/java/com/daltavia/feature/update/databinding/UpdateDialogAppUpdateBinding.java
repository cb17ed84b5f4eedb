/*
 * Holds typed references to the seven views of the app-update dialog layout and inflates that
 * layout. The static inflate methods pass the layout id to the data-binding base class. That class
 * builds the concrete binding and hands the views it found to the constructor, and callers then
 * read the public fields directly.
 */
package com.daltavia.feature.update.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.daltavia.feature.update.view.YDScrollView;

import app.update.UpdateDialogLayoutIds;

public abstract class UpdateDialogAppUpdateBinding extends ViewDataBinding {
  @NonNull
  public final ImageView appIcon;

  @NonNull
  public final YDScrollView scrollView;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final TextView versionText;

  @NonNull
  public final TextView contentText;

  @NonNull
  public final ImageView closeIcon;

  @NonNull
  public final Button updateButton;

  /**
   * Each view argument is stored exactly as given; the subclass supplies them from its own lookup
   * of the layout's view ids.
   */
  public UpdateDialogAppUpdateBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView appIcon, YDScrollView scrollView, TextView titleText, TextView versionText,
      TextView contentText, ImageView closeIcon, Button updateButton) {
    super(_bindingComponent, _root, _localFieldCount);
    this.appIcon = appIcon;
    this.scrollView = scrollView;
    this.titleText = titleText;
    this.versionText = versionText;
    this.contentText = contentText;
    this.closeIcon = closeIcon;
    this.updateButton = updateButton;
  }

  @NonNull
  public static UpdateDialogAppUpdateBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static UpdateDialogAppUpdateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // The null parent and false attach flag mean the root comes back detached, so the caller must
    // add it to a window or container itself.
    return ((UpdateDialogAppUpdateBinding)inflateInternal(inflater, UpdateDialogLayoutIds.updateDialogAppUpdate, null, false, component));
  }
}
