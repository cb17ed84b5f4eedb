/*
 * Declares typed references to the views of the uploading-card layout for its data-binding
 * implementation. The constructor only stores the views handed to it and passes the root and local
 * field count on to ViewDataBinding. Which layout view lands in which field is decided by the
 * subclass that supplies the arguments.
 */
package com.cydanix.feature.member.member_wallet.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.daltavia.core.uikit.view.UiKitLoadingView;
import com.daltavia.core.uikit.view.UiKitTitleBar;

public abstract class ActivityUploadingCardBinding extends ViewDataBinding {

    @NonNull
    public final ImageView leftImage;

    @NonNull
    public final ImageView rightImage;

    @NonNull
    public final UiKitLoadingView loadingView;

    @NonNull
    public final TextView titleText;

    @NonNull
    public final RelativeLayout topLayout;

    @NonNull
    public final RelativeLayout bottomLayout;

    @NonNull
    public final UiKitTitleBar titleBar;

    @NonNull
    public final TextView submitText;

    @NonNull
    public final TextView hintText;

  /**
   * Each argument must already be cast to its field type by the caller; the fields are final, so
   * they are set once here and never reassigned.
   */
  public ActivityUploadingCardBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ImageView leftImage, ImageView rightImage,
      UiKitLoadingView loadingView, TextView titleText, RelativeLayout topLayout,
      RelativeLayout bottomLayout, UiKitTitleBar titleBar, TextView submitText,
      TextView hintText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.leftImage = leftImage;
    this.rightImage = rightImage;
    this.loadingView = loadingView;
    this.titleText = titleText;
    this.topLayout = topLayout;
    this.bottomLayout = bottomLayout;
    this.titleBar = titleBar;
    this.submitText = submitText;
    this.hintText = hintText;
  }
}
