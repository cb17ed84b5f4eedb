package com.cydanix.dranolor.dranolor_api.databinding;

import android.view.View;
import androidx.viewbinding.ViewBinding;

/**
 * Implements ViewBinding without inflating a layout, so it holds no view references.
 */
public final class GrabMusicModeListBinding implements ViewBinding {

  @Override
  public View getRoot() {
    return null;
  }
}
