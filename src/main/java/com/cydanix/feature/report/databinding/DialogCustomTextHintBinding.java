package com.cydanix.feature.report.databinding;

import android.view.View;
import androidx.viewbinding.ViewBinding;

/**
 * Declares no fields, so it holds no view references.
 */
public final class DialogCustomTextHintBinding implements ViewBinding {
  @Override
  public View getRoot() {
    return null;
  }
}
