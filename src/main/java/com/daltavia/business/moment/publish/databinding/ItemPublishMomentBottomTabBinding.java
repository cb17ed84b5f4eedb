/*
 * Wraps an already inflated FrameLayout root with no child fields. bind is the only factory
 * because the constructor is private.
 */
package com.daltavia.business.moment.publish.databinding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class ItemPublishMomentBottomTabBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  private ItemPublishMomentBottomTabBinding(@NonNull FrameLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemPublishMomentBottomTabBinding bind(@NonNull View rootView) {
    // A non-null view of the wrong class passes this check and throws ClassCastException at the
    // cast instead.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new ItemPublishMomentBottomTabBinding((FrameLayout) rootView);
  }
}
