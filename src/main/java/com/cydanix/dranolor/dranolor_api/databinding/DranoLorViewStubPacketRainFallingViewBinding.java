/*
 * Wraps a layout with no bound child views: inflate turns the layout resource into a view tree and
 * passes its root to bind, and getRoot returns that same root.
 */
package com.cydanix.dranolor.dranolor_api.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.cydanix.dranolor.dranolor_api.ResourceIds2;

public final class DranoLorViewStubPacketRainFallingViewBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  private DranoLorViewStubPacketRainFallingViewBinding(@NonNull View rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static DranoLorViewStubPacketRainFallingViewBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false here leaves the new tree detached while still taking layout parameters from
    // parent; attachment happens below, and parent must be non-null whenever attachToParent is
    // true.
    View root = inflater.inflate(ResourceIds2.friend_live_view_stub_packet_rain_falling_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DranoLorViewStubPacketRainFallingViewBinding bind(@NonNull View rootView) {
    // A null root is refused with a NullPointerException named rootView.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new DranoLorViewStubPacketRainFallingViewBinding(rootView);
  }
}
