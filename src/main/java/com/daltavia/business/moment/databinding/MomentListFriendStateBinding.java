/*
 * Stores only the friend-state list's root RelativeLayout. The private constructor sets the final
 * field, and getRoot returns it.
 */
package com.daltavia.business.moment.databinding;

import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class MomentListFriendStateBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  private MomentListFriendStateBinding(@NonNull RelativeLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return this.rootView;
  }
}
