/*
 * Keeps a root layout and two text views in public, non-final fields that callers assign; getRoot
 * returns whatever rootView holds at the time.
 */
package com.cydanix.msg.msg_api.databinding;

import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

public final class MsgItemHolderWeddingInviteRightBinding implements ViewBinding {
  @NonNull
  public ConstraintLayout rootView;

  @NonNull
  public TextView titleView;

  @NonNull
  public TextView subtitleView;

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }
}
