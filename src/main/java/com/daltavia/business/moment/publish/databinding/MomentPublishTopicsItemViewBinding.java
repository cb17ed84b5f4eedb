/*
 * Wraps a layout whose root is a FrameLayout, set once through the private constructor and
 * returned unchanged by getRoot; no child views are bound.
 */
package com.daltavia.business.moment.publish.databinding;

import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class MomentPublishTopicsItemViewBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  private MomentPublishTopicsItemViewBinding(@NonNull FrameLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }
}
