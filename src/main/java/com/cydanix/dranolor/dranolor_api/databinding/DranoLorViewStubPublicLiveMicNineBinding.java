/*
 * Exposes just the root of a layout with no bound children: inflate creates the view tree from the
 * layout resource and passes the root to bind for getRoot.
 */
package com.cydanix.dranolor.dranolor_api.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.cydanix.dranolor.dranolor_api.ResourceIds2;

public final class DranoLorViewStubPublicLiveMicNineBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  private DranoLorViewStubPublicLiveMicNineBinding(@NonNull View rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static DranoLorViewStubPublicLiveMicNineBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The tree is inflated without attaching, taking layout parameters from parent; the addView
    // below attaches it on request and requires a non-null parent in that case.
    View root = inflater.inflate(ResourceIds2.friend_live_view_stub_public_live_mic_nine, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DranoLorViewStubPublicLiveMicNineBinding bind(@NonNull View rootView) {
    // A null root fails here with a NullPointerException named rootView.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new DranoLorViewStubPublicLiveMicNineBinding(rootView);
  }
}
