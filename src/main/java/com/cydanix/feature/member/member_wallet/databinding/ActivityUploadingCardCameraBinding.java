/*
 * Holds typed references to the camera screen's views for data binding. The constructor stores
 * each view handed in by the subclass and passes the root and local field count on to
 * ViewDataBinding.
 */
package com.cydanix.feature.member.member_wallet.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.cydanix.feature.member.member_wallet.view.CameraSurfaceView;
import com.cydanix.feature.member.member_wallet.view.CameraTopRectView;
import com.daltavia.core.uikit.view.UiKitLoadingView;

public abstract class ActivityUploadingCardCameraBinding extends ViewDataBinding {

    @NonNull
    public final Button backButton;

    @NonNull
    public final CameraSurfaceView cameraView;

    @NonNull
    public final ImageView shutterImage;

    @NonNull
    public final UiKitLoadingView loadingView;

    @NonNull
    public final CameraTopRectView topRectView;

    @NonNull
    public final TextView hintText;

  /**
   * Arguments arrive already cast by the caller, so a view of the wrong type fails at that cast
   * and not here; the final fields are set once.
   */
  public ActivityUploadingCardCameraBinding(Object _bindingComponent, View _root,
      int _localFieldCount, Button backButton, CameraSurfaceView cameraView,
      ImageView shutterImage, UiKitLoadingView loadingView, CameraTopRectView topRectView,
      TextView hintText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.backButton = backButton;
    this.cameraView = cameraView;
    this.shutterImage = shutterImage;
    this.loadingView = loadingView;
    this.topRectView = topRectView;
    this.hintText = hintText;
  }
}
