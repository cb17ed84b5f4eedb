/*
 * Wraps a FrameLayout root with no child view references, and callers construct it directly from a
 * FrameLayout they already hold.
 */
package com.cydanix.keepsake.databinding;

import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class ItemViewCpSpaceRingBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  public ItemViewCpSpaceRingBinding(@NonNull FrameLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }
}
