/*
 * Binds an already inflated FrameLayout that holds one TextView; with no inflate method here, the
 * caller must supply the root view. bind finds the single child, throws a NullPointerException
 * naming its id when it is absent, and casts the root.
 */
package com.fennevik.skill.skill_main.databinding;

import res.ViewIds;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ItemViewSkillReleaseCountBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final TextView countText;

  public ItemViewSkillReleaseCountBinding(@NonNull FrameLayout rootView,
      @NonNull TextView countText) {
    this.rootView = rootView;
    this.countText = countText;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemViewSkillReleaseCountBinding bind(@NonNull View rootView) {
    // The id is kept in a local so the error branch can turn it into a resource name.
    int id = ViewIds.onAvatarClick;
    TextView countText = ViewBindings.findChildViewById(rootView, id);
    if (countText == null) {
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    // A root that is not a FrameLayout throws ClassCastException here, after the child has been
    // found.
    return new ItemViewSkillReleaseCountBinding((FrameLayout) rootView, countText);
  }
}
