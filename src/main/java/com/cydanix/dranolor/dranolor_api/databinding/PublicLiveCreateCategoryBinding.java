/*
 * Holds a LinearLayout root for the ViewBinding interface: the private constructor stores it and
 * getRoot returns it, with no child views bound.
 */
package com.cydanix.dranolor.dranolor_api.databinding;

import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class PublicLiveCreateCategoryBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  private PublicLiveCreateCategoryBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }
}
