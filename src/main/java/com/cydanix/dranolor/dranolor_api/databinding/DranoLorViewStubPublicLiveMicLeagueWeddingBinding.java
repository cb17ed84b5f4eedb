/*
 * Wraps a layout with no bound child views: inflate builds the tree from the layout resource and
 * passes its root to bind, which keeps it so getRoot can return it.
 */
package com.cydanix.dranolor.dranolor_api.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.cydanix.dranolor.dranolor_api.ResourceIds2;

public final class DranoLorViewStubPublicLiveMicLeagueWeddingBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  private DranoLorViewStubPublicLiveMicLeagueWeddingBinding(@NonNull View rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static DranoLorViewStubPublicLiveMicLeagueWeddingBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation is detached, so parent only provides layout parameters; when attachToParent is
    // true the addView below attaches the tree, so parent must not be null then.
    View root = inflater.inflate(ResourceIds2.friend_live_view_stub_public_live_mic_league_wedding, parent,
        false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DranoLorViewStubPublicLiveMicLeagueWeddingBinding bind(@NonNull View rootView) {
    // Rejects a null root with a NullPointerException carrying the message rootView.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new DranoLorViewStubPublicLiveMicLeagueWeddingBinding(rootView);
  }
}
