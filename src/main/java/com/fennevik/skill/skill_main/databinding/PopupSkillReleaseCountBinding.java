/*
 * Declares a view binding with no view fields whose getRoot returns null.
 */
package com.fennevik.skill.skill_main.databinding;

import android.widget.FrameLayout;

import androidx.viewbinding.ViewBinding;

public final class PopupSkillReleaseCountBinding implements ViewBinding {
  @Override
  public FrameLayout getRoot() {
    return null;
  }
}
