/*
 * Wraps an inflated RelativeLayout root and nothing else. With no inflate method, it relies on
 * callers to inflate the layout before calling bind.
 */
package com.daltavia.business.moment.publish.databinding;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class MomentPublicEmojiGifItemBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  private MomentPublicEmojiGifItemBinding(@NonNull RelativeLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MomentPublicEmojiGifItemBinding bind(@NonNull View rootView) {
    // The runtime check backs the annotation, since the cast below would otherwise accept null.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new MomentPublicEmojiGifItemBinding((RelativeLayout) rootView);
  }
}
