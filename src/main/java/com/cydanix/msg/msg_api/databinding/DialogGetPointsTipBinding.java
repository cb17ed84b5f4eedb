/*
 * Binds the dialog_get_points_tip layout: an icon, an action image and four text views under a
 * ConstraintLayout root. inflate creates and may attach the view tree, then delegates to bind.
 * bind casts the root and resolves each child id in order, and it either returns a full binding or
 * throws with the name of the first id it cannot find.
 */
package com.cydanix.msg.msg_api.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.liveroom.ids.LayoutIds;
import app.liveroom.ids.ResourceIds;

public final class DialogGetPointsTipBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * Refers to the root view itself, not a nested layout, so it is the same object as rootView.
   */
  @NonNull
  public final ConstraintLayout contentLayout;

  @NonNull
  public final ImageView leftIconView;

  @NonNull
  public final ImageView actionView;

  @NonNull
  public final TextView titleView;

  @NonNull
  public final TextView pointsView;

  @NonNull
  public final TextView descriptionView;

  @NonNull
  public final TextView confirmView;

  /**
   * Stores the already-resolved views. bind supplies the cast root for both the rootView and
   * contentLayout arguments.
   */
  public DialogGetPointsTipBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout contentLayout, @NonNull ImageView leftIconView,
      @NonNull ImageView actionView, @NonNull TextView titleView, @NonNull TextView pointsView,
      @NonNull TextView descriptionView, @NonNull TextView confirmView) {
    this.rootView = rootView;
    this.contentLayout = contentLayout;
    this.leftIconView = leftIconView;
    this.actionView = actionView;
    this.titleView = titleView;
    this.pointsView = pointsView;
    this.descriptionView = descriptionView;
    this.confirmView = confirmView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogGetPointsTipBinding bind(@NonNull View rootView) {
    // The first view that is not found ends the lookup; its id is reported below.
    ConstraintLayout contentLayout = (ConstraintLayout) rootView;
    int id;
    // On a failed lookup, break leaves the block with id set to the id being searched. Lookups run
    // left_icon_view, action_view, title_view, points_view, description_view, confirm_view, so a
    // missing title_view is reported even when points_view is also absent.
    missingId: {
      id = ResourceIds.left_icon_view;
      // Searches only below the root. A view of another class under this id fails with
      // ClassCastException at the assignment.
      ImageView leftIconView = ViewBindings.findChildViewById(rootView, id);
      if (leftIconView == null) {
        break missingId;
      }

      id = ResourceIds.action_view;
      ImageView actionView = ViewBindings.findChildViewById(rootView, id);
      if (actionView == null) {
        break missingId;
      }

      id = ResourceIds.title_view;
      TextView titleView = ViewBindings.findChildViewById(rootView, id);
      if (titleView == null) {
        break missingId;
      }

      id = ResourceIds.points_view;
      TextView pointsView = ViewBindings.findChildViewById(rootView, id);
      if (pointsView == null) {
        break missingId;
      }

      id = ResourceIds.description_view;
      TextView descriptionView = ViewBindings.findChildViewById(rootView, id);
      if (descriptionView == null) {
        break missingId;
      }

      id = ResourceIds.confirm_view;
      TextView confirmView = ViewBindings.findChildViewById(rootView, id);
      if (confirmView == null) {
        break missingId;
      }

      // The cast root is passed twice, as rootView and as contentLayout.
      return new DialogGetPointsTipBinding(contentLayout, contentLayout, leftIconView,
          actionView, titleView, pointsView, descriptionView, confirmView);
    }
    // Reached only through a break, so id is always the id that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static DialogGetPointsTipBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with the parent for layout params but not attached, so attaching stays under the
    // caller's control below.
    View root = inflater.inflate(LayoutIds.dialog_get_points_tip, parent, false);
    // Requires a non-null parent whenever attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
