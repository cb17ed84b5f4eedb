/*
 * Wraps a layout's ConstraintLayout root as a ViewBinding; getRoot hands back the stored view, and
 * the class exposes no child views at all.
 */
package com.daltavia.business.moment.databinding;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

public final class ItemMomentSubTabBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  private ItemMomentSubTabBinding(@NonNull ConstraintLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }
}
