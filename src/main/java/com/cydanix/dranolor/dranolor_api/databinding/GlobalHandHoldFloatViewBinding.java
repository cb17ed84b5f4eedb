/*
 * Wraps a layout with no bound child views: inflate builds the tree from the layout resource and
 * passes its root to bind, which stores it for getRoot.
 */
package com.cydanix.dranolor.dranolor_api.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.cydanix.dranolor.dranolor_api.ResourceIds2;

public final class GlobalHandHoldFloatViewBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  private GlobalHandHoldFloatViewBinding(@NonNull View rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static GlobalHandHoldFloatViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The tree is inflated detached, with parent used only for layout parameters; the addView
    // below attaches it on request and needs a non-null parent then.
    View root = inflater.inflate(ResourceIds2.global_hand_hold_float_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GlobalHandHoldFloatViewBinding bind(@NonNull View rootView) {
    // A null root throws a NullPointerException named rootView.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new GlobalHandHoldFloatViewBinding(rootView);
  }
}
