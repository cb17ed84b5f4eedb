/*
 * Keeps one root View, fixed when the private constructor runs, and returns it from getRoot to
 * meet the ViewBinding contract. No children are bound.
 */
package com.cydanix.dranolor.dranolor_api.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class PublicLiveItemChatHintBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  private PublicLiveItemChatHintBinding(@NonNull View rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }
}
