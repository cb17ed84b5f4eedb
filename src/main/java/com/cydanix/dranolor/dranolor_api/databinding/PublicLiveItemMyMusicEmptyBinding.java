/*
 * Holds only the ConstraintLayout root of an item layout and returns it from getRoot.
 */
package com.cydanix.dranolor.dranolor_api.databinding;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

public final class PublicLiveItemMyMusicEmptyBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * The constructor is private, so only code inside this class can create an instance.
   */
  private PublicLiveItemMyMusicEmptyBinding(@NonNull ConstraintLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }
}
