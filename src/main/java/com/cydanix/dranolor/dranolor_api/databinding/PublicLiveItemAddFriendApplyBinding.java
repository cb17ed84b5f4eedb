/*
 * Wraps one root View for the ViewBinding interface: getRoot returns it, and the private
 * constructor is the only place the field is set.
 */
package com.cydanix.dranolor.dranolor_api.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class PublicLiveItemAddFriendApplyBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  private PublicLiveItemAddFriendApplyBinding(@NonNull View rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }
}
