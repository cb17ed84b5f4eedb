/*
 * Implements ViewBinding without any view fields, and getRoot returns null instead of a view.
 */
package com.cydanix.member.icard.databinding;

import android.view.View;
import androidx.viewbinding.ViewBinding;

public final class ItemMemberICardDataBinding implements ViewBinding {
  @Override
  public View getRoot() {
    return null;
  }
}
