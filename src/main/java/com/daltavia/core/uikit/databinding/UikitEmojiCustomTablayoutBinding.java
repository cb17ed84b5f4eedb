/*
 * Implements ViewBinding with no view fields; getRoot returns null to every caller.
 */
package com.daltavia.core.uikit.databinding;

import android.view.View;

import androidx.viewbinding.ViewBinding;

public final class UikitEmojiCustomTablayoutBinding implements ViewBinding {
  @Override
  public View getRoot() {
    return null;
  }
}
