/*
 * Wraps a LinearLayout root with no child fields. It can be obtained only through bind, since the
 * constructor is private.
 */
package com.daltavia.business.moment.publish.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class ItemStickerLabelTabBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  private ItemStickerLabelTabBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemStickerLabelTabBinding bind(@NonNull View rootView) {
    // Null fails here with the message rootView. A non-null root of another type fails instead at
    // the LinearLayout cast.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new ItemStickerLabelTabBinding((LinearLayout) rootView);
  }
}
