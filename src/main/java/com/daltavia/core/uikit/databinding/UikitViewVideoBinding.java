/*
 * Holds the four typed views of the video layout, on top of ViewDataBinding: a VideoView, cover
 * and poster images, and a loading view. Both inflate methods end in
 * ViewDataBinding.inflateInternal with this layout id and cast the result to this type, whose
 * subclass supplies the views it located.
 */
package com.daltavia.core.uikit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.VideoView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.daltavia.core.uikit.view.UiKitLoadingView;

import app.resources.ids.LayoutIds;

@SuppressWarnings("all")
public abstract class UikitViewVideoBinding extends ViewDataBinding {
  @NonNull
  public final ImageView coverImage;

  @NonNull
  public final UiKitLoadingView loadingView;

  @NonNull
  public final ImageView posterImage;

  @NonNull
  public final VideoView videoView;

  /**
   * Both image parameters are ImageView and are bound by position, so swapping coverImage and
   * posterImage in a subclass call would still compile but bind the wrong views.
   */
  public UikitViewVideoBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView coverImage, ImageView posterImage, UiKitLoadingView loadingView,
      VideoView videoView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.coverImage = coverImage;
    this.loadingView = loadingView;
    this.posterImage = posterImage;
    this.videoView = videoView;
  }

  @NonNull
  public static UikitViewVideoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static UikitViewVideoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent, @Nullable Object _bindingComponent) {
    return (UikitViewVideoBinding)ViewDataBinding.inflateInternal(inflater, LayoutIds.uikitViewVideo, parent, attachToParent, _bindingComponent);
  }
}
