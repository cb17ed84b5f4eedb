/*
 * Stores the ConstraintLayout root of a layout as a ViewBinding; getRoot hands it back, and no
 * child views are exposed through this class.
 */
package com.daltavia.business.moment.databinding;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

public final class ItemMomentCommentEmojinBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  private ItemMomentCommentEmojinBinding(@NonNull ConstraintLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }
}
