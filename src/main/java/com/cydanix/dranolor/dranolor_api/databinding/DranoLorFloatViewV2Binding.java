/*
 * Holds a single root view, set by the private constructor and returned unchanged by getRoot, with
 * no child views bound.
 */
package com.cydanix.dranolor.dranolor_api.databinding;

import android.view.View;

import androidx.viewbinding.ViewBinding;

public final class DranoLorFloatViewV2Binding implements ViewBinding {
  private final View rootView;

  private DranoLorFloatViewV2Binding(View rootView) {
    this.rootView = rootView;
  }

  public View getRoot() {
    return rootView;
  }
}
