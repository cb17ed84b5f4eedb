/*
 * Stores one root view and returns it unchanged from getRoot; this binding exposes no child views
 * or factory methods.
 */
package com.daltavia.core.uikit.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class UikitItemPhotoMarkBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  public UikitItemPhotoMarkBinding(@NonNull View rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }
}
