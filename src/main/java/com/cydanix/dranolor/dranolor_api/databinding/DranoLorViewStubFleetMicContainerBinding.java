/*
 * Wraps a layout that exposes no child views: inflate builds the view tree from the layout
 * resource and passes its root to bind, which wraps it so getRoot can return it.
 */
package com.cydanix.dranolor.dranolor_api.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.cydanix.dranolor.dranolor_api.ResourceIds2;

public final class DranoLorViewStubFleetMicContainerBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  private DranoLorViewStubFleetMicContainerBinding(@NonNull View rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static DranoLorViewStubFleetMicContainerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The tree is inflated detached, so parent only supplies layout parameters; it is attached
    // below only when asked, and parent must then be non-null.
    View root = inflater.inflate(ResourceIds2.friend_live_view_stub_fleet_mic_container, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DranoLorViewStubFleetMicContainerBinding bind(@NonNull View rootView) {
    // A null root stops here with a NullPointerException named rootView, before any wrapper
    // exists.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new DranoLorViewStubFleetMicContainerBinding(rootView);
  }
}
