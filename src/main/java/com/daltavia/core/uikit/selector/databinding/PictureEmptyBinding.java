/*
 * Wraps a layout with a LinearLayout root as a ViewBinding. Only this class can call the private
 * constructor, and getRoot hands back the view it was given.
 */
package com.daltavia.core.uikit.selector.databinding;

import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class PictureEmptyBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  private PictureEmptyBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }
}
