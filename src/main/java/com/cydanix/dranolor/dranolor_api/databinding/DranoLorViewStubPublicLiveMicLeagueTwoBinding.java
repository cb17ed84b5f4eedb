/*
 * Holds only the root of a layout with no bound children: inflate builds the view tree from the
 * layout resource and hands its root to bind for wrapping.
 */
package com.cydanix.dranolor.dranolor_api.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.cydanix.dranolor.dranolor_api.ResourceIds2;

public final class DranoLorViewStubPublicLiveMicLeagueTwoBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  private DranoLorViewStubPublicLiveMicLeagueTwoBinding(@NonNull View rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static DranoLorViewStubPublicLiveMicLeagueTwoBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the new tree detached while parent supplies layout parameters; the
    // addView below attaches it when asked and then needs a non-null parent.
    View root = inflater.inflate(ResourceIds2.friend_live_view_stub_public_live_mic_league_two, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DranoLorViewStubPublicLiveMicLeagueTwoBinding bind(@NonNull View rootView) {
    // A null root throws a NullPointerException named rootView before any binding is made.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new DranoLorViewStubPublicLiveMicLeagueTwoBinding(rootView);
  }
}
