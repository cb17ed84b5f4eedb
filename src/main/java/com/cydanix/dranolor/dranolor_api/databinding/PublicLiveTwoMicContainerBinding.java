/*
 * Implements ViewBinding with no bound views and a getRoot that always returns null.
 */
package com.cydanix.dranolor.dranolor_api.databinding;

import android.view.View;

import androidx.viewbinding.ViewBinding;

public final class PublicLiveTwoMicContainerBinding implements ViewBinding {
  @Override
  public View getRoot() {
    return null;
  }
}
