/*
 * Exposes only the root of a layout with no bound children: inflate builds the tree from the
 * layout resource and hands the root to bind, which stores it for getRoot.
 */
package com.cydanix.dranolor.dranolor_api.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.cydanix.dranolor.dranolor_api.ResourceIds2;

public final class DranoLorViewStubPkFamilyFourSelectMicContainerBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  private DranoLorViewStubPkFamilyFourSelectMicContainerBinding(@NonNull View rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static DranoLorViewStubPkFamilyFourSelectMicContainerBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The tree is created detached, using parent only for layout parameters; when attachToParent
    // is true the addView below attaches it, so parent must not be null in that case.
    View root = inflater.inflate(ResourceIds2.friend_live_view_stub_pk_family_four_select_mic_container, parent,
        false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DranoLorViewStubPkFamilyFourSelectMicContainerBinding bind(
      @NonNull View rootView) {
    // A null root throws a NullPointerException named rootView instead of producing a binding.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new DranoLorViewStubPkFamilyFourSelectMicContainerBinding(rootView);
  }
}
