/*
 * Binds the colour tag item layout. inflate creates the view tree, and bind finds its single
 * StateTextView, failing at once with the resource name if it is absent. The root must be a
 * ConstraintLayout, or the cast in bind throws ClassCastException.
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

import com.cydanix.feature.member.tags.LayoutIds;
import com.cydanix.feature.member.tags.ViewIds;
import com.daltavia.core.uikit.view.stateview.StateTextView;

public final class ColorTagsItemContentBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final StateTextView contentText;

  public ColorTagsItemContentBinding(@NonNull ConstraintLayout rootView,
      @NonNull StateTextView contentText) {
    this.rootView = rootView;
    this.contentText = contentText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ColorTagsItemContentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent with attach set to false gives the root the parent's layout params.
    // Attaching is then done by hand, so attachToParent true requires a non-null parent.
    View root = inflater.inflate(LayoutIds.colorTagsItemContentLayout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ColorTagsItemContentBinding bind(@NonNull View rootView) {
    // The id being looked up is kept so that a missing view can be reported by name.
    int id;
    missingId: {
      id = ViewIds.tagText;
      // ViewBindings.findChildViewById searches only the root's descendants, never the root
      // itself, so a root carrying this id would not match.
      StateTextView contentText = ViewBindings.findChildViewById(rootView, id);
      if (contentText == null) {
        break missingId;
      }

      // contentText is the view with ViewIds.tagText, the same constant TagsItemContentBinding
      // uses, but typed here as StateTextView.
      return new ColorTagsItemContentBinding((ConstraintLayout) rootView, contentText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
