/*
 * Implements ViewBinding with no fields, inflate or bind, and getRoot always returns null.
 */
package com.cydanix.dranolor.dranolor_api.databinding;

import android.view.View;

import androidx.viewbinding.ViewBinding;

public final class PublicLiveViewStubShareScreenContainerBinding implements ViewBinding {
  @Override
  public View getRoot() {
    return null;
  }
}
