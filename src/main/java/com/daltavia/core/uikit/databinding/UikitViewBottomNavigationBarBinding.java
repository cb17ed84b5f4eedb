/*
 * Keeps a reference to one root view and returns it from getRoot; no child views, inflate or bind
 * methods are defined here.
 */
package com.daltavia.core.uikit.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class UikitViewBottomNavigationBarBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  public UikitViewBottomNavigationBarBinding(@NonNull View rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }
}
