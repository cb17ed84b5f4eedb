/*
 * Implements ViewBinding with no view fields, and getRoot returns null.
 */
package com.cydanix.feature.member.tags.databinding;

import android.view.View;

import androidx.viewbinding.ViewBinding;

public final class TagsItemTagListBinding implements ViewBinding {
  @Override
  public View getRoot() {
    return null;
  }
}
