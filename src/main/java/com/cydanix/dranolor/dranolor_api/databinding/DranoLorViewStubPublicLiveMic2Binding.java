/*
 * Wraps a layout with no bound child views: inflate makes the view tree from the layout resource
 * and passes the root to bind, which keeps it for getRoot.
 */
package com.cydanix.dranolor.dranolor_api.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.cydanix.dranolor.dranolor_api.ResourceIds2;

public final class DranoLorViewStubPublicLiveMic2Binding implements ViewBinding {
  @NonNull
  private final View rootView;

  private DranoLorViewStubPublicLiveMic2Binding(@NonNull View rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static DranoLorViewStubPublicLiveMic2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The tree starts detached with parent used only for layout parameters; the addView below
    // attaches it on request, so parent must then be non-null.
    View root = inflater.inflate(ResourceIds2.friend_live_view_stub_public_live_mic2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DranoLorViewStubPublicLiveMic2Binding bind(@NonNull View rootView) {
    // A null root throws a NullPointerException named rootView.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new DranoLorViewStubPublicLiveMic2Binding(rootView);
  }
}
