/*
 * Holds the ConstraintLayout root of a layout as a ViewBinding; getRoot returns that view, and no
 * child views are reachable through this class.
 */
package com.daltavia.business.moment.databinding;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

public final class ItemMoreGameList2Binding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  private ItemMoreGameList2Binding(@NonNull ConstraintLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }
}
