/*
 * Exposes just the root of a layout with no bound child views: inflate builds the tree from the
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

public final class GrabMusicLivePqFollowOperateBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  private GrabMusicLivePqFollowOperateBinding(@NonNull View rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static GrabMusicLivePqFollowOperateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the tree detached, with parent providing only layout parameters; the
    // addView below attaches it when attachToParent is true, so parent must then be non-null.
    View root = inflater.inflate(ResourceIds2.grab_music_live_pq_follow_operate, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GrabMusicLivePqFollowOperateBinding bind(@NonNull View rootView) {
    // A null root fails here with a NullPointerException named rootView.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new GrabMusicLivePqFollowOperateBinding(rootView);
  }
}
