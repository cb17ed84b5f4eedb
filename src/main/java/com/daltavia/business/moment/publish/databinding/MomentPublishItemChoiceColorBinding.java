/*
 * Wraps a layout whose root is a ConstraintLayout and exposes only that root through getRoot; the
 * single constructor is private and binds no child views.
 */
package com.daltavia.business.moment.publish.databinding;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

public final class MomentPublishItemChoiceColorBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  private MomentPublishItemChoiceColorBinding(@NonNull ConstraintLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }
}
