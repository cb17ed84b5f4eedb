/*
 * Exposes a FrameLayout-rooted layout through ViewBinding and keeps no child views. The
 * constructor is private to this class, and getRoot returns the stored root.
 */
package com.daltavia.core.uikit.selector.databinding;

import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class PictureFragmentTitleBarBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  private PictureFragmentTitleBarBinding(@NonNull FrameLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }
}
