/*
 * Exposes just the root of a layout with no bound children: inflate builds the tree from the
 * layout resource and hands its root to bind for getRoot.
 */
package com.cydanix.dranolor.dranolor_api.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.cydanix.dranolor.dranolor_api.ResourceIds2;

public final class DranoLorViewStubQuickMatchVeiwBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  private DranoLorViewStubQuickMatchVeiwBinding(@NonNull View rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static DranoLorViewStubQuickMatchVeiwBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with false keeps the tree detached while parent supplies layout parameters; the
    // addView below attaches it on request, so parent must then be non-null.
    View root = inflater.inflate(ResourceIds2.friend_live_view_stub_quick_match_veiw, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DranoLorViewStubQuickMatchVeiwBinding bind(@NonNull View rootView) {
    // A null root is refused with a NullPointerException named rootView.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new DranoLorViewStubQuickMatchVeiwBinding(rootView);
  }
}
