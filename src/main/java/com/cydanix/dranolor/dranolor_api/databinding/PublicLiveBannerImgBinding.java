/*
 * Wraps a caller-supplied root View with no child fields and no inflate or bind factory; getRoot
 * returns the stored view.
 */
package com.cydanix.dranolor.dranolor_api.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class PublicLiveBannerImgBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  public PublicLiveBannerImgBinding(@NonNull View rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }
}
