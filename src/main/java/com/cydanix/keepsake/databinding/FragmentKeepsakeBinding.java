/*
 * Binds the top-level layout, a FrameLayout that holds two included sections, and connects each
 * section to its own binding class. inflate creates the view tree and passes it to bind. bind
 * finds the two section roots and delegates their children to the section bindings, so a missing
 * view at any depth stops the whole bind with an exception.
 */
package com.cydanix.keepsake.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cydanix.keepsake.LayoutIds;
import com.cydanix.keepsake.ViewIds;

public final class FragmentKeepsakeBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootLayout;

  @NonNull
  public final FragmentKeepsakeBecomeRelationBinding becomeRelationBinding;

  /**
   * Refers to the same FrameLayout object as rootLayout, since bind assigns both from rootView.
   */
  @NonNull
  public final FrameLayout contentLayout;

  @NonNull
  public final FragmentKeepsakeBindBinding bindBinding;

  public FragmentKeepsakeBinding(@NonNull FrameLayout rootLayout,
      @NonNull FragmentKeepsakeBecomeRelationBinding becomeRelationBinding,
      @NonNull FrameLayout contentLayout, @NonNull FragmentKeepsakeBindBinding bindBinding) {
    this.rootLayout = rootLayout;
    this.becomeRelationBinding = becomeRelationBinding;
    this.contentLayout = contentLayout;
    this.bindBinding = bindBinding;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootLayout;
  }

  @NonNull
  public static FragmentKeepsakeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach set to false lets the inflater build the root's layout params
    // from parent, while attaching stays under this method's control. If attachToParent is true
    // and parent is null, the addView call throws NullPointerException.
    View root = inflater.inflate(LayoutIds.keepsakeFragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentKeepsakeBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so a missing view can be reported by name.
    int id;
    missingId: {
      id = ViewIds.becomeRelation;
      View becomeRelation = ViewBindings.findChildViewById(rootView, id);
      if (becomeRelation == null) {
        break missingId;
      }
      FragmentKeepsakeBecomeRelationBinding becomeRelationBinding = FragmentKeepsakeBecomeRelationBinding.bind(becomeRelation);

      // No lookup is needed because the content layout is the root itself. The cast throws
      // ClassCastException if the root is not a FrameLayout.
      FrameLayout contentLayout = (FrameLayout) rootView;

      id = ViewIds.keepsakeBind;
      View keepsakeBind = ViewBindings.findChildViewById(rootView, id);
      if (keepsakeBind == null) {
        break missingId;
      }
      FragmentKeepsakeBindBinding bindBinding = FragmentKeepsakeBindBinding.bind(keepsakeBind);

      return new FragmentKeepsakeBinding((FrameLayout) rootView, becomeRelationBinding,
          contentLayout, bindBinding);
    }
    // Reached only when one of the two section lookups above fails; a failure inside a nested bind
    // throws from that method instead.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
