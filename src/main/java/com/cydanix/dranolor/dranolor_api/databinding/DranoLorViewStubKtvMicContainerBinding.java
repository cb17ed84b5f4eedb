/*
 * Holds only the root of a layout with no bound children: inflate creates the view tree and hands
 * its root to bind, which wraps it for getRoot.
 */
package com.cydanix.dranolor.dranolor_api.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.cydanix.dranolor.dranolor_api.ResourceIds2;

public final class DranoLorViewStubKtvMicContainerBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  private DranoLorViewStubKtvMicContainerBinding(@NonNull View rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static DranoLorViewStubKtvMicContainerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToParent false keeps parent as a source of layout parameters only; the
    // explicit addView below attaches it, which needs a non-null parent.
    View root = inflater.inflate(ResourceIds2.friend_live_view_stub_ktv_mic_container, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DranoLorViewStubKtvMicContainerBinding bind(@NonNull View rootView) {
    // Rejects a null root with a NullPointerException carrying the message rootView.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new DranoLorViewStubKtvMicContainerBinding(rootView);
  }
}
