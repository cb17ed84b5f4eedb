/*
 * Holds the ConstraintLayout root of a preview item layout as a ViewBinding with no child fields.
 * Its private constructor limits creation to this class, and getRoot returns the stored root.
 */
package com.daltavia.core.uikit.selector.databinding;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

public final class YdPaLargeImgPreviewItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  private YdPaLargeImgPreviewItemBinding(@NonNull ConstraintLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }
}
