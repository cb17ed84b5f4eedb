/*
 * An abstract data-binding base for the photo album category layout. It holds six child views in
 * public final fields, which are set once by the constructor. The two inflate overloads pass the
 * layout id and a binding component to ViewDataBinding.inflateInternal. The one-argument form
 * supplies DataBindingUtil's default component.
 */
package com.daltavia.core.uikit.selector.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.daltavia.core.uikit.view.UiKitLoadingView;

import app.attr.SelectorLayoutIds;

public abstract class YdPhotoAlbumCategoryBinding extends ViewDataBinding {
  @NonNull
  public final FrameLayout frameContainer;

  @NonNull
  public final ImageView coverImage;

  @NonNull
  public final LinearLayout contentLayout;

  @NonNull
  public final UiKitLoadingView loadingView;

  @NonNull
  public final RecyclerView albumList;

  @NonNull
  public final TextView emptyText;

  /**
   * _bindingComponent, _root and _localFieldCount go straight to ViewDataBinding, which uses the
   * count as the number of observed local fields. The view arguments are stored without checks.
   */
  public YdPhotoAlbumCategoryBinding(Object _bindingComponent, View _root, int _localFieldCount,
      FrameLayout frameContainer, ImageView coverImage, LinearLayout contentLayout,
      UiKitLoadingView loadingView, RecyclerView albumList, TextView emptyText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.frameContainer = frameContainer;
    this.coverImage = coverImage;
    this.contentLayout = contentLayout;
    this.loadingView = loadingView;
    this.albumList = albumList;
    this.emptyText = emptyText;
  }

  @NonNull
  public static YdPhotoAlbumCategoryBinding inflate(@NonNull LayoutInflater inflater) {
    // Falls back to whatever default component is set on DataBindingUtil, which may be null.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static YdPhotoAlbumCategoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with a null parent and attach set to false, so the returned root has no parent and
    // no parent-supplied layout params.
    return inflateInternal(inflater, SelectorLayoutIds.ydPhotoAlbumCategory, null, false, component);
  }
}
