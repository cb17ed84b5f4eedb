/*
 * Wraps the ConstraintLayout root of a layout as a ViewBinding; getRoot hands back the stored
 * view, and the class exposes no child views.
 */
package com.daltavia.business.moment.databinding;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

public final class ItemMemberInviteFriendBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  private ItemMemberInviteFriendBinding(@NonNull ConstraintLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }
}
