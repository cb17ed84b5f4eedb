package com.cydanix.dranolor.dranolor_api.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

/**
 * Has no bound views; getRoot always throws UnsupportedOperationException.
 */
public final class PublicLiveCreateSubExtBinding implements ViewBinding {
  @Override
  @NonNull
  public View getRoot() {
    // Any caller that asks for the root fails here.
    throw new UnsupportedOperationException();
  }
}
