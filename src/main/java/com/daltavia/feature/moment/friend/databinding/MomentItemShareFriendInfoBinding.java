/*
 * Holds only the RelativeLayout root as a ViewBinding; there is no bind method, so callers pass
 * the root to the constructor and getRoot returns it.
 */
package com.daltavia.feature.moment.friend.databinding;

import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class MomentItemShareFriendInfoBinding implements ViewBinding {

  @NonNull
  public final RelativeLayout rootView;

  public MomentItemShareFriendInfoBinding(@NonNull RelativeLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }
}
