/*
 * Keeps a single root view reference and returns it from getRoot, with no child fields, inflate or
 * bind methods.
 */
package com.daltavia.core.uikit.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class UikitPopupWindowCalneRexBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  public UikitPopupWindowCalneRexBinding(@NonNull View rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }
}
