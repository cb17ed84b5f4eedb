/*
 * Keeps the ConstraintLayout root of a layout as a ViewBinding; getRoot returns the stored view,
 * and the class gives no access to children.
 */
package com.daltavia.business.moment.databinding;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

public final class ItemMomentRecomMemberBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  private ItemMomentRecomMemberBinding(@NonNull ConstraintLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }
}
