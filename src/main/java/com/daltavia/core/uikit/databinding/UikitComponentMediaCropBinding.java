/*
 * Declares the typed view fields of the media-crop layout for data binding: a preview image, three
 * text actions and a UCropView. The constructor stores the views found by the implementation
 * class. Both inflate methods create a detached root through ViewDataBinding.inflateInternal, so
 * the caller has to attach it, and the one-argument form uses the default DataBindingComponent.
 */
package com.daltavia.core.uikit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.yalantis.ucrop.view.UCropView;

import app.resources.ids.LayoutIds;

public abstract class UikitComponentMediaCropBinding extends ViewDataBinding {
  @NonNull
  public final ImageView previewImage;

  @NonNull
  public final TextView cancelText;

  @NonNull
  public final TextView doneText;

  @NonNull
  public final TextView resetText;

  @NonNull
  public final UCropView cropView;

  /**
   * Views must arrive in this parameter order; the subclass picks each one from its own slot to
   * match.
   */
  public UikitComponentMediaCropBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ImageView previewImage, TextView cancelText, TextView doneText,
      TextView resetText, UCropView cropView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.previewImage = previewImage;
    this.cancelText = cancelText;
    this.doneText = doneText;
    this.resetText = resetText;
    this.cropView = cropView;
  }

  @NonNull
  public static UikitComponentMediaCropBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static UikitComponentMediaCropBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.inflateInternal(inflater, LayoutIds.uikitComponentMediaCrop, null, false, component);
  }
}
