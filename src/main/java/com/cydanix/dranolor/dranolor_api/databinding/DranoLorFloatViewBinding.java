/*
 * Wraps a ConstraintLayout root for the ViewBinding interface: the private constructor stores it
 * and getRoot returns that same instance, with no child views bound.
 */
package com.cydanix.dranolor.dranolor_api.databinding;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

public final class DranoLorFloatViewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  private DranoLorFloatViewBinding(@NonNull ConstraintLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }
}
