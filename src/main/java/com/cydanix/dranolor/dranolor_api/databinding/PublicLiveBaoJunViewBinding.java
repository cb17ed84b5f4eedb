package com.cydanix.dranolor.dranolor_api.databinding;

import android.view.View;
import androidx.viewbinding.ViewBinding;

/**
 * Implements ViewBinding without a root view, so it holds no view references.
 */
public final class PublicLiveBaoJunViewBinding implements ViewBinding {

  @Override
  public View getRoot() {
    return null;
  }
}
