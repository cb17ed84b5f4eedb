/*
 * Wraps a layout with no bound child views: inflate builds the view tree from the layout resource
 * and hands its root to bind, which stores it for getRoot.
 */
package com.cydanix.dranolor.dranolor_api.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.cydanix.dranolor.dranolor_api.ResourceIds2;

public final class DranoLorViewStubPublicLiveMicPretendCpBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  private DranoLorViewStubPublicLiveMicPretendCpBinding(@NonNull View rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static DranoLorViewStubPublicLiveMicPretendCpBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached so that parent only supplies layout parameters; the addView below does the
    // attaching when asked, and parent must be non-null whenever attachToParent is true.
    View root = inflater.inflate(ResourceIds2.friend_live_view_stub_public_live_mic_pretend_cp, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DranoLorViewStubPublicLiveMicPretendCpBinding bind(@NonNull View rootView) {
    // A null root is refused with a NullPointerException named rootView.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new DranoLorViewStubPublicLiveMicPretendCpBinding(rootView);
  }
}
