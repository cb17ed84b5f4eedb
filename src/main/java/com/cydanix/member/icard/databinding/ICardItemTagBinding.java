/*
 * Implements ViewBinding without any view fields, and getRoot returns null instead of a view.
 */
package com.cydanix.member.icard.databinding;

import android.view.View;
import androidx.viewbinding.ViewBinding;

/**
 * 标签元素
 */
public final class ICardItemTagBinding implements ViewBinding {
  @Override
  public View getRoot() {
    return null;
  }
}
