/*
 * Holds only the root of a layout with no bound children: inflate makes the tree from the layout
 * resource and passes its root to bind, which wraps it for getRoot.
 */
package com.cydanix.dranolor.dranolor_api.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.cydanix.dranolor.dranolor_api.ResourceIds2;

public final class DranoLorViewStubPublicLiveThreeMicBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  private DranoLorViewStubPublicLiveThreeMicBinding(@NonNull View rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static DranoLorViewStubPublicLiveThreeMicBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false leaves the tree detached, with parent used only for layout parameters; the
    // addView below attaches it on request and then needs a non-null parent.
    View root = inflater.inflate(ResourceIds2.friend_live_view_stub_public_live_three_mic, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DranoLorViewStubPublicLiveThreeMicBinding bind(@NonNull View rootView) {
    // A null root throws a NullPointerException whose message is rootView.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new DranoLorViewStubPublicLiveThreeMicBinding(rootView);
  }
}
