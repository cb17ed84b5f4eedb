/*
 * Wraps a layout with no bound child views: inflate creates the view tree from the layout resource
 * and hands its root to bind, which keeps it for getRoot.
 */
package com.cydanix.dranolor.dranolor_api.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.cydanix.dranolor.dranolor_api.ResourceIds2;

public final class DranoLorViewStubPkFamilyMicContainerBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  private DranoLorViewStubPkFamilyMicContainerBinding(@NonNull View rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static DranoLorViewStubPkFamilyMicContainerBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching, so parent only provides layout parameters; the addView below
    // does the attaching and requires a non-null parent when attachToParent is true.
    View root = inflater.inflate(ResourceIds2.friend_live_view_stub_pk_family_mic_container, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DranoLorViewStubPkFamilyMicContainerBinding bind(@NonNull View rootView) {
    // A null root fails with a NullPointerException whose message is rootView.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new DranoLorViewStubPkFamilyMicContainerBinding(rootView);
  }
}
