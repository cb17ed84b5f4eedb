/*
 * Wraps a root view supplied by the caller, with no child references. It has no inflate or bind,
 * only getRoot.
 */
package com.daltavia.core.uikit.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class UikitViewEmptyBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  public UikitViewEmptyBinding(@NonNull View rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }
}
