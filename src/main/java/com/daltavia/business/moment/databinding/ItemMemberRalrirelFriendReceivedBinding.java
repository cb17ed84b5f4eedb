/*
 * Wraps the ConstraintLayout root of a layout as a ViewBinding; getRoot returns that stored view
 * and the class exposes none of its child views.
 */
package com.daltavia.business.moment.databinding;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

public final class ItemMemberRalrirelFriendReceivedBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  private ItemMemberRalrirelFriendReceivedBinding(@NonNull ConstraintLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }
}
