/*
 * ViewBinding with no view fields; getRoot returns null, so callers get no root view.
 */
package com.cydanix.dranolor.dranolor_api.databinding;

import android.view.View;
import androidx.viewbinding.ViewBinding;

public final class PublicLiveBubbleGuideTipCpBinding implements ViewBinding {
  @Override
  public View getRoot() {
    return null;
  }
}
