package com.cydanix.member.common.databinding;

import android.view.View;
import androidx.viewbinding.ViewBinding;

/**
 * View binding class with no fields.
 */
public final class LayoutCommonPopupMenuBinding implements ViewBinding {
  @Override
  public View getRoot() {
    return null;
  }
}
