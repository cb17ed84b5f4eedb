/*
 * Holds just the root of a layout with no bound children: inflate builds the tree from the layout
 * resource and passes the root to bind, which wraps it for getRoot.
 */
package com.cydanix.dranolor.dranolor_api.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.cydanix.dranolor.dranolor_api.ResourceIds2;

public final class DranoLorViewStubPkLeagueMicContainerBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  private DranoLorViewStubPkLeagueMicContainerBinding(@NonNull View rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static DranoLorViewStubPkLeagueMicContainerBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating detached means parent only supplies layout parameters; attachment is done by the
    // addView below, which needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(ResourceIds2.friend_live_view_stub_pk_league_mic_container, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DranoLorViewStubPkLeagueMicContainerBinding bind(@NonNull View rootView) {
    // Refuses a null root with a NullPointerException named rootView.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new DranoLorViewStubPkLeagueMicContainerBinding(rootView);
  }
}
