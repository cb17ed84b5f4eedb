/*
 * Wraps a root ConstraintLayout and returns it from getRoot; the constructor is private, so
 * instances can be created only from inside this class.
 */
package com.cydanix.msg.msg_api.databinding;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

public final class MsgItemHolderSisterCallbackLeftBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  private MsgItemHolderSisterCallbackLeftBinding(@NonNull ConstraintLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }
}
