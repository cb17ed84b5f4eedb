/*
 * Wraps a layout that exposes no child views: inflate creates the view tree from the layout
 * resource and passes its root to bind, which keeps it so getRoot can return it.
 */
package com.cydanix.dranolor.dranolor_api.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.cydanix.dranolor.dranolor_api.ResourceIds2;

public final class DranoLorViewStubPublicLiveWhiteRoomMicNineBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  private DranoLorViewStubPublicLiveWhiteRoomMicNineBinding(@NonNull View rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static DranoLorViewStubPublicLiveWhiteRoomMicNineBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The tree is inflated detached, so parent contributes only layout parameters; it is attached
    // by the addView below when attachToParent is true, which requires a non-null parent.
    View root = inflater.inflate(ResourceIds2.friend_live_view_stub_public_live_white_room_mic_nine, parent,
        false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DranoLorViewStubPublicLiveWhiteRoomMicNineBinding bind(@NonNull View rootView) {
    // Rejects a null root with a NullPointerException named rootView, before any wrapper is built.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new DranoLorViewStubPublicLiveWhiteRoomMicNineBinding(rootView);
  }
}
