/*
 * Binds the layout named by LayoutIds.barrageTagsLayout to a typed holder. inflate creates the
 * view tree and hands it to bind, which looks up the one required StateTextView and wraps it
 * together with the ConstraintLayout root.
 */
package com.cydanix.feature.member.tags.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cydanix.feature.member.tags.ViewIds;
import com.cydanix.feature.member.tags.LayoutIds;
import com.daltavia.core.uikit.view.stateview.StateTextView;

public final class TagsItemContentMaleBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final StateTextView stateText;

  public TagsItemContentMaleBinding(@NonNull ConstraintLayout rootView,
      @NonNull StateTextView stateText) {
    this.rootView = rootView;
    this.stateText = stateText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TagsItemContentMaleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent without attaching lets the inflater build layout params from
    // parent; the view is attached below instead, so attachToParent true needs a non-null parent.
    View root = inflater.inflate(LayoutIds.barrageTagsLayout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TagsItemContentMaleBinding bind(@NonNull View rootView) {
    int id = ViewIds.tagText;
    // A null result means the layout has no descendant with ViewIds.tagText; the id's resource
    // name goes into the exception so the mismatched layout can be found.
    StateTextView tagText = ViewBindings.findChildViewById(rootView, id);
    if (tagText == null) {
      String resourceName = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
    // The cast throws ClassCastException if the layout root is not a ConstraintLayout.
    return new TagsItemContentMaleBinding((ConstraintLayout) rootView, tagText);
  }
}
