/*
 * Binds the item_task_list layout, exposing eight child views and the ConstraintLayout root as
 * final typed fields. inflate creates the tree and passes it to bind. bind looks up every child by
 * id in a fixed order and builds the binding only if all are present. Otherwise it throws with the
 * name of the first missing id.
 */
package com.cydanix.member.shitu.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cydanix.member.shitu.LayoutIds;
import com.cydanix.member.shitu.ResourceIds;
import com.daltavia.core.uikit.view.stateview.StateTextView;

public final class ItemTaskListBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout progressLayout;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final TextView descText;

  @NonNull
  public final TextView hintText;

  /**
   * Filled from the view whose id is taskActionButton, not actionButton, so that mapping in bind
   * must stay in step with the layout.
   */
  @NonNull
  public final StateTextView actionButton;

  @NonNull
  public final TextView labelText;

  @NonNull
  public final TextView valueText;

  /**
   * Typed as plain View, so whatever view class carries this id in the layout is accepted.
   */
  @NonNull
  public final View dividerView;

  public ItemTaskListBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout progressLayout, @NonNull ProgressBar progressBar,
      @NonNull TextView descText, @NonNull TextView hintText,
      @NonNull StateTextView actionButton, @NonNull TextView labelText,
      @NonNull TextView valueText, @NonNull View dividerView) {
    this.rootView = rootView;
    this.progressLayout = progressLayout;
    this.progressBar = progressBar;
    this.descText = descText;
    this.hintText = hintText;
    this.actionButton = actionButton;
    this.labelText = labelText;
    this.valueText = valueText;
    this.dividerView = dividerView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemTaskListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches the view itself, so the value returned is always the item root
    // and never the parent.
    View root = inflater.inflate(LayoutIds.item_task_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemTaskListBinding bind(@NonNull View rootView) {
    // id holds the view being looked up so a missing one can be reported by name
    int id;
    // A null from any lookup breaks to the throw below. Lookups run progressLayout first through
    // dividerView last, so the earliest missing one in that order is the one reported.
    missingId: {
      id = ResourceIds.progressLayout;
      LinearLayout progressLayout = ViewBindings.findChildViewById(rootView, id);
      if (progressLayout == null) {
        break missingId;
      }

      id = ResourceIds.progressBar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = ResourceIds.descText;
      TextView descText = ViewBindings.findChildViewById(rootView, id);
      if (descText == null) {
        break missingId;
      }

      id = ResourceIds.hintText;
      TextView hintText = ViewBindings.findChildViewById(rootView, id);
      if (hintText == null) {
        break missingId;
      }

      // The layout id differs from the field name here; a view with id actionButton would not be
      // picked up.
      id = ResourceIds.taskActionButton;
      StateTextView actionButton = ViewBindings.findChildViewById(rootView, id);
      if (actionButton == null) {
        break missingId;
      }

      id = ResourceIds.labelText;
      TextView labelText = ViewBindings.findChildViewById(rootView, id);
      if (labelText == null) {
        break missingId;
      }

      id = ResourceIds.valueText;
      TextView valueText = ViewBindings.findChildViewById(rootView, id);
      if (valueText == null) {
        break missingId;
      }

      id = ResourceIds.dividerView;
      View dividerView = ViewBindings.findChildViewById(rootView, id);
      if (dividerView == null) {
        break missingId;
      }

      // The cast requires the item root to be a ConstraintLayout, or this throws
      // ClassCastException.
      return new ItemTaskListBinding((ConstraintLayout) rootView, progressLayout, progressBar,
          descText, hintText, actionButton, labelText, valueText, dividerView);
    }
    // getResourceName itself throws Resources.NotFoundException if the id is not defined in these
    // resources.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
