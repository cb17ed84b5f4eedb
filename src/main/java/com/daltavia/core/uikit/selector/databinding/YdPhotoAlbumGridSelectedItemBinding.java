/*
 * Holds an already inflated selected grid item view for ViewBinding use. It looks up no children,
 * and getRoot returns the constructor's view.
 */
package com.daltavia.core.uikit.selector.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class YdPhotoAlbumGridSelectedItemBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  public YdPhotoAlbumGridSelectedItemBinding(@NonNull View rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }
}
