/*
 * Wraps a layout whose root is a CardView as a ViewBinding. Only this class can call the private
 * constructor, and getRoot returns the stored CardView.
 */
package com.daltavia.core.uikit.selector.databinding;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;

public final class YdPhotoAlbumActivityBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  private YdPhotoAlbumActivityBinding(@NonNull CardView rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }
}
