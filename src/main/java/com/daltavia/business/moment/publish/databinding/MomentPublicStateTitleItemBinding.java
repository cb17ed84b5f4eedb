/*
 * Satisfies the ViewBinding interface in name only: it holds no views, and getRoot throws
 * UnsupportedOperationException on every call.
 */
package com.daltavia.business.moment.publish.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class MomentPublicStateTitleItemBinding implements ViewBinding {
  @Override
  @NonNull
  public View getRoot() {
    throw new UnsupportedOperationException("Please use binding class instead.");
  }
}
