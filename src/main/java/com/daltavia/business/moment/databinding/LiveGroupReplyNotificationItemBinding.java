/*
 * Wraps a single root View as a ViewBinding with no child references. The private constructor
 * limits creation to this class, and getRoot returns that view.
 */
package com.daltavia.business.moment.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class LiveGroupReplyNotificationItemBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  private LiveGroupReplyNotificationItemBinding(@NonNull View rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }
}
