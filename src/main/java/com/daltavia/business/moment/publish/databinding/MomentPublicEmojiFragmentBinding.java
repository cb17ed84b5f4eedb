/*
 * Wraps a RelativeLayout root with no child references. bind is the sole factory, given the
 * private constructor, and works on a view inflated elsewhere.
 */
package com.daltavia.business.moment.publish.databinding;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class MomentPublicEmojiFragmentBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  private MomentPublicEmojiFragmentBinding(@NonNull RelativeLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MomentPublicEmojiFragmentBinding bind(@NonNull View rootView) {
    // A cast would pass null through unchanged, so this check is what keeps getRoot from ever
    // returning null.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new MomentPublicEmojiFragmentBinding((RelativeLayout) rootView);
  }
}
