package com.cydanix.member.icard.databinding;

import android.view.View;
import androidx.viewbinding.ViewBinding;

/**
 * Empty view binding type with no fields and no root view.
 */
public final class DialogItemIcardNormalBinding implements ViewBinding {
  @Override
  public View getRoot() {
    return null;
  }
}
