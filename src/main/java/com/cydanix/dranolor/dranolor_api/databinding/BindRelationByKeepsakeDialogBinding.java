/*
 * Holds a ConstraintLayout as the root of a view binding: the private constructor stores it and
 * getRoot hands back that same instance, with no child views looked up.
 */
package com.cydanix.dranolor.dranolor_api.databinding;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

public final class BindRelationByKeepsakeDialogBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  private BindRelationByKeepsakeDialogBinding(@NonNull ConstraintLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }
}
