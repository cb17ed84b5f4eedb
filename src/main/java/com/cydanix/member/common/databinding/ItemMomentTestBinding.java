package com.cydanix.member.common.databinding;

import android.view.View;
import androidx.viewbinding.ViewBinding;

/**
 * Declares no fields, so it holds no view references.
 */
public final class ItemMomentTestBinding implements ViewBinding {
  @Override
  public View getRoot() {
    return null;
  }
}
