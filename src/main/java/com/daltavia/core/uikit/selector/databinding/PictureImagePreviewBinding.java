/*
 * Holds a FrameLayout-rooted layout as a ViewBinding with only its root field. Only this class can
 * use the private constructor, and getRoot returns the stored view.
 */
package com.daltavia.core.uikit.selector.databinding;

import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class PictureImagePreviewBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  private PictureImagePreviewBinding(@NonNull FrameLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }
}
