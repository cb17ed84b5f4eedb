/*
 * Holds an already inflated grid item view for ViewBinding use. No child views are looked up, and
 * getRoot returns the constructor's view.
 */
package com.daltavia.core.uikit.selector.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class YdPhotoAlbumGridItemBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  public YdPhotoAlbumGridItemBinding(@NonNull View rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }
}
