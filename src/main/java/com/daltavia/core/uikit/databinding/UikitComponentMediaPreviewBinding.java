/*
 * Declares the typed view fields of the media-preview layout for data binding: a UiKitVideoView, a
 * ViewPager with its container, top and bottom bars, and a thumbnail image. The views arrive
 * through the constructor from the implementation class. The static inflate methods return a
 * binding whose root is not attached to any parent, and the one-argument form passes the default
 * DataBindingComponent.
 */
package com.daltavia.core.uikit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager.widget.ViewPager;

import com.daltavia.core.uikit.view.UiKitVideoView;

import app.resources.ids.LayoutIds;

public abstract class UikitComponentMediaPreviewBinding extends ViewDataBinding {
  @NonNull
  public final UiKitVideoView videoView;

  @NonNull
  public final RelativeLayout topBar;

  @NonNull
  public final LinearLayout bottomBar;

  @NonNull
  public final RelativeLayout pagerContainer;

  @NonNull
  public final ViewPager viewPager;

  @NonNull
  public final ImageView thumbnailImage;

  /**
   * Views are stored as given; the subclass passes the layout's root as topBar.
   */
  public UikitComponentMediaPreviewBinding(Object _bindingComponent, View _root,
      int _localFieldCount, UiKitVideoView videoView, RelativeLayout topBar,
      LinearLayout bottomBar, RelativeLayout pagerContainer, ViewPager viewPager,
      ImageView thumbnailImage) {
    super(_bindingComponent, _root, _localFieldCount);
    this.videoView = videoView;
    this.topBar = topBar;
    this.bottomBar = bottomBar;
    this.pagerContainer = pagerContainer;
    this.viewPager = viewPager;
    this.thumbnailImage = thumbnailImage;
  }

  @NonNull
  public static UikitComponentMediaPreviewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static UikitComponentMediaPreviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.inflateInternal(inflater, LayoutIds.uikitComponentMediaPreview, null, false, component);
  }
}
