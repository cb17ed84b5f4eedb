/*
 * Wraps an upgrade layout whose FrameLayout root holds a single TextView. inflate builds the
 * layout without attaching it, optionally adds it to the given parent, and hands the root to bind.
 * bind finds the one child and throws a NullPointerException naming its resource id when it is
 * missing; otherwise it casts the root and returns the binding.
 */
package com.fennevik.skill.skill_main.databinding;

import res.LayoutIds;
import res.ViewIds;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ItemViewSkillUpgradeBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final TextView upgradeText;

  public ItemViewSkillUpgradeBinding(@NonNull FrameLayout rootView,
      @NonNull TextView upgradeText) {
    this.rootView = rootView;
    this.upgradeText = upgradeText;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemViewSkillUpgradeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Not attaching here keeps the inflated root as the return value; the parent must be non-null
    // when attachToParent is true.
    View root = inflater.inflate(LayoutIds.itemViewSkillUpgrade, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemViewSkillUpgradeBinding bind(@NonNull View rootView) {
    int id = ViewIds.bindHeaderVisibility;
    TextView upgradeText = ViewBindings.findChildViewById(rootView, id);
    if (upgradeText == null) {
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    // The root must be a FrameLayout or this cast throws ClassCastException.
    return new ItemViewSkillUpgradeBinding((FrameLayout) rootView, upgradeText);
  }
}
