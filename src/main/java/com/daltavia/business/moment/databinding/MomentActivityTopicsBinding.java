/*
 * Holds a CoordinatorLayout as the root of a view binding and returns it from getRoot; the private
 * constructor lets only this class create instances.
 */
package com.daltavia.business.moment.databinding;

import androidx.annotation.NonNull;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;

public final class MomentActivityTopicsBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  private MomentActivityTopicsBinding(@NonNull CoordinatorLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }
}
