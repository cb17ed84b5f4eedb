/*
 * Keeps a single root view set by the private constructor; getRoot returns it, and no children are
 * looked up.
 */
package com.cydanix.dranolor.dranolor_api.databinding;

import android.view.View;

import androidx.viewbinding.ViewBinding;

public final class DranoLorItemMemberListBinding implements ViewBinding {
  private final View rootView;

  private DranoLorItemMemberListBinding(View rootView) {
    this.rootView = rootView;
  }

  public View getRoot() {
    return rootView;
  }
}
