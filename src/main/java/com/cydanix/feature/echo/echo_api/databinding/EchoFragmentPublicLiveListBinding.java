/*
 * Wraps a ConstraintLayout root and returns it from getRoot, with no child views bound and no
 * inflate or bind here.
 */
package com.cydanix.feature.echo.echo_api.databinding;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

public final class EchoFragmentPublicLiveListBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  public EchoFragmentPublicLiveListBinding(@NonNull ConstraintLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }
}
