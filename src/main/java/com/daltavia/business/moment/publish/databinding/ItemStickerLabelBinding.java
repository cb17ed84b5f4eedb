/*
 * Wraps an already inflated ConstraintLayout root and exposes nothing but that root. The private
 * constructor leaves bind as the only factory.
 */
package com.daltavia.business.moment.publish.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

public final class ItemStickerLabelBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  private ItemStickerLabelBinding(@NonNull ConstraintLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemStickerLabelBinding bind(@NonNull View rootView) {
    // Casting null succeeds silently, so without this check a null root would yield a binding
    // whose getRoot returns null.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new ItemStickerLabelBinding((ConstraintLayout) rootView);
  }
}
