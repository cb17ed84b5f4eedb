/*
 * Declares the typed view fields of the face-beauty layout for data binding, plus the static entry
 * points that inflate it. The constructor fills the fields once, using views that the
 * implementation class found in the inflated tree. inflate goes through
 * ViewDataBinding.inflateInternal, which returns the binding created for that layout.
 */
package com.daltavia.core.uikit.databinding;

import android.view.LayoutInflater;
import android.view.TextureView;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.Group;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import app.resources.ids.LayoutIds;

public abstract class UikitActivityFaceBeautyBinding extends ViewDataBinding {
  @NonNull
  public final ImageButton backButton;

  @NonNull
  public final ImageView imageView;

  @NonNull
  public final AppCompatImageButton switchCameraButton;

  @NonNull
  public final AppCompatImageButton beautyButton;

  @NonNull
  public final Group controlGroup;

  @NonNull
  public final Barrier barrier;

  @NonNull
  public final TextureView cameraPreview;

  @NonNull
  public final Button confirmButton;

  /**
   * _localFieldCount is passed on to ViewDataBinding for observable field tracking. The views are
   * stored as given, in this parameter order, which the subclass has to match.
   */
  public UikitActivityFaceBeautyBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageButton backButton, ImageView imageView, AppCompatImageButton switchCameraButton,
      AppCompatImageButton beautyButton, Group controlGroup, Barrier barrier,
      TextureView cameraPreview, Button confirmButton) {
    super(_bindingComponent, _root, _localFieldCount);
    this.backButton = backButton;
    this.imageView = imageView;
    this.switchCameraButton = switchCameraButton;
    this.beautyButton = beautyButton;
    this.controlGroup = controlGroup;
    this.barrier = barrier;
    this.cameraPreview = cameraPreview;
    this.confirmButton = confirmButton;
  }

  @NonNull
  public static UikitActivityFaceBeautyBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses the DataBindingComponent set as default on DataBindingUtil, which is null when none was
    // set.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static UikitActivityFaceBeautyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With a null parent and attachToParent false, the root comes back detached from any
    // hierarchy, so the caller has to attach it, for example through setContentView.
    return ViewDataBinding.inflateInternal(inflater, LayoutIds.uikitActivityFaceBeauty, null, false, component);
  }
}
