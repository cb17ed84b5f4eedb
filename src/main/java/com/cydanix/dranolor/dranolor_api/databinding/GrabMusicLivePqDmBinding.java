/*
 * Holds only the root of a layout with no bound children: inflate creates the tree and bind wraps
 * its root so getRoot can return it.
 */
package com.cydanix.dranolor.dranolor_api.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.cydanix.dranolor.dranolor_api.ResourceIds2;

public final class GrabMusicLivePqDmBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  private GrabMusicLivePqDmBinding(@NonNull View rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static GrabMusicLivePqDmBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached so parent only supplies layout parameters; the addView below attaches the
    // tree when asked and requires a non-null parent in that case.
    View root = inflater.inflate(ResourceIds2.grab_music_live_pq_dm, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GrabMusicLivePqDmBinding bind(@NonNull View rootView) {
    // A null root is rejected with a NullPointerException named rootView.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new GrabMusicLivePqDmBinding(rootView);
  }
}
