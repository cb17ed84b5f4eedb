/*
 * Keeps only a layout's ConstraintLayout root; getRoot returns the view passed to the private
 * constructor, which only this class can call.
 */
package com.daltavia.business.moment.databinding;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

public final class ItemMemberRalrirelFriendBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  private ItemMemberRalrirelFriendBinding(@NonNull ConstraintLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }
}
